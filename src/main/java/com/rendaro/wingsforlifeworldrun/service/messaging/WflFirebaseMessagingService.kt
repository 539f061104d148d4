/*
 * Handles incoming Firebase messages. Braze gets the first chance to claim a push. Any other
 * message is logged, its data payload goes to the messaging repository, and its notification
 * payload is shown as a high-importance notification that opens the login activity. A new token
 * clears the repository's config. firebaseMessagingRepository is lateinit and must be assigned
 * before either callback runs, otherwise reading it throws UninitializedPropertyAccessException.
 */
package com.rendaro.wingsforlifeworldrun.service.messaging

import logging.Logger
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.repository.MessagingRepository
import androidx.core.app.NotificationCompat
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.rendaro.wingsforlifeworldrun.R
import messagingsupport.MessagingServiceBase

class WflFirebaseMessagingService : MessagingServiceBase() {

    lateinit var firebaseMessagingRepository: MessagingRepository

    override fun onMessageReceived(message: RemoteMessage) {
        // Because of this early return, Braze pushes are neither logged nor passed to the
        // repository.
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, message)) {
            // the message was from Braze and handled by the Braze SDK's push system
            return
        }
        Logger.info("onMessageReceived()\n" +
                "notification:${message.notification}\n" +
                "data:${message.data})")
        if (message.data.isNotEmpty()) {
            // Hand the data payload over to the repository.
            firebaseMessagingRepository.applyConfig(message.data)
        }
        // A message can carry both a data payload and a notification payload, in which case both
        // branches run.
        message.notification?.let {
            val targetActivity = Intent().setClassName(
                packageName,
                "com.rendaro.wingsforlifeworldrun.view.ui.activity.login.LoginActivity"
            )
            val pendingIntent = PendingIntent.getActivity(
                this, 0, targetActivity, PendingIntent.FLAG_IMMUTABLE
            )
            val notificationBuilder = NotificationCompat.Builder(this, "fcm_default_channel")
                .setSmallIcon(R.drawable.ic_notification_logo)
                .setContentTitle(it.title)
                .setContentText(it.body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel id must match the one given to the builder. Creating a channel that
            // already exists does not reset its importance, so doing it on every message does no
            // harm.
            val channel = NotificationChannel(
                "fcm_default_channel",
                "Targeted Messages",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)

            // The fixed id 201 means each new notification replaces the previous one shown by this
            // service instead of stacking.
            notificationManager.notify(201, notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        Logger.info("onNewToken($token)")
        firebaseMessagingRepository.clearConfig()
    }
}
