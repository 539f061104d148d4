/*
 * Unlike the other configurers, it applies no default to the callback before delegating; the
 * layout's processor configuration is the only step.
 */
package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.lenses.LensesComponent

/** Applies the layout's processor configuration. */
internal class ProcessorConfigurer(private val layout: CameraLayout) :
    (LensesComponent.Processor.ProcessorCallback) -> Unit {

    override fun invoke(processor: LensesComponent.Processor.ProcessorCallback) {
        layout.lensesProcessorConfiguration(processor)
    }
}
