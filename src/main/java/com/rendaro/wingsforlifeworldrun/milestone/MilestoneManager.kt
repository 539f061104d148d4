/*
 * Connects milestone handlers to device feedback. The constructor builds one handler per Milestone
 * value and keeps them in a map keyed by Milestone. setup then attaches lifecycle-bound observers
 * through observeHandler: reaching the goal triggers a vibration, and being caught by the car
 * triggers a vibration plus a run-ended notification. setup first detaches earlier observers and
 * cancels notifications, so calling it again replaces the observers instead of stacking them.
 */
package com.rendaro.wingsforlifeworldrun.milestone

import android.app.PendingIntent
import android.content.Intent
import android.os.VibrationEffect
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleOwner
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.milestone.handlers.GoalReachedHandler
import com.rendaro.wingsforlifeworldrun.milestone.handlers.Milestone
import com.rendaro.wingsforlifeworldrun.milestone.subscribers.HapticTimingPattern
import com.rendaro.wingsforlifeworldrun.ui.MainActivity
import handlerbase.HandlerObserver
import handlerbase.MilestoneHandler
import handlerfactory.CaughtByCarHandler
import handlerfactory.HandlerFactory
import services.HapticFeedback
import services.NotificationHelper

class MilestoneManager(
    private val handlerFactory: HandlerFactory,
    private val vibratorService: HapticFeedback,
    private val notificationService: NotificationHelper,
) {
    private val handlers = mutableMapOf<Milestone, MilestoneHandler<*>>()

    init {
        for (enum in Milestone.values()) {
            // The when covers the enum exhaustively, so a new Milestone value will not compile
            // until it gets a handler here.
            handlers[enum] = when (enum) {
                Milestone.GoalReached -> GoalReachedHandler(handlerFactory.applicationRunningViewModel, handlerFactory.userPreferences)
                Milestone.CaughtByCar -> CaughtByCarHandler(handlerFactory.applicationRunningViewModel)
            }
        }
    }

    private fun clearHandlers() {
        // cancelAll removes every notification this app is showing, not only the run-ended one.
        notificationService.notificationManager.cancelAll()
        handlers.forEach { entry ->
            entry.value.observers.forEach {
                // Each observer is detached from the LiveData before the list is cleared; clearing
                // the list alone would leave the observers attached and firing.
                entry.value.liveData.removeObserver(it)
            }
            entry.value.observers.clear()
        }
    }

    fun setup(lifecycleOwner: LifecycleOwner) {
        clearHandlers()
        observeHandler(Milestone.GoalReached, lifecycleOwner) {
            // A repeat index of -1 plays the waveform once instead of looping.
            vibratorService.vibrator.vibrate(
                VibrationEffect.createWaveform(HapticTimingPattern.ThreeShortShots.patternArray, -1)
            )
        }
        observeHandler(Milestone.CaughtByCar, lifecycleOwner) {
            vibratorService.vibrator.vibrate(
                VibrationEffect.createWaveform(HapticTimingPattern.TwoLongShots.patternArray, -1)
            )
            // show the "run ended" notification that opens the main screen
            val context = notificationService.context
            val intent = Intent(context, MainActivity::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across runs.
            // FLAG_IMMUTABLE keeps other apps from altering the intent.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notification = NotificationCompat.Builder(context, "local_notification_channel_id")
                .setContentIntent(pendingIntent)
                .setContentTitle(context.getString(R.string.local_notification_run_ended_title))
                .setContentText(context.getString(R.string.local_notification_run_ended_text))
                .setSmallIcon(R.drawable.ic_wflwr_logo_positive)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .build()
            // The fixed id makes a later run-ended notification replace the earlier one rather
            // than add a second.
            notificationService.notificationManager.notify(101, notification)
        }
    }

    private fun observeHandler(milestone: Milestone, lifecycleOwner: LifecycleOwner, block: () -> Unit) {
        // A milestone missing from the map is skipped silently; the init block fills in every
        // value.
        handlers[milestone]?.let {
            val observer = HandlerObserver(it, block)
            it.observers += observer
            it.liveData.observe(lifecycleOwner, observer)
        }
    }

}
