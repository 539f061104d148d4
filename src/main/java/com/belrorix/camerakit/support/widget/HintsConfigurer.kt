package com.belrorix.camerakit.support.widget

import app.lenses.bridge.ToggleControl

/** Applies the default hints setting, then the layout's hints configuration. */
internal class HintsConfigurer(private val layout: CameraLayout) : (ToggleControl) -> Unit {
    override fun invoke(control: ToggleControl) {
        // The default show() runs before the layout's configuration, which acts last.
        control.show()
        layout.lensesHintsConfiguration(control)
    }
}
