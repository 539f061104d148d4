/*
 * Click handler that branches on the captured place: with none, it calls the handler held in
 * onClickState at click time; otherwise it calls the captured onClick.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.a3_2
import com.google.android.libraries.places.api.model.Place

@Suppress("RepeatedModifierInJetpackComposeJs")
internal class PlaceSearchOnClickLambda(
    private val place: Place?,
    private val onClick: () -> Unit,
    private val onClickState: a3_2<() -> Unit>
) : () -> Unit {
    override fun invoke() {
        if (place == null) {
            onClickState.value.invoke()
        } else {
            onClick()
        }
    }
}
