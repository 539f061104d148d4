package com.belrorix.camerakit.internal;

/** No lens id: what a lens id holder is when there is no lens (or no asset, media or hint) to name. */
public final class EmptyLensId extends LensIdHolder {
    public static final EmptyLensId INSTANCE = new EmptyLensId();

    private EmptyLensId() {
    }

    @Override
    public String toString() {
        return "EmptyLensId";
    }
}
