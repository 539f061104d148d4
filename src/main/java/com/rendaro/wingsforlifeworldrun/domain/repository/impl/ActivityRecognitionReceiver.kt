/*
 * Receives broadcast intents, extracts an ActivityRecognitionResult and pushes one
 * DetectedActivity into the channel given at construction. The result is read from the
 * activity-result extra, either as a parcelable object or as marshalled bytes rebuilt through
 * CREATOR. Otherwise it is the last element of the non-empty list from e(intent). Sending uses
 * trySend, so onReceive never suspends, and a full or closed channel leaves the value undelivered
 * without error.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcel
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import kotlinx.coroutines.channels.SendChannel
import logging.Logger

internal class ActivityRecognitionReceiver(
    private val channel: SendChannel<in DetectedActivity>
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            val hasResult =
                intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT") ||
                    !ActivityRecognitionResult.e(intent).isNullOrEmpty()
            val activityResult = if (hasResult) {
                intent.extras?.let {
                    val value = it.get("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT")
                    if (value is ByteArray) {
                        // The result may arrive as a marshalled parcel
                        val creator = ActivityRecognitionResult.CREATOR
                        Preconditions.checkNotNull(creator)
                        val parcel = Parcel.obtain()
                        // unmarshall leaves the read position at the end of the data. Resetting it
                        // to 0 is what lets createFromParcel read from the start.
                        parcel.unmarshall(value, 0, value.size)
                        parcel.setDataPosition(0)
                        val parsed = creator.createFromParcel(parcel)
                        parcel.recycle()
                        parsed
                    } else {
                        // A value of any other type gives null, so the fallback below is used.
                        value as? ActivityRecognitionResult
                    }
                }
            } else {
                null
            }
                ?: ActivityRecognitionResult.e(intent)?.takeIf { it.isNotEmpty() }?.last()

            if (activityResult != null) {
                // Only element 0 of a is logged and sent.
                val activity = activityResult.a[0]

                Logger.log("Most probable $activity from activity recognition")

                channel.trySend(activity)
            }
        }
    }
}
