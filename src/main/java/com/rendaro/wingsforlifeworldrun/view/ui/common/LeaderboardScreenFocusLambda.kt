/*
 * Records every focus change in the focused state but reports only gains to onFocusChange, so
 * losing focus calls nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LeaderboardScreenFocusLambda(
    private val onFocusChange: (Boolean) -> Unit,
    private val focused: MutableState<Boolean>,
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(isFocused: Boolean) {
        focused.value = isFocused
        // Reading focused.value right after the write gives back isFocused.
        if (focused.value) {
            onFocusChange(true)
        }
    }
}
