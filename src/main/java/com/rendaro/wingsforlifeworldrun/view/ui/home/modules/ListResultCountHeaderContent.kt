/*
 * Wraps a call to ListResultCountHeader as a two-argument function that replays the captured
 * count, total, index and flags with whatever composer it receives.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2

internal class ListResultCountHeaderContent(
    val count: Int,
    val total: Int,
    val changed: Int,
    val index: Int,
) : Function2<h_2, Int, Unit> {
    override fun invoke(
        composer: h_2,
        changed1: Int
    ) {
        // The second invoke argument is not read; the captured changed is passed with its lowest
        // bit forced on.
        ListResultCountHeader(count, total, u1_2.a(changed or 1), index, composer)
    }
}
