/*
 * Re-runs MainActivity.MainContent for the captured activity, passing the captured changed value
 * with its lowest bit forced on (6 becomes 7) through u1_2.a, so each call recomposes with the
 * values captured at construction.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u1_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class MainContentUpdate(
    private val activity: MainActivity,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, `$force`: Int) {
        val `$changed` = u1_2.a(changed or 1)
        MainActivity.MainContent(activity, composer, `$changed`)
    }
}
