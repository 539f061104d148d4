/*
 * Builds the two permission dialogs as Composable calls into DialogModalFactory. Titles, messages
 * and button labels come from string resources, and the caller's callbacks are wrapped before they
 * are handed on. The GPS consent dialog also records an analytics event when its button is tapped.
 */
package com.rendaro.wingsforlifeworldrun.ui.permissions

import analytics.AnalyticsEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.components.DialogModalFactory
import java.util.Locale

/**
 * Holds no state; both builders sit in the companion object, so callers use them through the class
 * name.
 */
class PermissionDialogFactory {

    companion object {

        /**
         * The wrapped action runs the caller's callback first and then tracks
         * DemoRunToolTip3GpsConsentTurnOnButtonTapped, so the event is sent only if the callback
         * returns normally. This wrapper lambda is built anew on each recomposition.
         */
        @Composable
        fun showTurnOnYourLocationPopup(
            analytics: Analytics,
            actionCallback: () -> Unit
        ) = DialogModalFactory.modalDialogWithDimmedBackground(
            title = stringResource(id = R.string.demo_run_tool_tip_3_gps_consent__title),
            message = stringResource(id = R.string.demo_run_tool_tip_3_gps_consent__description),
            isTaller = false,
            actionButtonLabel = stringResource(id = R.string.demo_run_tool_tip_3_gps_consent__button_label),
            actionCallback = {
                actionCallback.invoke()
                analytics.trackEvent(AnalyticsEvent.DemoRunToolTip3GpsConsentTurnOnButtonTapped)
            }
        )

        /**
         * The message resource is a format string whose placeholder receives
         * backgroundLocationLabel through String.format with the default locale. Both callbacks
         * are wrapped in remember keyed on the caller's lambda, so the dialog keeps the same
         * wrapper instance across recompositions until a different callback is passed.
         */
        @Composable
        fun showBackgroundLocationPopup(
            backgroundLocationLabel: String,
            actionCallback: () -> Unit, cancelCallback: () -> Unit
        ) = DialogModalFactory.modalDialogWithDimmedBackground(
            title = stringResource(id = R.string.race_day_access_location_android__precise_location),
            message = String.format(Locale.getDefault(), stringResource(id = R.string.race_day_access_location_android__demo_run_tool_tip_3_gps_consent_description), backgroundLocationLabel),
            actionButtonLabel = stringResource(id = R.string.demo_run_tool_tip_3_gps_consent__button_label),
            actionCallback = remember(actionCallback) { { actionCallback.invoke() } },
            cancelButtonLabel = stringResource(
                id = R.string.race_day_end_run_share__button_label_dismiss
            ), cancelCallback = remember(cancelCallback) { { cancelCallback.invoke() } }
        )
    }
}
