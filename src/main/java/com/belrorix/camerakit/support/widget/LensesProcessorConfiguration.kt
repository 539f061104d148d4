/*
 * Receives a processor callback and does nothing with it, so the callback keeps whatever state it
 * had.
 */
package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.lenses.LensesComponent

/** Default lenses processor configuration; does nothing. */
internal object LensesProcessorConfiguration : (LensesComponent.Processor.ProcessorCallback) -> Unit {
    override fun invoke(processor: LensesComponent.Processor.ProcessorCallback) = Unit
}
