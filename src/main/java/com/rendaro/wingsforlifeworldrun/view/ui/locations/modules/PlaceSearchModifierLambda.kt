/*
 * Stores every argument of a PlaceSearchButton call and, when invoked with a composer, calls
 * PlaceSearchButton again with those same values. The `$changed` value passed to invoke is
 * ignored. Instead, the stored changedFlags ORed with 1 go through u1_2.a, so each re-run sees the
 * flags from the original call plus that bit.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import androidx.compose.ui.g_2
import com.google.android.libraries.places.api.model.Place
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

@Suppress("INVISIBLE_MEMBER", "LongParameterList", "RepeatedModifierInJetpackComposeJs")
internal class PlaceSearchModifierLambda(
    private val modifier: g_2,
    private val place: Place?,
    private val enabled: Boolean,
    private val label: String?,
    private val onPlaceSelected: Function1<Place, Unit>,
    private val onClick: Function0<Unit>,
    private val changedFlags: Int,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, `$changed`: Int) {
        PlaceSearchButton(
            modifier = modifier,
            place = place,
            enabled = enabled,
            label = label,
            onPlaceSelected = onPlaceSelected,
            onClick = onClick,
            composer = composer,
            `$changed` = u1_2.a(changedFlags or 1)
        )
    }
}
