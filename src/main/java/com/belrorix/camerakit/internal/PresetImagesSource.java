package com.belrorix.camerakit.internal;

import java.util.List;

/** The common base of ImagesWithFaces; each kind gives the members below. */
public abstract class PresetImagesSource {
    public abstract ValidLensId getLensId();

    public abstract List getPresetImages();
}
