package com.belrorix.camerakit.support.widget

import android.os.Bundle

/**
 * A helper to get the menu behavior and to save and restore its last state.
 */
internal abstract class PreviewTitleHelper {
    /**
     * Nullable, so callers must handle a helper that has no menu behavior.
     */
    abstract fun getMenuBehavior(): CameraControlMenuBehavior?
    abstract fun saveState(): Bundle?
    abstract fun restoreState(savedState: Bundle?)
}
