package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import com.belrorix.camerakit.LegalProcessor
import com.belrorix.camerakit.CameraKitComponent
import common.Consumer
import timber.log.Timber

class LegalResultConsumer(private val session: CameraKitComponent) : Consumer<LegalProcessor.Input.Result> {

    override fun accept(value: LegalProcessor.Input.Result) {
        Timber.d("Observed legal processor result: $value")
        if (value is LegalProcessor.Input.Result.Dismissed) {
            // Without accepted terms no lens can be applied: the carousel stays on the idle item.
            Timber.d("Lens terms dismissed, lenses of $session stay idle")
        }
    }

}
