/*
 * Each time it is invoked, refreshes a Boolean state with whether the app may post notifications,
 * as reported by NotificationManagerCompat for the given context.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.app.NotificationManagerCompat

internal class NotificationPermissionCheck(
    private val context: Context,
    private val notificationsEnabled: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        notificationsEnabled.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
