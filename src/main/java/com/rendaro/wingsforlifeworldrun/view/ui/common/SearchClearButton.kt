package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

/**
 * clear button of the search field: empties the search text and requests focus on [requester]
 */
private class SearchClearButton(private val onValueChange: (String) -> Unit, private val requester: FocusRequester? /*allowed to be null*/) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {

        // Not remembered, so this lambda is rebuilt on every recomposition. The text is cleared
        // first; focus is requested only if a requester was given, and null skips that step.
        val onClick: () -> Unit = {
            onValueChange("")
            requester?.requestFocus()
        }

        val content: @Composable () -> Unit = {
            Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
        }

        IconButton(onClick = onClick, content = content)
    }
}
