package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import ab.a_2
import com.belrorix.creativekit.api.SnapCreativeKitCompletionCallback
import com.belrorix.creativekit.api.SnapCreativeKitSendError

/**
 * Logs the outcome of sending content to Snapchat.
 */
class ShareResultCallback : SnapCreativeKitCompletionCallback {
    override fun onError(error: SnapCreativeKitSendError?) {
        // A null error still reaches this line and appears as "null".
        a_2.a.a("sent failed: ${error?.name}")
    }

    override fun onSuccess() {
        a_2.a.a("sent success")
    }
}
