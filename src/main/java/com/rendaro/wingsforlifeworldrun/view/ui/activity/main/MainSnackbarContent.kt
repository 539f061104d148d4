/*
 * Composable body that places the snackbar host 8 dp above the bottom edge and draws each snackbar
 * through errorMessageLambda.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class MainSnackbarContent(
    private val snackbarHostState: SnackbarHostState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when the inputs are unchanged and the composer allows it
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only snackbars shown on this same SnackbarHostState instance appear here, so callers
            // that post messages must be given this exact instance.
            SnackbarHost(
                modifier = Modifier.padding(bottom = 8.dp),
                hostState = snackbarHostState,
                snackbar = errorMessageLambda
            )
        }
    }
}
