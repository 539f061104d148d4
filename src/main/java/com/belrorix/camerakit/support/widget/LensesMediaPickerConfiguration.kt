package com.belrorix.camerakit.support.widget

import app.lenses.bridge.PickerHost

/** Default lenses media picker configuration; does nothing. */
internal object LensesMediaPickerConfiguration: (PickerHost) -> Unit {
    /**
     * Empty body, so invoking it never changes the host.
     */
    override fun invoke(host: PickerHost) = Unit
}
