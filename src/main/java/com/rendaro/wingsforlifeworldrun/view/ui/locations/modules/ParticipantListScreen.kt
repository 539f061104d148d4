/*
 * Renders a searchable, paged list of people in which each row can open the person or, when
 * enabled, offer removal. ParticipantListScreen holds the focus, query and recent-search state,
 * and focus alone decides whether the recent searches or the paged results are shown. Each loaded
 * item is mapped through itemData into a ParticipantContent row. Only an IME Search action or a
 * tap on a recent search runs a search, which clears focus and so swaps back to the results. New
 * non-blank queries are added to the recent searches and reported to onSaveRecentSearches.
 */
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
import androidx.compose.foundation.layout.fillMaxHeight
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
import com.rendaro.wingsforlifeworldrun.model.common.Quadruple
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.common.getFlag
import com.rendaro.wingsforlifeworldrun.view.ui.common.noRippleClickable
import com.rendaro.wingsforlifeworldrun.view.ui.common.swipeForOption
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction

import java.util.Locale

import kotlinx.coroutines.launch

/**
 * A searchable list of people (a run event's participants, a meetup's attendees): a title with the
 * count, a search field whose recent searches show while it has focus, and the paged rows.
 * [itemData] gives a row's user id, avatar, name and nationality.
 */
