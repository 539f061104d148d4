/*
 * Renders the community tab of the locations screen with Jetpack Compose. CommunityTabContent
 * reads the search text and the filtered and live meetup lists from LocationsUiState. It picks one
 * of four displays from the search and filter flags and two blocker flags, then passes meetups and
 * click callbacks on to SearchTitle and CurrentMeetupsTitle. NoMeetupsResults and
 * BlockMeetupViewOnRaceDay are fixed message views, while MeetupRow lays out one meetup card whose
 * image URL comes from GlobalConfig and whose image taps go back through onMeetupClicked. Scroll
 * position lives in the LazyListState the caller passes in.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.annotation.SuppressLint

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.util.formatMinutesSecondsDouble
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.TextFieldFactory
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatDateFromLocaleWithLongYear
import com.rendaro.wingsforlifeworldrun.view.ui.common.transformToSelectedUnit
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsUiState

import java.util.Locale

/**
 * Emits exactly one branch, checked top to bottom, so later branches never combine with earlier
 * ones. Example: not searching, not filtered, race flag off and user flag on gives only the
 * team-tab blocker, even when yourLiveMeetupList has entries.
 */
@Composable
fun CommunityTabContent(
    data: LocationsUiState,
    isSearching: Boolean,
    isFiltered: Boolean,
    onMeetupClicked: (MeetupItem) -> Unit,
    lazyListState: LazyListState,
    onCreateMeetupClicked: () -> Unit
) {
    LazyColumn(
        state = lazyListState
    ) {
        // A filtered search with no matches shows the no-results view first, ahead of both blockers,
        // so the race-day block never hides it.
        if (isSearching && isFiltered && data.filteredMeetupList.isNullOrEmpty()) {
            item {
                NoMeetupsResults()
            }
        } else if (MeetupsBlockedByRaceEnabled) {
            // The race-day blocker is checked before the search and filter flags, so once it is
            // on, a search or filter that does find matches still shows only this blocker.
            item {
                BlockMeetupViewOnRaceDay()
            }
        } else if (!isSearching && !isFiltered && MeetupsBlockedByUserEnabled) {
            // This blocker applies only when neither searching nor filtering; starting a search or
            // setting a filter skips it and falls through to the list branch.
            item {
                BlockMeetupViewOnTeamTab(modifier = Modifier.padding(vertical = 16.dp))
            }
        } else {
            item {
                SearchTitle(
                    query = data.searchText,
                    isFiltered = isFiltered,
                    meetups = data.filteredMeetupList,
                    onMeetupClicked = onMeetupClicked,
                    onCreateMeetupClicked = onCreateMeetupClicked
                )
            }
            // While filtered, only the search section is shown; an unfiltered search still gets
            // the current meetups section, which is told through isSearching that a search is
            // active.
            if (!isFiltered) {
                item {
                    CurrentMeetupsTitle(
                        isSearching = isSearching,
                        meetups = data.yourLiveMeetupList
                    )
                }
            }
        }
    }
}

/**
 * Stacks the no-results message above a looping animation, both centred across the full width.
 */
@Composable
fun NoMeetupsResults(
){

    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.no_team_result_search))

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.meetup_noresults_description),
            modifier = Modifier
                .padding(top = 16.dp),
            style = MaterialTheme.typography.body1
        )

        // composition is null until the raw resource has been loaded; the fixed 200dp height keeps
        // this block the same size before and after it arrives.
        LottieAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .height(200.dp),
            composition = composition,
            iterations = LottieConstants.IterateForever,
        )
    }
}

/**
 * Shows the race-day blocker title, upper-cased with the device's default locale, above its
 * description; the lint suppression covers the string format check on these resources.
 */
@SuppressLint("StringFormatInvalid")
@Composable
fun BlockMeetupViewOnRaceDay() {
    Column(
        modifier = Modifier
    ) {
        // Title
        Text(
            text = stringResource(id = R.string.connecttab_blocker_raceday_title)
                .uppercase(Locale.getDefault()),
            modifier = Modifier
                .wrapContentSize()
                .padding(top = 16.dp),
            style = MaterialTheme.typography.h3
        )

        // Description
        Text(
            text = stringResource(id = R.string.connecttab_blocker_raceday_description),
            modifier = Modifier
                .padding(top = 8.dp),
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * Builds one meetup card in which the image is the only tap target, and the name, attendee count,
 * date and pace below it only display data. isFiltered is the flag handed to
 * formatMinutesSecondsDouble and transformToSelectedUnit for the pace text.
 */
@Composable
fun MeetupRow(
    config: GlobalConfig?,
    isFiltered: Boolean,
    meetup: MeetupItem,
    onMeetupClicked: (MeetupItem) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(vertical = 12.dp)
    ) {
        // Image width in pixels, used to request a fitting image size
        val screenWidth = with(LocalDensity.current) { (LocalConfiguration.current.screenWidthDp - 48).dp.toPx() }
        // This width-to-height ratio is shared by the requested image size and the drawn box; for
        // 924px the requested height is 924 / 2.3357143 ≈ 395.6, truncated to 395.
        val aspectRatio = 2.3357143f

        // Image
        val url = config?.getImageUrl(screenWidth.toInt(), (screenWidth / aspectRatio).toInt(), meetup.image.id ?: "")?.takeIf { it.isNotBlank() }
        // url is null when config is null or getImageUrl returns a blank string, and a missing
        // image id is sent as an empty string. With no image loaded the grey05 background shows,
        // and a failed load draws the grey05 error painter.
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio)
                .clip(RoundedCornerShape(6))
                .background(ThemeColors.grey05)
                .noRippleClickable {
                    onMeetupClicked(meetup)
                },
            error = ColorPainter(ThemeColors.grey05),
            contentScale = ContentScale.Crop
        )

        // Meetup space
        Spacer(
            modifier = Modifier
                .height(8.dp)
        )

        // The attendee count and the date both come from the first entry of upcomingDates. When
        // that list is null or empty, the count shows 0 and the date part is empty, and a null
        // pace is formatted as 0.0.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Title
            TextFieldFactory(
                text = meetup.name.uppercase(Locale.getDefault()),
                modifier = Modifier
                    .padding(end = 8.dp),
                style = MaterialTheme.typography.subtitle2
            )
            // Attending users
            TextFieldFactory(
                text = stringResource(R.string.meetup_attending, meetup.upcomingDates?.firstOrNull()?.attendeeCount ?: 0)
                    .uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.subtitle2.copy(
                    fontSize = 13.sp,
                    lineHeight = 18.sp
                )
            )
        }
        // Date and goal
        TextFieldFactory(
            text = "${meetup.upcomingDates?.firstOrNull()?.date?.formatDateFromLocaleWithLongYear(LocalContext.current) ?: ""} \u0387 ${(meetup.pace.value ?: 0.0).formatMinutesSecondsDouble(isFiltered)} ${stringResource(id = R.string.set_goal_min_mi).lowercase(Locale.getDefault()).transformToSelectedUnit(isFiltered)}",
            style = MaterialTheme.typography.body1
        )
        // Adds 4dp below the date line on top of the column's 12dp bottom padding.
        Spacer(
            modifier = Modifier
                .height(4.dp)
        )
    }
}
