package com.belrorix.camerakit.support.widget

import android.view.View
import app.lenses.bridge.PrefetchStatusConsumer
import com.belrorix.camerakit.lenses.LensesComponent

/**
 * Takes the lenses of the layout's groups: with some, their content is fetched ahead (until the
 * session ends) and the button that applies them shows; with none, the button hides.
 */
internal class LensesRepositoryObserver(
    private val layout: CameraLayout,
    private val lensesComponent: LensesComponent,
) : (LensesComponent.LensGroups.LensSelection) -> Unit {

    override fun invoke(selection: LensesComponent.LensGroups.LensSelection) {
        val lenses = (selection as? LensesComponent.LensGroups.LensSelection.SomeLenses)?.lenses.orEmpty()
        lenses.forEach { lens -> layout.track(lensesComponent.prefetcher.prefetch(lens, PrefetchStatusConsumer {})) }
        layout.post { layout.configButton.visibility = if (lenses.isEmpty()) View.GONE else View.VISIBLE }
    }
}
