/*
 * Predicate over g_2 values that returns true for every one, ignoring its argument.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.google.android.gms.maps.model.g_2

internal object AlwaysAcceptMarker : (g_2) -> Boolean {
    override fun invoke(marker: g_2) = true
}
