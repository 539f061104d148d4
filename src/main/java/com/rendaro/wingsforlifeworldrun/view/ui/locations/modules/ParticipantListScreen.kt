package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.common.Nationality
import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import com.rendaro.wingsforlifeworldrun.model.user.UserData
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.WFLSearchBar
import com.rendaro.wingsforlifeworldrun.view.ui.common.getFlagUrlIfBlockedCountry
import com.rendaro.wingsforlifeworldrun.view.ui.common.noRippleClickable
import com.rendaro.wingsforlifeworldrun.view.ui.common.swipeForOptionModifier
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.SearchScreen

import java.util.Locale

import kotlinx.coroutines.launch

@Composable
fun ParticipantListScreen(
    participantsResult: LazyPagingItems<UserData>,
    nextEventIn: Int,
    nextHeatIn: Int,
    eventTimesTextResource: Int,
    toolbarTextResource: Int,
    config: GlobalConfig?,
    showInviteFriends: Boolean,
    blockedCountryFlags: List<CountryData>,
    countryList: List<CountryData>,
    initialRecentSearches: List<String>,
    onSaveRecentSearches: (List<String>) -> Unit,
    dismissCallback: () -> Unit,
    searchParticipant: (String) -> Unit = {},
    onParticipantClicked: (UserData) -> Unit,
    onSearchParticipant: (String) -> Unit,
    itemKey: (Int) -> Any,
    participantData: (Int) -> UserData?
) {
    val scope = rememberCoroutineScope()

    val listState = rememberLazyListState()

    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // These three values use rememberSaveable, so search mode, focus and query text survive a
    // configuration change.
    var searchModeOn by rememberSaveable { mutableStateOf(false) }
    var searchFieldFocused by rememberSaveable { mutableStateOf(false) }
    var searchQuery by rememberSaveable { mutableStateOf("") }

    // rememberUpdatedState hands the search callbacks the latest onSearchParticipant lambda. The
    // lambda reads searchQuery when it is called, not when it is created, so searchQuery must be
    // set before it runs.
    val updateSearch by rememberUpdatedState({
        onSearchParticipant(searchQuery)
    })

    // This list is read from initialRecentSearches only once. Later changes to that parameter are
    // ignored, and because it uses plain remember it is rebuilt from the parameter after
    // recreation.
    var recentSearchesParameters by remember { mutableStateOf(initialRecentSearches) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ThemeColors.screenBackground)
    ) {
        Column(modifier = Modifier.fillMaxWidth().background(color = ThemeColors.headerBackground)) {

            // back navbar
            AnimatedVisibility(visible = !searchModeOn && !searchFieldFocused) {
                InnerNavBar(
                    nextHeatIn = nextHeatIn,
                    closeClick = dismissCallback
                )
            }

            // search bar
            WFLSearchBar(
                paddingValues = PaddingValues(start = 16.dp, end = 8.dp),
                focusRequester = focusRequester,
                placeholder = stringResource(R.string.search_users),
                value = searchQuery,
                onValueChange = { newValue ->
                    searchQuery = newValue
                },
                onKeyboardSearch = {
                    focusManager.clearFocus()
                    searchModeOn = true
                    updateSearch()
                    if (!recentSearchesParameters.contains(searchQuery)) {
                        // A new query is put first. A query already in the list keeps its place
                        // and is not added twice. This path only updates the list in memory; it is
                        // saved when a participant is opened.
                        recentSearchesParameters = listOf(searchQuery) + recentSearchesParameters
                    }
                },
                onSearch = {
                    focusManager.clearFocus()
                    searchModeOn = true
                    updateSearch()
                    if (!recentSearchesParameters.contains(searchQuery)) {
                        // Same rule as the keyboard path, but the list is saved right away, and
                        // only when a new query was added.
                        recentSearchesParameters = listOf(searchQuery) + recentSearchesParameters
                        onSaveRecentSearches(recentSearchesParameters)
                    }
                },
                onFocusChange = { newValue ->
                    searchFieldFocused = newValue.hasFocus
                }
            )
        }

        Box(modifier = Modifier) {
            // recent searches
            SearchScreen(
                list = recentSearchesParameters,
                isVisible = searchFieldFocused,
                emptyTitle = stringResource(R.string.global_no_recent_searches_title),
                emptyText = stringResource(toolbarTextResource),
                onItemClicked = { search ->
                    scope.launch {
                        // The order matters here. Focus is cleared so the results list is shown
                        // again, and searchQuery is set before updateSearch so the search runs
                        // with the clicked term instead of the old text.
                        focusManager.clearFocus()
                        searchModeOn = true
                        searchQuery = search
                        updateSearch()
                        // move the clicked search to the top of the list
                        recentSearchesParameters =
                            listOf(search) + recentSearchesParameters.filter { it != search }
                    }
                },
                removeItems = {
                    recentSearchesParameters = emptyList()
                    onSaveRecentSearches(recentSearchesParameters)
                }
            )
            // search results
            AnimatedVisibility(visible = !searchFieldFocused,
                enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()) {
                    // The results are hidden while the field has focus, because SearchScreen is
                    // visible exactly then. The two share this Box and never show together.
                    ParticipantList(
                        participantsResult = participantsResult,
                        listState = listState,
                        eventTimesTextResource = eventTimesTextResource,
                        nextEventIn = nextEventIn,
                        searchModeOn = searchModeOn,
                        searchFieldFocused = searchFieldFocused,
                        searchQuery = searchQuery,
                        itemKey = itemKey,
                        participantData = participantData,
                        config = config,
                        blockedCountryFlags = blockedCountryFlags,
                        countryList = countryList,
                        showInviteFriends = showInviteFriends,
                        searchParticipant = searchParticipant,
                        openParticipantsProfileDialog = { participant ->
                            onSaveRecentSearches(recentSearchesParameters)
                            onParticipantClicked(participant)
                        }
                    )
            }
        }
    }
}

