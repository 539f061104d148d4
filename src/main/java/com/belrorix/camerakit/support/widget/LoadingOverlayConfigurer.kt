package com.belrorix.camerakit.support.widget

import app.lenses.bridge.FlagControl

/** Applies the default loading overlay setting, then the layout's loading overlay configuration. */
internal class LoadingOverlayConfigurer(private val layout: CameraLayout) : (FlagControl) -> Unit {
    override fun invoke(control: FlagControl) {
        // The default toggle() runs before the layout's configuration, so that configuration acts
        // last.
        control.toggle()
        layout.lensesLoadingOverlayConfiguration(control)
    }
}
