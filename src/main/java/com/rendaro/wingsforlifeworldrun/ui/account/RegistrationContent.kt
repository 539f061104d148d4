/*
 * Builds the registration area of the account screen: it chooses one of three card layouts by the
 * kind of event and, when an app-run card is tapped, shows a web dialog for the event's app URL.
 * Two holders, a Boolean dialog flag and an HTML string, live in composer slots read with
 * composer.f() and written with composer.G(). The card taps fill both holders, and the dialog's
 * dismiss callback clears the flag. Every composer.e call is paired with a later composer.K. At
 * the end, a lambda that reruns this function with the same arguments is handed to the scope from
 * composer.x().
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.components.IndividualAppRunCard
import com.rendaro.wingsforlifeworldrun.components.OrganizedAppRunCard
import com.rendaro.wingsforlifeworldrun.components.RegisterCallToActionCard
import com.rendaro.wingsforlifeworldrun.components.SwitchLocationCard
import com.rendaro.wingsforlifeworldrun.components.WebViewDialogWithHtmlCloseButton
import com.rendaro.wingsforlifeworldrun.data.network.EventApi
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import k0.b0_2
import k0.d_2
import qb.a_2
import r7.b_2
import java.util.Locale

fun RegistrationContent(
    remoteConfig: GlobalConfig?,
    analytics: Analytics,
    event: EventApi.EventResponse?,
    countries: List<EventApi.CountryData>?,
    blockedCountriesList: List<String>,
    showLocationSelector: () -> Unit,
    registerCallback: () -> Unit,
    parentComposer: d_2,
    changed: Int
) {
    // All later calls in this function go through the composer returned here, not through
    // parentComposer.
    val composer = parentComposer.p(
        -1113121362
    )
    composer.e(-3687241)
    val rememberedFlag = composer.f()
    // If the slot holds d_2.a_2.b, a new holder starting at false is built with a_2.B and stored
    // with composer.G. Any other value is cast to b0_2<Boolean>, so a value of another type fails
    // with ClassCastException.
    val openRegistrationIndividualRun =
        if (rememberedFlag == d_2.a_2.b) {
            val state = a_2.B(
                false,
                null,
                2,
                null
            )
            composer.G(
                state
            )
            state
        } else rememberedFlag as b0_2<Boolean>
    composer.K()
    composer.e(-3687241)
    val rememberedHtml = composer.f()
    // Same slot pattern for the HTML holder. Only the two app-run card taps below write to it, and
    // each copies event.urlApp.
    val htmlContent =
        if (rememberedHtml == d_2.a_2.b) {
            val state =
                a_2.B(
                    "",
                    null,
                    2,
                    null
                )
            composer.G(
                state
            )
            state
        } else rememberedHtml as b0_2<String>
    composer.K()
    CardDivider(null, composer, 0, 1)
    // Branch order matters: a null event, or one that is not an app run, is caught first. That
    // lets the two later branches use event as non-null.
    when {
        (event == null || !event.isAppRun) -> {
            composer.e(495624626)
            composer.e(-3686930)
            val registerChanged = composer.O(registerCallback)
            val rememberedRegister = composer.f()
            val onRegister =
                if (registerChanged || rememberedRegister == d_2.a_2.b) {
                    val callback = { registerCallback() }
                    composer.G(callback)
                    callback
                } else rememberedRegister as () -> Unit
            composer.K()
            RegisterCallToActionCard(
                analytics,
                onRegister,
                composer,
                8
            )
            composer.K()
        }
        event.isOrganizedAppRun -> {
            composer.e(495624759)
            // starString comes from b_2.n with the event's country code and the blocked list. It
            // decides whether the location text gets a prefix.
            val starString = b_2.n(
                event.location.countryCode,
                blockedCountriesList
            )
            // With a country whose iso2 matches, this gives "city, country name", for example
            // "Vienna, Austria". With null countries or no match, it gives the city uppercased in
            // the default locale, for example "VIENNA".
            val city =
                countries?.firstOrNull { countryData ->
                    countryData.iso2 == event.location.countryCode
                }?.let { countryData ->
                    String.format(
                        "%s, %s", event.location.city, countryData.name
                    )
                } ?: event.location.city.uppercase(Locale.getDefault())
            // A non-null starString is put before the city with one space, so "X" and "VIENNA"
            // give "X VIENNA".
            val locationText = if (starString != null) {
                String.format("%s %s", starString, city)
            } else {
                city
            }

            OrganizedAppRunCard(
                remoteConfig,
                locationText,
                event.headerImage.url,
                {
                    // The URL is stored before the flag is raised, so the dialog block reads
                    // event.urlApp once the flag is true.
                    htmlContent.value = event.urlApp
                    openRegistrationIndividualRun.setFlag(
                        true
                    )
                },
                composer,
                8
            )
            composer.e(-3686930)
            val selectorChanged = composer.O(showLocationSelector)
            val rememberedSelector = composer.f()
            val onSwitchLocation =
                if (selectorChanged || rememberedSelector == d_2.a_2.b) {
                    val callback = { showLocationSelector() }
                    composer.G(callback)
                    callback
                } else rememberedSelector as () -> Unit
            composer.K()
            SwitchLocationCard(
                analytics,
                onSwitchLocation,
                composer,
                8
            )
            composer.K()
        }
        else -> {
            // Individual app run: the same tap handling as the organized branch, but the card gets
            // no location text.
            composer.e(495625835)
            IndividualAppRunCard(
                remoteConfig,
                event.headerImage.url,
                {
                    htmlContent.value = event.urlApp
                    openRegistrationIndividualRun.setFlag(
                        true
                    )
                },
                composer,
                8
            )
            composer.e(-3686930)
            val selectorChanged = composer.O(showLocationSelector)
            val rememberedSelector = composer.f()
            val onSwitchLocation =
                if (selectorChanged || rememberedSelector == d_2.a_2.b) {
                    val callback = { showLocationSelector() }
                    composer.G(callback)
                    callback
                } else rememberedSelector as () -> Unit
            composer.K()
            SwitchLocationCard(
                analytics,
                onSwitchLocation,
                composer,
                8
            )
            composer.K()
        }
    }
    // The dialog is composed only while the flag is true, and html is read on that pass.
    if (openRegistrationIndividualRun.value) {
        val html = htmlContent.value
        composer.e(-3686930)
        val flagChanged = composer.O(openRegistrationIndividualRun)
        val rememberedDismiss = composer.f()
        // This callback is keyed on the flag holder itself. Calling it sets the flag to false, so
        // the check above skips the dialog on a later pass.
        val onDismiss =
            if (flagChanged || rememberedDismiss == d_2.a_2.b) {
                val callback = {
                    openRegistrationIndividualRun.setFlag(
                        false
                    )
                }
                composer.G(callback)
                callback
            } else rememberedDismiss as () -> Unit
        composer.K()
        WebViewDialogWithHtmlCloseButton(
            html,
            onDismiss,
            composer,
            0
        )
    }
    // When composer.x() returns null, nothing is registered. Otherwise the rerun lambda gets a
    // fresh composer and changed with its lowest bit set.
    val scope = composer.x()
    if (scope != null) {
        scope.a { nextComposer, _ ->
            RegistrationContent(
                remoteConfig,
                analytics,
                event,
                countries,
                blockedCountriesList,
                showLocationSelector,
                registerCallback,
                nextComposer,
                changed or 1
            )
        }
    }
}

/**
 * Raises the dialog flag from the card taps and clears it from the dismiss callback.
 */
fun b0_2<Boolean>.setFlag(flag: Boolean) {
    this.value = flag
}
