/*
 * Calls NoResultsContent again with the captured visibility, title, message, optional action and
 * delegate. This lets the composable be re-run as a plain function of a composer and an ignored
 * Int, with the captured changed bit 0 forced on.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2

internal class NoResultsContentRetry(
    val visible: Boolean,
    val title: String,
    val message: String,
    val actionLabel: String?,
    val onActionClick: Function0<Unit>?,
    val changed: Int,
    val delegate: Int,
) : Function2<h_2, Int, Unit> {
    override fun invoke(
        composer: h_2,
        changed1: Int
    ) {
        NoResultsContent(visible, title, message, actionLabel, onActionClick, composer, u1_2.a(changed or 1), delegate)
    }
}
