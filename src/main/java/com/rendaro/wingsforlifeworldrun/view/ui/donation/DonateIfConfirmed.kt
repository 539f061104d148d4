/*
 * Opens the donation URL in a custom tab only when the confirm flag is true at call time;
 * otherwise nothing runs and neither state changes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

import android.content.Context

import androidx.compose.runtime.MutableState

import com.rendaro.wingsforlifeworldrun.view.ui.common.openCustomTab

import logging.Logger

internal suspend fun donateIfConfirmed(
    urlProvider: () -> String,
    context: Context,
    confirmState: MutableState<Boolean>,
    donatedState: MutableState<Boolean>
) {
    val confirmed: Boolean = confirmState.value
    if (confirmed) {
        // The provider is called only after confirmation, so no URL is built for an unconfirmed
        // donation.
        val url = urlProvider.invoke()
        Logger.logger.log("donating to url -> " + url)
        // The donated flag is set before the tab opens.
        donatedState.value = true
        openCustomTab(context, url)
    }
}
