package com.belrorix.camerakit.support.widget

import app.lenses.bridge.ToggleControl

/** Default lenses hints configuration; does nothing. */
internal object LensesHintsConfiguration : (ToggleControl) -> Unit {
    /**
     * Empty body, so invoking it never changes the control.
     */
    override fun invoke(control: ToggleControl) = Unit
}
