/*
 * When the effect starts, it registers the receiver held in receiverState for location provider
 * change broadcasts. The same context and state are then handed to a ReceiverDisposable, which is
 * returned as the effect's cleanup.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class ReceiverEffect(
    private val context: Context,
    private val receiverState: MutableState<NetworkStateReceiver>,
) : Function1<DisposableEffectScope, ReceiverDisposable> {
    override fun invoke(scope: DisposableEffectScope): ReceiverDisposable {
        context.registerReceiver(
            receiverState.value,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
        )
        return ReceiverDisposable(context, receiverState)
    }
}
