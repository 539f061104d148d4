/*
 * Share callback for an image Uri. If the account state says Facebook is connected, it passes the
 * Uri to the Facebook sharing helper; otherwise it only sets shareDialogState to true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.common.attemptSharingToFacebook

class FacebookShareHandler(
    private val state: UiStateHolder<AccountUiState>,
    private val context: Context,
    private val shareDialogState: MutableState<Boolean>
) :
    (Uri) -> Unit {
    override fun invoke(uri: Uri) = onShareRequested(uri)

    private fun onShareRequested(uri: Uri) {
        // The flag is read on every call, so a later change in state applies to the next share.
        if (state.value.isFacebookConnected) {
            context.attemptSharingToFacebook(uri)
        } else {
            shareDialogState.value = true
        }
    }
}
