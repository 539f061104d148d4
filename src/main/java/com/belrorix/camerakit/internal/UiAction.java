package com.belrorix.camerakit.internal;

/** What ViewHider implements. */
public interface UiAction {
    void hide();
}
