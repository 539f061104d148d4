package com.belrorix.camerakit.support.widget

import app.lenses.bridge.FlagControl

/** Default lenses loading overlay configuration; does nothing. */
internal object LensesLoadingOverlayConfiguration : (FlagControl) -> Unit {
    /**
     * Empty body, so invoking it never changes the control.
     */
    override fun invoke(control: FlagControl) = Unit
}
