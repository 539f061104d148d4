/*
 * Maps a show or hide control event to the matching shared visibility value, using one stateless
 * shared instance.
 */
package com.belrorix.camerakit.internal;

public final class AppearanceMapper implements Mapper {

    public static final AppearanceMapper INSTANCE;

    static {
        // The instance is built once at class load, and one object serves every caller because the
        // mapper holds no state.
        AppearanceMapper mapperInstance = new AppearanceMapper();
        INSTANCE = mapperInstance;
    }

    @Override
    public Object apply(Object appearance) {
        Placeholder controller = (Placeholder)appearance;
        NullChecks.checkParameter(controller, "appearance");
        Visibility result;
        boolean isShow = controller instanceof ShowControlEvent;
        if (isShow) {
            result = ShownVisibility.INSTANCE;
        } else {
            boolean isHide = controller instanceof HideControlEvent;
            if (isHide) {
                result = HiddenVisibility.INSTANCE;
            } else {
                // A Placeholder that is neither a show nor a hide event throws here instead of
                // getting a default.
                UnhandledBranchException ex = new UnhandledBranchException();
                throw ex;
            }
        }
        return result;
    }
}
