/*
 * Ends any audio playback, then asks the account view model to delete the account; a null view
 * model skips deletion.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import android.content.Context
import com.rendaro.wingsforlifeworldrun.data.ApplicationAccountViewModel
import com.rendaro.wingsforlifeworldrun.service.AudioService

fun clearAccountOnLogout(
    context: Context,
    applicationAccountViewModel: ApplicationAccountViewModel?,
) {
    AudioService.requestEndAudio(context)
    applicationAccountViewModel?.deleteMe()
}
