/*
 * Unregisters the network receiver held in the given State from the Context when a Compose
 * disposable effect ends.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

class ReceiverDisposable(
    val context: Context,
    val receiverState: State<NetworkStateReceiver>
) : DisposableEffectResult {
    override fun dispose() {
        // The State is read at dispose time, so whichever receiver it holds then is the one
        // unregistered.
        context.unregisterReceiver(receiverState.value)
    }
}
