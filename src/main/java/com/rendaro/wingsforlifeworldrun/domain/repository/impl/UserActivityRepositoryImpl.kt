/*
 * Turns activity recognition broadcasts into a shared StateFlow of the most probable detected
 * activity. One explicit intent and its PendingIntent are built at construction. The flow
 * registers a receiver for that action, asks the recognition client to deliver updates through the
 * PendingIntent, and emits each extracted result. stateIn shares one upstream among all
 * collectors: it starts on the first subscriber and tears down the receiver and the updates when
 * the last one leaves.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import com.rendaro.wingsforlifeworldrun.domain.common.AppScope
import com.rendaro.wingsforlifeworldrun.domain.repository.UserActivityRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

class UserActivityRepositoryImpl(
    private val context: Context,
    private val appScope: AppScope,
) : UserActivityRepository {

    private val activityIntent = Intent(ACTIVITY_ACTION).setPackage(context.packageName)
    /**
     * Mutable so the recognition service can attach the result extras that extractResult reads
     * back in the receiver.
     */
    private var pendingIntent = PendingIntent.getBroadcast(
        context,
        0,
        activityIntent,
        PendingIntent.FLAG_MUTABLE,
    )

    /**
     * Built once per instance, so every caller of getDetectedActivities shares one receiver and
     * one update request; the upstream starts only when something collects it.
     */
    private val _detectedActivities = startDetectedActivity()

    @SuppressLint("MissingPermission")
    fun startDetectedActivity(): StateFlow<DetectedActivity> = callbackFlow {
        Timber.a("Start detecting activity")
        // Without the permission the flow closes before emitting, so the state keeps its initial
        // UNKNOWN value with confidence 0.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACTIVITY_RECOGNITION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Timber.h("Activity detection permission not granted")
            close()
            return@callbackFlow
        }
        val activityBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.let {
                    // Intents that carry no recognition result are ignored; trySend does not
                    // suspend the receiver and drops the value if the channel refuses it.
                    ActivityRecognitionResult.extractResult(it)?.let { result ->
                        val probableActivity = result.mostProbableActivity
                        Timber.h("Most probable activity $probableActivity")
                        trySend(probableActivity)
                    }
                }
            }
        }
        // Registered before updates are requested so the first delivered broadcast already has a
        // receiver.
        ContextCompat.registerReceiver(
            context,
            activityBroadcastReceiver,
            IntentFilter(ACTIVITY_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        // Uses a 1000 ms detection interval; the listeners only log, so a failed request leaves
        // the flow open with no emissions.
        ActivityRecognition.getClient(context)
            .requestActivityUpdates(1000, pendingIntent)
            .addOnSuccessListener {
                Timber.h("Activity recognition added successfully")
            }
            .addOnCanceledListener {
                Timber.m("Activity recognition added canceled")
            }
            .addOnFailureListener {
                Timber.m("Activity recognition failed")
            }
        // Runs when the last subscriber leaves, undoing both the receiver registration and the
        // update request made with the same pendingIntent.
        awaitClose {
            Timber.a("Stop activity detection")
            context.unregisterReceiver(activityBroadcastReceiver)
            ActivityRecognition.getClient(context).u(pendingIntent).addOnSuccessListener {
                Timber.h("Done removing activity recognition")
            }.addOnFailureListener {
                Timber.m("Failed to remove activity recognition")
            }
        }
    }.stateIn(appScope.scope(), SharingStarted.WhileSubscribed(), DetectedActivity(DetectedActivity.UNKNOWN, 0))

    override fun getDetectedActivities(): StateFlow<DetectedActivity> = _detectedActivities

    companion object {
        private const val ACTIVITY_ACTION = "activity_recognition_receiver_action"
    }
}
