/*
 * Back-invoked callback, usable from API 33 onward, that dismisses and finishes the given video
 * player activity.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.video

import android.os.Build
import android.window.OnBackInvokedCallback

import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class BackInvokedListener(private val activity: VideoPlayerActivity) : OnBackInvokedCallback {
    override fun onBackInvoked() = activity.dismissAndFinish()
}
