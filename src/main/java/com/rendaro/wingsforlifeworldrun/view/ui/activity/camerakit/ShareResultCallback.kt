/*
 * Implements the Creative Kit completion callback; success and failure each end in one debug log
 * line, with no other effect.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import com.belrorix.creativekit.api.SnapCreativeKitCompletionCallback
import com.belrorix.creativekit.api.SnapCreativeKitSendError
import timber.log.Timber

/**
 * Logs the outcome of sending content to Snapchat.
 */
class ShareResultCallback : SnapCreativeKitCompletionCallback {
    override fun onError(error: SnapCreativeKitSendError?) {
        // error is nullable, and a null error logs "null" as its name.
        Timber.d("sent failed: ${error?.name}")
    }

    override fun onSuccess() {
        Timber.d("sent success")
    }
}
