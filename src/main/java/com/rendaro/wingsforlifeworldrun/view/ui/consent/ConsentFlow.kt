package com.rendaro.wingsforlifeworldrun.view.ui.consent

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.consent.BannerState
import com.rendaro.wingsforlifeworldrun.model.consent.ConsentStatus
import com.rendaro.wingsforlifeworldrun.view.model.UiState

/**
 * Moves the banner on with the consent SDK: while it is pending the SDK is started; once it has
 * started (or failed, or consent is not required) the banner state is worked out.
 */
internal fun consentBannerSync(state: UiState<ConsentData>, viewModel: ConsentViewModel) {
    val data = state.data ?: return
    if (data.consentState == ConsentStatus.Pending) {
        viewModel.consentRepository.startOtSdk()
    } else {
        viewModel.consentRepository.updateBannerState()
    }
}

/** Shows the SDK's banner while it is due; once the user has left it, the consent step is complete. */
internal fun consentBannerComplete(
    state: UiState<ConsentData>,
    onComplete: () -> Unit,
    activity: Context,
    viewModel: ConsentViewModel,
) {
    val data = state.data ?: return
    when (data.consentAction) {
        BannerState.Hidden -> Unit
        BannerState.Visible -> activity.findAppCompatActivity()?.let {
            viewModel.consentRepository.otSdk?.showBannerUI(it, viewModel.consentRepository.createOtConfiguration())
        }
        else -> onComplete()
    }
}

/** Opens the SDK's preference center. */
internal fun consentPreferenceCenterInit(state: UiState<ConsentData>, activity: Context, viewModel: ConsentViewModel) {
    if (state.data == null) return
    activity.findAppCompatActivity()?.let {
        viewModel.consentRepository.otSdk?.showPreferenceCenterUI(it, viewModel.consentRepository.createOtConfiguration())
    } ?: viewModel.consentRepository.resetBannerState()
}

/**
 * Ends the preference center once the user has left it: a choice that takes consent from a running
 * SDK needs a restart, any other ends it at once.
 */
internal fun consentPreferenceCenterSync(
    state: UiState<ConsentData>,
    onComplete: () -> Unit,
    viewModel: ConsentViewModel,
    restartRequired: MutableState<Boolean>,
) {
    when (state.data?.consentAction) {
        null, BannerState.Hidden, BannerState.Visible -> Unit
        BannerState.Saved -> restartRequired.value = true
        else -> {
            viewModel.consentRepository.resetBannerState()
            onComplete()
        }
    }
}

/** Starts the app afresh from its launcher, so that SDKs that lost consent are not running. */
internal fun restartApp(context: Context) {
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    Runtime.getRuntime().exit(0)
}

private fun Context.findAppCompatActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ContextWrapper -> baseContext.findAppCompatActivity()
    else -> null
}
