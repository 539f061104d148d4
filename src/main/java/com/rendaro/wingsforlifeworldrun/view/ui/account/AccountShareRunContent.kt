/*
 * Builds a navigation destination composable that shows the share-run screen from the current
 * account state. After every successful composition, SideEffect calls onDismiss(false). The
 * dismiss lambda is remembered per onDismiss instance. Run values come from the session result in
 * runData, falling back to an empty point list or null distance and time when parts are missing.
 * The share callback first sets dialogVisible to true. It then either fetches and shares the
 * session's image or, when the chain yields null, raises the generic error flag.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.rendaro.wingsforlifeworldrun.model.race.StatusRun
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules.ShareRunScreen

/** Content composable for the share run screen. */
internal fun AccountShareRunContent(
    onDismiss: (Boolean) -> Unit,
    dialogVisible: MutableState<Boolean>,
    accountState: UiStateHolder<AccountUiState>,
    context: Context,
    navController: androidx.navigation.o
): @Composable (NavBackStackEntry) -> Unit = { _ ->

    val dismissAction = remember(onDismiss) { { onDismiss(false) } }

    SideEffect(dismissAction)

    ShareRunScreen(
        accountState.value.configState.config,
        accountState.value.runData?.points ?: emptyList(),
        accountState.value.settings.isMetric,
        accountState.value.runData?.session?.result?.distance?.toInt(),
        accountState.value.runData?.session?.result?.time,
        accountState.value.runData?.session?.result?.status == StatusRun.finished,
        accountState.value.userName,
        NavigateBackAction(navController = navController),
        { includeMainPointPhoto ->
            dialogVisible.value = true
            // The elvis branch runs whenever this let chain yields null, for example when runData
            // or its sessionId is null.
            accountState.value
                .runData
                ?.sessionId
                ?.let { sessionId ->
                    context.fetchShareImageAndShare(
                        sessionId = sessionId,
                        includeMainPointPhoto = includeMainPointPhoto
                    )
                }
                ?: accountState
                    .value
                    .copy(showGenericErrorDialog = true)
                    .also {
                        // The flagged copy replaces the holder's current state; dialogVisible was
                        // already set to true above and is not reset here.
                        accountState.overrideCurrentState(state = it)
                    }
        },
        ShareClickAction(context = context),
        ShareImageHandler(context = context)
    )
}