@Composable
fun <T : Any> ParticipantListScreen(
    participantsResult: LazyPagingItems<T>,
    participantCount: Int,
    titleTextResource: Int,
    amountTextResource: Int,
    noRecentSearchesTextResource: Int,
    config: GlobalConfig?,
    showRemoveOption: Boolean,
    blockedCountryFlags: List<String>,
    countryList: List<CountryData>,
    initialRecentSearches: List<String>,
    onSaveRecentSearches: (List<String>) -> Unit,
    dismissCallback: () -> Unit,
    onRemoveParticipant: ((String) -> Unit)?,
    onParticipantClicked: (String) -> Unit,
    onSearchParticipant: (String) -> Unit,
    itemKey: (T) -> Any,
    itemData: (T) -> Quadruple<String?, PathWrapper?, String?, Nationality?>
) {
    // search uses this to clear focus; onFocusChanged then sets searchFieldFocused to false, so
    // the results list replaces the recent searches.
    val focusManager = LocalFocusManager.current
    // These values use rememberSaveable, so focus and query text survive a configuration change.
    var searchFieldFocused by rememberSaveable { mutableStateOf(false) }
    var searchQuery by rememberSaveable { mutableStateOf("") }

    // initialRecentSearches is read only on the first composition; later changes to that parameter
    // are ignored. This state is not saveable, so after a configuration change it starts again
    // from initialRecentSearches.
    var recentSearchesParameters by remember { mutableStateOf(initialRecentSearches) }

    // A search runs the query and puts a new query first in the saved recent searches; a query
    // already in the list keeps its place.
    val search = { query: String ->
        focusManager.clearFocus()
        searchQuery = query
        onSearchParticipant(query)
        if (query.isNotBlank() && !recentSearchesParameters.contains(query)) {
            // The list has no length cap here. For example, ["run"] plus query "walk" gives
            // ["walk", "run"].
            recentSearchesParameters = listOf(query) + recentSearchesParameters
            // The callback gets the whole new list, and only when an entry was added.
            onSaveRecentSearches(recentSearchesParameters)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ThemeColors.screenBackground)
    ) {
        // The back button only calls dismissCallback; the screen keeps no state of its own to
        // close.
        TopBoxWithText(
            titleText = stringResource(titleTextResource),
            startContent = { BackButton(onClick = dismissCallback) },
            actionContent = {}
        )
        // amountTextResource is formatted with participantCount as its one argument, so the count
        // comes from the caller rather than from the paged item count.
        Text(
            text = stringResource(amountTextResource, participantCount),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp)
        )
        // Typing only updates searchQuery; no search runs until the keyboard's Search action
        // fires.
        OutlinedTextField(
            value = searchQuery,
            onValueChange = { searchQuery = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .onFocusChanged { searchFieldFocused = it.hasFocus },
            placeholder = { Text(stringResource(R.string.search_users)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { search(searchQuery) })
        )

        // Exactly one branch is composed at a time, so the results list is absent while the field
        // has focus.
        if (searchFieldFocused) {
            // recent searches
            if (recentSearchesParameters.isEmpty()) {
                // Both texts appear only for an empty list; the forEach below then draws nothing.
                Text(stringResource(R.string.global_no_recent_searches_title), modifier = Modifier.padding(24.dp))
                Text(stringResource(noRecentSearchesTextResource), modifier = Modifier.padding(horizontal = 24.dp))
            }
            // A recent entry is already in the list, so tapping it reruns the search without
            // changing the order.
            recentSearchesParameters.forEach { recent ->
                Text(
                    text = recent,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { search(recent) }
                        .padding(horizontal = 24.dp, vertical = 12.dp)
                )
            }
        } else {
            // search results
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // peek reads the item without asking the pager to load, and a null placeholder
                // falls back to its index as the key. participantsResult[index] may return null,
                // and then that slot draws nothing. A null id becomes "", which onSwipeToRight
                // filters out. Removal shows only when showRemoveOption is true and a callback
                // exists.
                items(participantsResult.itemCount, key = { index -> participantsResult.peek(index)?.let(itemKey) ?: index }) { index ->
                    participantsResult[index]?.let(itemData)?.let { (id, avatar, name, nationality) ->
                        ParticipantContent(
                            id = id.orEmpty(),
                            imageData = avatar,
                            name = name,
                            nationality = nationality,
                            config = config,
                            blockedCountryFlags = blockedCountryFlags,
                            countryList = countryList,
                            showInviteFriends = showRemoveOption && onRemoveParticipant != null,
                            onClick = onRemoveParticipant,
                            onSwipeToRight = { userId -> if (userId.isNotEmpty()) onParticipantClicked(userId) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one person row whose id goes to both callbacks. showInviteFriends gates both the Remove
 * click and the swipeForOption modifier, and it also shrinks the name font.
 */
@Composable
fun ParticipantContent(
    id: String,
    imageData: PathWrapper?,
    name: String?,
    nationality: Nationality?,
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    countryList: List<CountryData>,
    showInviteFriends: Boolean,
    onClick: ((String) -> Unit)? = null,
    onSwipeToRight: (String) -> Unit,
) {
    // The Remove button is the first child and sits at the end; the row box is drawn later, at
    // full width, on top of it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(ThemeColors.optionsBackground),
        contentAlignment = Alignment.CenterEnd
    ) {

        // The button is always composed, but a click does nothing unless showInviteFriends is
        // true. It takes 30% of the row width.
        Button(
            onClick = { if (showInviteFriends) onClick?.invoke(id) }, // Call the option callback with participant ID
            modifier = Modifier
                .fillMaxWidth(0.3f)
        ) {
            Text(
                text = "Remove",
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
        }

        // IntrinsicSize.Min gives this box a definite height taken from the Row, so the click
        // overlay's fillMaxHeight matches the row's height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .height(IntrinsicSize.Min)
                .then(if (showInviteFriends) Modifier.swipeForOption() else Modifier)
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
                // imageSize is 42 dp in whole pixels, so at a density of 2.0 it is 84. It is
                // passed as both width and height. A missing path becomes "". If config is null or
                // buildFitUrl yields null, no image or reserved space is drawn, and the name moves
                // to the start.
                config?.buildFitUrl(
                    imageSize,
                    imageSize,
                    imageData?.path ?: ""
                )?.let {
                    // The image is cropped to fill a 42 dp circle. It has no content description.
                    coil.compose.AsyncImage(
                        model = it,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .clip(shape = CircleShape)
                            .size(size = 42.0.dp),
                        contentDescription = null
                    )
                }

                // weight(1f) gives the name all the remaining width, which pushes the nationality
                // text to the end of the row.
                Column(modifier = Modifier.padding(start = 15.dp, end = 0.dp).weight(1.0f, fill = true)) {
                    // A null or blank name falls back to the placeholder string. The text is
                    // uppercased with the device's default locale, and it uses a 14 sp font when
                    // removal is enabled.
                    Text(
                        text = (name.takeIf { !it.isNullOrBlank() }
                            ?: stringResource(R.string.account_settings_name__placeholder_for_null_name))
                            .uppercase(Locale.getDefault()),
                        style = if (showInviteFriends) MaterialTheme.typography.h5.copy(fontSize = 14.sp)
                        else MaterialTheme.typography.h5
                    )
                }
                // For a country whose flag may be shown, the text is the flag, then
                // the IOC code from countryList, or iso2 if there is no match. Otherwise it is
                // just iso2 in uppercase, such as "de" shown as "DE", or an empty string when
                // nationality is null.
                Text(
                    text = (getFlag(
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
                    .fillMaxHeight()
                    .align(alignment = Alignment.CenterStart)
                    .noRippleClickable {
                        // The overlay is the last child, so it sits above the start half of the
                        // row and takes its taps; the end half has no click handler. A tap calls
                        // onSwipeToRight with this row's id, and ParticipantListScreen routes that
                        // to onParticipantClicked when the id is non-empty.
                        onSwipeToRight(id)
                    }
            )
        }
    }
}
