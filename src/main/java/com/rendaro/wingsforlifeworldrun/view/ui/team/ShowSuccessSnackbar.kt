/*
 * Suspending action that shows a snackbar with the team_description_success string. It must run in
 * a coroutine, and showSnackbar suspends until that snackbar is dismissed or times out.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.content.Context
import androidx.compose.material.SnackbarHostState
import com.rendaro.wingsforlifeworldrun.view.R

internal class ShowSuccessSnackbar(private val state: SnackbarHostState,
                                   private val context: Context) {
    suspend operator fun invoke() {
        state.showSnackbar(
            message = context.getString(R.string.team_description_success)
        )
    }
}
