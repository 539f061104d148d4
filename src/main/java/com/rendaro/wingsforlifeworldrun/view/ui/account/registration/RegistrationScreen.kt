/*
 * Picks which registration view to show from the registration details and the registration flag,
 * and hands the caller's callbacks on to that view. When config.currentEvent is a CurrentEvent,
 * the registered view gets that event, the slots and the bib number. Otherwise isRegistered
 * chooses between the flagship-run confirmation and the non-registered view with the event list.
 * The composable holds no state of its own, so every value and handler comes from the caller.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.registration

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.rendaro.wingsforlifeworldrun.domain.model.CurrentEvent
import com.rendaro.wingsforlifeworldrun.domain.model.RegistrationDetails
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.ui.account.registration.modules.FlagshipRunRegisteredContent
import com.rendaro.wingsforlifeworldrun.view.ui.account.registration.modules.NonRegisteredContent
import com.rendaro.wingsforlifeworldrun.view.ui.account.registration.modules.RegisteredContent
import com.rendaro.wingsforlifeworldrun.view.ui.common.viewInBrowser

@Composable
fun RegistrationScreen(
    config: RegistrationDetails,
    globalConfig: GlobalConfig?,
    selectedEvent: RunEventItem?,
    events: List<RunEventItem>?,
    bibNumber: String?,
    isRegistered: Boolean,
    onRunEventClicked: (String) -> Unit,
    onViewMoreClicked: () -> Unit,
    onSwitchLocationClicked: () -> Unit,
    onShareBibNumberClicked: () -> Unit
) {
    // The Context is read during composition so that context::viewInBrowser can be bound as the
    // add-to-calendar handler.
    val context = LocalContext.current
    // Binding currentEvent in the when subject smart-casts it to CurrentEvent in the first branch,
    // and null or any other value goes to else.
    when (val currentEvent = config.currentEvent) {
        is CurrentEvent -> {
            RegisteredContent(
                globalConfig = globalConfig,
                slots = config.slots,
                bibNumber = bibNumber,
                currentEvent = currentEvent,
                onAddToCalendarClicked = context::viewInBrowser,
                onShareRegistrationClicked = onShareBibNumberClicked,
                onRegisterClicked = onRunEventClicked,
                onSwitchLocationClicked = onSwitchLocationClicked,
            )
        }

        else -> {
            // isRegistered is consulted only when there is no CurrentEvent, so with one present
            // the registered view shows whatever this flag says.
            if (isRegistered) {
                FlagshipRunRegisteredContent()
            } else {
                // A null events list is passed on as an empty list, so NonRegisteredContent always
                // gets a non-null list.
                NonRegisteredContent(
                    globalConfig = globalConfig,
                    slots = config.slots,
                    selectedEvent = selectedEvent,
                    events = events ?: emptyList(),
                    onRegisterClicked = onRunEventClicked,
                    onViewMoreClicked = onViewMoreClicked,
                )
            }
        }
    }
}
