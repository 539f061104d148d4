/*
 * Wires the lenses component builder. It sets the layout's lenses view, then registers one
 * consumer per feature, each wrapping a configurer that holds the same layout. Finally it passes
 * the builder to the layout's own configuration.
 */
package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.lenses.LensesComponent
import app.lenses.bridge.CarouselEventConsumer
import app.lenses.bridge.FlagControlConsumer
import app.lenses.bridge.PickerHostConsumer
import app.lenses.bridge.PlaybackSourceConsumer
import app.lenses.bridge.ProcessorEventConsumer
import app.lenses.bridge.ToggleControlConsumer

/**
 * Top level configurer that passes component callbacks to
 * more specific classes.
 */
internal class LensesConfigurer(private val layout: CameraLayout) :
    (LensesComponent.b_2) -> Unit {

    override fun invoke(builder: LensesComponent.b_2) {
        builder.apply {
            h(layout.lensesView)
            f(CarouselEventConsumer(CarouselConfigurer(layout)))
            b(ToggleControlConsumer(HintsConfigurer(layout)))
            e(FlagControlConsumer(LoadingOverlayConfigurer(layout)))
            g(PickerHostConsumer(MediaPickerConfigurer(layout)))
            a(PlaybackSourceConsumer(CacheConfigurer(layout)))
            c(ProcessorEventConsumer(ProcessorConfigurer(layout)))
        }
        // Runs after every registration above, so the layout's configuration sees the fully wired
        // builder and can replace any consumer set here.
        layout.lensesConfiguration(builder)
    }
}
