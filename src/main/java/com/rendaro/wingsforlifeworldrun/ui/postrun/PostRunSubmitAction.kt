/*
 * Handles a distance submission: if a current user is known, it sends the race result for the
 * given kilometres on the coroutine scope, then marks the state as submitting and hides the
 * dialog.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class PostRunSubmitAction(
    private val currentUserState: State<AccountApi.CurrentUserInfo?>,
    private val scope: CoroutineScope,
    private val fragment: PostRunFragment,
    private val isSubmitting: MutableState<Boolean>,
    private val isDialogShown: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(distanceKm: Int) {
        val info = currentUserState.value
        // Null user info means no result is sent.
        if (info != null) {
            scope.launch {
                fragment.sendRaceResult(info, distanceKm)
            }
        }
        isSubmitting.value = true
        isDialogShown.value = false
    }
}
