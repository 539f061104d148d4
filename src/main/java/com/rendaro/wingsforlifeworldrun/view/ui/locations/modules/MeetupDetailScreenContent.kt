/*
 * Builds the scrollable body of the meetup detail screen as one column. From top to bottom it
 * holds the header, details, creator, messages and disclaimer modules, with a 16 dp GhostWhite
 * divider between each pair and a 16 dp spacer at the end. The caller supplies every flag and
 * callback, and the column keeps no state of its own besides its scroll position. onUserClick goes
 * to both the creator and the messages modules, so tapping a user in either reaches the same
 * handler.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.graphics.Bitmap
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import meetup.MeetupDetails

/** Scrollable body of the meetup detail screen, shown inside the pull-to-refresh box. */
@Composable
internal fun BoxScope.MeetupDetailScreenContent(
    meetupDetails: MeetupDetails,
    config: GlobalConfig?,
    isAttending: Boolean,
    isHost: Boolean,
    onLinkClick: (String) -> Unit,
    onJoin: () -> Unit,
    onAttendingChange: (Boolean) -> Unit,
    onImageSelected: (Bitmap, ImageType) -> Unit,
    isExpanded: Boolean,
    onDetailsAction: () -> Unit,
    isLoggedIn: Boolean,
    codes: List<String>,
    countriesData: List<CountryData>,
    onUserClick: (String) -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    currentTime: Long,
) {
    // rememberScrollState keeps the scroll offset across recompositions, so the position is not
    // reset each time new arguments arrive.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // The action is rebuilt only when onLinkClick or meetupDetails changes, so the header
        // receives the same instance otherwise. Each instance reads the link from the details it
        // was built with.
        val onLinkAction = remember(onLinkClick, meetupDetails) { MeetupLinkAction(onLinkClick, meetupDetails) }
        MeetupHeaderModule(
            meetupDetails,
            config,
            isAttending,
            isHost,
            onLinkAction,
            onJoin,
            onAttendingChange,
            onImageSelected,
        )
        Divider(modifier = Modifier.height(16.dp), color = ThemeColors.GhostWhite)
        MeetupDetailsModule(meetupDetails, isExpanded, onDetailsAction)
        Divider(modifier = Modifier.height(16.dp), color = ThemeColors.GhostWhite)
        // isLoggedIn goes into the slot that MeetupCreatorModuleContent fills with isEnabled.
        MeetupCreatorModule(meetupDetails, isLoggedIn, config, codes, countriesData, onUserClick)
        Divider(modifier = Modifier.height(16.dp), color = ThemeColors.GhostWhite)
        MeetupMessagesModule(
            meetupDetails,
            config,
            isHost,
            isAttending,
            onPrimaryClick,
            onSecondaryClick,
            currentTime,
            onUserClick,
        )
        Divider(modifier = Modifier.height(16.dp), color = ThemeColors.GhostWhite)
        MeetupDisclaimerModule()
        Spacer(modifier = Modifier.height(16.dp))
    }
}
