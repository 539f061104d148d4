/*
 * Runs the consent preference center without its own UI beyond a restart prompt: after the view
 * model's data loads, one effect initializes it with the activity, and another re-runs sync
 * whenever the data changes, handing over onComplete and a restart flag. When sync sets that flag,
 * a dialog offers to restart the app or dismiss through onComplete.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.consent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog

@Composable
fun ConsentPreferenceCenter(
    onComplete: () -> Unit
) {
    val activity = LocalContext.current
    val viewModel: ConsentViewModel = hiltViewModel()
    val state = viewModel.state

    val data = state.data ?: return

    // Written by the sync helper and read below; remembered so it survives recomposition.
    val restartRequired = remember { mutableStateOf(false) }

    // Keyed on Unit so init runs once per entry into composition, not on each data change.
    LaunchedEffect(Unit) {
        consentPreferenceCenterInit(
            state = state,
            activity = activity,
            viewModel = viewModel
        )
    }
    LaunchedEffect(data) {
        consentPreferenceCenterSync(
            state = state,
            onComplete = onComplete,
            viewModel = viewModel,
            restartRequired = restartRequired
        )
    }
    if (restartRequired.value) {
        ConfirmationDialog(
            title = stringResource(R.string.account_settings__account_settings_restart_required),
            message = stringResource(R.string.account_settings__account_settings_account_consent),
            confirmText = stringResource(R.string.account_settings__account_settings_restartnow),
            onConfirm = { restartApp(activity) },
            onDismiss = onComplete,
        )
    }
}
