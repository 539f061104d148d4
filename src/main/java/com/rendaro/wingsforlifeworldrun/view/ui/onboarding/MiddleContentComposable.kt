/*
 * Calls MiddleContent again with the title and body captured at construction, setting the lowest
 * bit of the stored changed flags and passing them through updateChangedFlags.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class MiddleContentComposable(
    private val title: String,
    private val body: String,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unusedFlags: Int) {
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        MiddleContent(title, body, composer, updatedFlags)
    }
}