@Composable
fun ParticipantContent(
    id: String,
    imageData: PathWrapper?,
    name: String?,
    nationality: Nationality?,
    config: GlobalConfig?,
    blockedCountryFlags: List<CountryData>,
    countryList: List<CountryData>,
    showInviteFriends: Boolean,
    onClick: ((String) -> Unit)? = null,
    onSwipeToRight: (String) -> Unit,
) {
    // The layers are stacked. The Button sits at the end, behind the row, and only shows when the
    // row is swiped aside. The swipe works, and the Button acts, only if showInviteFriends is
    // true.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(ThemeColors.optionsBackground),
        contentAlignment = Alignment.CenterEnd
    ) {

        Button(
            onClick = { if (showInviteFriends) onClick?.invoke(id) }, // Call the option callback with participant ID
            modifier = Modifier
                .fillMaxWidth(0.3f)
        ) {
            Text(
                text = "Friend",
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .then(if (showInviteFriends) Modifier.swipeForOptionModifier() else Modifier)
                .background(ThemeColors.participantBackground)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 24.dp, vertical = 18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // photo
                val imageSize = with(LocalDensity.current) { 42.dp.toPx().toInt() }
                // If config is null or no link is built, no image is drawn and the name moves to
                // the start of the row.
                config?.constructUserProfileImageLink(
                    height = imageSize,
                    width = imageSize,
                    filepath = imageData?.path ?: ""
                )?.let {
                    coil.compose.AsyncImage(
                        model = it,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .clip(shape = CircleShape)
                            .size(size = 42.0.dp),
                        contentDescription = null
                    )
                }

                Column(modifier = Modifier.padding(start = 15.dp, end = 0.dp).weight(1.0f, fill = true)) {
                    // A null or blank name falls back to the placeholder string. The name is
                    // uppercased with the device's default locale.
                    Text(
                        text = (name.takeIf { !it.isNullOrBlank() }
                            ?: stringResource(R.string.account_settings_name__placeholder_for_null_name))
                            .uppercase(Locale.getDefault()),
                        style = if (showInviteFriends) MaterialTheme.typography.h5.copy(fontSize = 14.sp)
                        else MaterialTheme.typography.h5
                    )
                }
                // For a blocked country, the text is the getFlagUrlIfBlockedCountry result, then
                // the IOC code from countryList, or iso2 if there is no match. Otherwise it is
                // just iso2 in uppercase, such as "de" shown as "DE", or an empty string when
                // nationality is null.
                Text(
                    text = (getFlagUrlIfBlockedCountry(
                        nationality?.iso2,
                        blockedCountryFlags
                    )
                        ?.let { "$it ${((countryList.find { country -> country.iso2 == nationality?.iso2 })?.ioc ?: nationality?.iso2)?.uppercase()}" }
                        ?: nationality?.iso2?.uppercase() ?: ""),
                    style = MaterialTheme.typography.h5.copy(
                        fontSize = 14.sp
                    )
                )
            }

            // click area over the start half of the row
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .height(IntrinsicSize.Max)
                    .align(alignment = Alignment.CenterStart)
                    .noRippleClickable {
                        // A tap on the start half of the row calls onSwipeToRight with the
                        // participant id.
                        onSwipeToRight(id)
                    }
            )
        }
    }
}
