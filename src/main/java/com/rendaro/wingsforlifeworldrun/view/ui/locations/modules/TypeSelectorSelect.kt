/*
 * Selection handler that closes the type selector, then passes the chosen value unchanged to
 * onSelected; with a null onSelected it only closes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class TypeSelectorSelect(
    private val onSelected: ((Any) -> Unit)?,
    private val expanded: MutableState<Boolean>
) : Function1<Any, Unit> {

    override fun invoke(locationType: Any) {
        expanded.value = false
        onSelected?.invoke(locationType)
    }
}
