package com.belrorix.camerakit.internal;

import java.util.List;

/** The common base of DefaultLensSelection; each kind gives the members below. */
public abstract class LensSelectionHolder {
    public abstract List getLeftLenses();

    public abstract ValidLensId getLensId();

    public abstract List getRightLenses();
}
