/*
 * Callable that passes the text state's current value to the context's shareText helper; the value
 * is read at each call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.content.Context
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.view.ui.common.shareText

private class CopyTextAction(
	private val context: Context,
	private val textToCopy: MutableState<String>,
) : () -> Unit {
	override fun invoke() {
		context.shareText(textToCopy.value)
	}
}
