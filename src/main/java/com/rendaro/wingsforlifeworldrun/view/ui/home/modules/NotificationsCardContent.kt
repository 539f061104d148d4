/*
 * Shows the turn-on-notifications card, mapping onClick to its action callback and passing
 * dismissals through.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.Composable

@Composable
fun NotificationsCardContent(
    onClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    TurnOnNotificationsCard(
        onAction = onClick,
        onDismiss = onDismiss
    )
}
