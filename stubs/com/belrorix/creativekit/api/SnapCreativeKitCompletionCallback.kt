// Stand-in (creative-sharing SDK, see SnapCreative.kt): told whether a share was handed on.
package com.belrorix.creativekit.api

interface SnapCreativeKitCompletionCallback {
    fun onSuccess()

    fun onError(error: SnapCreativeKitSendError?)
}
