/*
 * Opens the app's notification settings through openAppNotificationSettings; the receiver is cast
 * to Context on each call, so a receiver that is not a Context throws ClassCastException.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.content.Context
import com.rendaro.wingsforlifeworldrun.view.ui.common.openAppNotificationSettings

internal class NotificationSettingsReference(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (receiver as Context).openAppNotificationSettings()
    }
}
