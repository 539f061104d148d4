/*
 * Callable that resets the held text state to empty, so Compose readers of that state recompose.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.runtime.MutableState

private class ClearTextAction(
	private val textState: MutableState<String>,
) : () -> Unit {
	override fun invoke() {
		textState.value = ""
	}
}
