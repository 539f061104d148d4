/*
 * Dismiss handler that closes the type selector by setting expanded to false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class TypeSelectorDismiss(private val expanded: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        expanded.value = false
    }
}
