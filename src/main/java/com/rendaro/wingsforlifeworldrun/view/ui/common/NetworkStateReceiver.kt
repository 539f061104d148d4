package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState

class NetworkStateReceiver(private val context: Context, private val connectedState: MutableState<Boolean>) :
    BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Each broadcast (a location provider change, see ReceiverEffect) reads whether GPS is on.
        connectedState.value = this.context.isGpsEnabled
    }
}
