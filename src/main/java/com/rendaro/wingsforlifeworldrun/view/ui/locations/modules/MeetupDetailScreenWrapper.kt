/*
 * Passes all 21 of its arguments straight to MeetupDetailScreen and adds no state or logic of its
 * own.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import meetup.MeetupDetails

/** Draws the meetup detail screen again with the same arguments. */
@Composable
internal fun MeetupDetailScreenWrapper(
    config: GlobalConfig?,
    details: MeetupDetails,
    isHost: Boolean,
    isLoggedIn: Boolean,
    isExpanded: Boolean,
    isAttending: Boolean,
    currentTime: Long,
    codes: List<String>,
    countriesData: List<CountryData>,
    onBack: () -> Unit,
    onDetailsAction: () -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onLinkClick: (String) -> Unit,
    onJoin: () -> Unit,
    onAttendingChange: (Boolean) -> Unit,
    onMenuAction: () -> Unit,
    onReport: () -> Unit,
    isRefreshing: Boolean,
    onImageSelected: (Bitmap, ImageType) -> Unit,
    onUserClick: (String) -> Unit,
) {
    // Arguments are positional, so this order must follow MeetupDetailScreen's parameters. Several
    // share a type, such as the () -> Unit callbacks and the Booleans, so a swap would still
    // compile but wire the wrong handler or flag.
    MeetupDetailScreen(
        config,
        details,
        isHost,
        isLoggedIn,
        isExpanded,
        isAttending,
        currentTime,
        codes,
        countriesData,
        onBack,
        onDetailsAction,
        onPrimaryClick,
        onSecondaryClick,
        onLinkClick,
        onJoin,
        onAttendingChange,
        onMenuAction,
        onReport,
        isRefreshing,
        onImageSelected,
        onUserClick,
    )
}
