package com.belrorix.camerakit.support.widget

import app.lenses.bridge.PickerHost

/** Applies the default media picker setting, then the layout's media picker configuration. */
internal class MediaPickerConfigurer(private val layout: CameraLayout) : (PickerHost) -> Unit {
    override fun invoke(host: PickerHost) {
        // The default prepare() runs before the layout's configuration, so that configuration acts
        // last.
        host.prepare()
        layout.lensesMediaPickerConfiguration(host)
    }
}
