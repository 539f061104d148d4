/*
 * Shares the device's detected physical activity as a StateFlow fed by activity recognition
 * broadcasts. A callback flow registers a broadcast receiver when it is collected and unregisters
 * it when cancelled. stateIn on the app scope lets all collectors share that single receiver.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn
import app.repository.SharedFlowProvider

class UserActivityRepository(
    private val context: Context,
    appScope: ScopeHolder
) : SharedFlowProvider {

    private val intent = Intent(BROADCAST_DETECTED_ACTIVITY)

    /**
     * WhileSubscribed with no timeout registers the receiver when the first collector arrives and
     * unregisters it as soon as the last one leaves. Until a broadcast arrives, collectors see
     * UNKNOWN with confidence 0.
     */
    private val activities = startDetectedActivity()
        .stateIn(
            scope = ScopeHolder.createDispatcherScope(appScope),
            started = SharingStarted.WhileSubscribed(),
            initialValue = DetectedActivity(DetectedActivity.UNKNOWN, 0)
        )

    override val flow: StateFlow<DetectedActivity>
        get() = activities

    // Emits the most probable activity of each activity recognition broadcast
    private fun startDetectedActivity(): Flow<DetectedActivity> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Intents with no recognition result, or with no most probable activity, are
                // ignored.
                ActivityRecognitionResult.extractResult(intent)?.mostProbableActivity?.let {
                    trySend(it)
                }
            }
        }
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(intent.action),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        awaitClose { context.unregisterReceiver(receiver) }
    }

    companion object {
        private const val BROADCAST_DETECTED_ACTIVITY = "activity_recognition_receiver_action"
    }
}
