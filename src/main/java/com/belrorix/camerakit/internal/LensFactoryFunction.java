/*
 * Function of one argument that wraps each incoming FrameData, together with the stored stream
 * config, in a CreateLensTask and returns it through BaseEventSink2.fromTask.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.FrameStreamHost;

public final class LensFactoryFunction extends LambdaBase implements Function12 {

    public final FrameStreamHost.StreamConfig lensFactory;

    public LensFactoryFunction(FrameStreamHost.StreamConfig lensFactory) {
        super(1);
        this.lensFactory = lensFactory;
    }

    @Override
    public final Object invoke(Object item) {
        FrameData frameInput = (FrameData) item;

        return BaseEventSink2.fromTask(new CreateLensTask(lensFactory, frameInput));
    }

}
