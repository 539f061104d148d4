/*
 * Maps each FrameSinkProvider to a flow built around a subscriber that ties it to the factory held
 * here.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.FrameSinkProvider;

public final class FrameSinkMapper implements Mapper {
    public final FrameSinkProvider.FrameSinkFactory factory;

    public FrameSinkMapper(FrameSinkProvider.FrameSinkFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Object apply(Object obj) {
        FrameSinkProvider provider = (FrameSinkProvider) obj;
        Preconditions2.checkParameterNotNull(provider, "processor");
        // A new subscriber and flow are built on every call, while the factory is shared between
        // them.
        return FlowFactory.create(new FrameSinkSubscriber(provider, this.factory));
    }
}
