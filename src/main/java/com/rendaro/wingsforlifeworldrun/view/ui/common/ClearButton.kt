package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * clear button of the clearable input text field
 * @param textState
 * mutable state string
 *
 * @param onValueChange
 * a call back to share back with the parent after the mutable state string is re-set
 */
private class ClearButton(
    private val textState : MutableState<String>,
    private val onValueChange: (String) -> Unit
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {

        // Keyed on textState and onValueChange, so the click lambda is rebuilt only when either
        // one changes.
        val onClick = remember(textState, onValueChange) {
            {
                // The reset value is always the empty string; both the state and the parent
                // callback go to notifyInputChangeState.
                notifyInputChangeState(onValueChange, textState, "")
            }
        }

        val content: @Composable () -> Unit = {
            Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
        }

        IconButton(onClick = onClick, content = content)
    }


}
