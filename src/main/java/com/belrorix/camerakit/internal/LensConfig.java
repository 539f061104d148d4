package com.belrorix.camerakit.internal;

import java.util.List;

/** The common base of FirstLensConfig; each kind gives the members below. */
public abstract class LensConfig {
    public abstract List getLeftLenses();

    public abstract ValidLensId getLensId();

    public abstract List getRightLenses();
}
