/*
 * Maps each Purpose ordinal to a switch index: RECORDING gives 1, SNAPSHOT gives 2, and any other
 * gives 0. Each assignment has its own try, so a missing constant leaves its slot at 0 instead of
 * failing class setup.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

public abstract class ImagePurposeMap {
    public static final int[] $SwitchMap$com$snap$camerakit$ImageProcessor$Output$Purpose;

    static {
        int[] is = new int[ImageProcessor.Output.Purpose.values().length];
        try {
            is[ImageProcessor.Output.Purpose.RECORDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ImageProcessor.Output.Purpose.SNAPSHOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$snap$camerakit$ImageProcessor$Output$Purpose = is;
    }
}
