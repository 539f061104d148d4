/*
 * Shows a map of race-day run events (tab 0) and training meetups (tab 1) with a place search bar,
 * filter sheets, and a bottom sheet listing the selected item and actions. LocationsScreen keeps
 * only UI state and reports every choice through callbacks, while its content comes in through
 * LocationsTabData. Camera gestures, place picks, tab switches, deeplinks and outside actions all
 * go through one updateSearch lambda, which reads the map's visible bounds, widens them with
 * expandBounds and asks for new results for the current tab. That lambda needs the map's
 * projection, so a deeplink search waits until the map has loaded. PlaceSearchButton, MapCluster,
 * LocationBottomSheet and ShowMapButton are the building blocks, and calculateZoomLevel picks the
 * starting zoom from the screen width and latitude.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.widget.PlaceAutocomplete
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.clustering.Clustering
import com.google.maps.android.compose.clustering.rememberClusterManager
import com.google.maps.android.compose.clustering.rememberClusterRenderer
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupStaticConfig
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.PilledTabRow
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsEffect
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.ln

/**
 * Passed to both padding calls on the search button, so that button adds no padding of its own.
 */
val ZeroPadding = 0.dp
/**
 * Fixed peek height used while the current tab has a selected item, so the sheet shows that item's
 * detail button.
 */
val SearchSheetHeight = 165.dp
/**
 * Base peek height, to which the measured height of the sheet list is added (see peekHeight).
 */
val BottomSheetPeekHeight = 56.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LocationsScreen(
    tab: Deeplink.LocationsTab?,
    onDeeplinkConsumed: () -> Unit,
    data: LocationsTabData,
    updateMapData: Boolean,
    didCenterCamera: Boolean,
    didAskForLocationPermission: Boolean = false,
    onMyLocationButtonClicked: () -> Unit,
    onActionTaken: () -> Unit,
    onMeetupHistoryClicked: () -> Unit,
    onRunEventClicked: (RunEventItem, Boolean) -> Unit,
    onMeetupClicked: (MeetupItem, Boolean) -> Unit,
    onRunEventItemIdSelected: (String?) -> Unit,
    onMeetupItemIdSelected: (String?) -> Unit,
    onUpdateSearchRunEvents: (LatLngBounds) -> Unit,
    onUpdateSearchMeetups: (LatLngBounds) -> Unit,
    onClearSearchRequests: () -> Unit,
    onCreateMeetupClicked: () -> Unit,
    onTermsInteracted: (String, Boolean) -> Unit,
    onAcceptedTermsButtonClicked: () -> Unit,
    onGetOpenTerms: () -> Unit,
    onSetUpMeetupFilter: (selectedFilter: List<FilterOption>) -> Unit,
    onSetUpRunEventFilter: (selectedFilter: List<RunEventFilter>) -> Unit,
    onClearMeetupFilter: () -> Unit,
    onClearRunEventFilter: () -> Unit,
    onClearAllFilters: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // Scope for camera animations and sheet collapse or expand started from click callbacks, which
    // cannot suspend.
    val coroutineScope = rememberCoroutineScope()
    val displayMetrics = LocalContext.current.resources.displayMetrics
    // True after a place is picked from autocomplete. While it is on, gestures, outside actions
    // and tab switches run a new search. It also keeps the "search this area" button hidden.
    var searchModeOn by rememberSaveable { mutableStateOf(false) }
    // Shown in the search button. While it is non-null, tapping the button clears it instead of
    // opening autocomplete.
    var searchedPlace by remember { mutableStateOf<Place?>(null) }
    // Set by onMapLoaded. The deeplink effect waits for it because updateSearch does nothing while
    // the projection is null.
    var isMapLoaded by remember { mutableStateOf(false) }
    // Passed to PlaceSearchButton as its hint. A non-empty value opens autocomplete with it as the
    // initial query, and the deeplink effect clears it.
    var pendingSearchQuery by remember { mutableStateOf<String?>(null) }
    // An empty string means no filter sheet is open. "RaceDayFilter" or "CommunityFilter" chooses
    // which sheet opens, and each sheet's dismiss callback resets the value to empty.
    var shouldShowFilterBottomSheet by rememberSaveable { mutableStateOf("") }
    // confirmStateChange returns true, so no sheet move is vetoed. The keyboard is hidden only
    // when the context is an Activity with a focused view.
    val contentBottomSheetState = rememberBottomSheetState(
        initialValue = BottomSheetValue.Collapsed,
        confirmStateChange = {
            // Hide the keyboard whenever the sheet moves
            (context as? Activity)?.currentFocus?.let { view ->
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(view.windowToken, 0)
            }
            true
        },
    )
    // Shared list state, scrolled back to the top by outside actions, tab deeplinks and sheet
    // collapse.
    val lazyListState = rememberLazyListState()
    // 0 is race-day events and 1 is training meetups, matching the order of the tab row labels.
    var selectedTabIndex by rememberSaveable { mutableIntStateOf(0) }
    // Screen width in dp, computed once. For example, 1080 px at density 2.7 gives 400 dp.
    val screenWidthDp by remember {
        mutableDoubleStateOf(displayMetrics.widthPixels.toDouble() / displayMetrics.density)
    }
    // Wide zoom used when myLocation asks to start zoomed out. At 400 dp and latitude 0,
    // calculateZoomLevel gives log2(400·40075004/(1000000·256)) ≈ 5.97.
    val zoomLevel by remember {
        mutableFloatStateOf(calculateZoomLevel(1000000, screenWidthDp, data.myLocation.latLng.latitude))
    }
    // Its first argument is 5 times smaller than in zoomLevel, so it is always log2(5) ≈ 2.32
    // levels closer in. At 400 dp and latitude 0 that is about 8.29.
    val centeredModeZoomLevel by remember {
        derivedStateOf {
            calculateZoomLevel(200_000, screenWidthDp, data.myLocation.latLng.latitude)
        }
    }
    // Marks the user's location. Its position is the target whenever the camera is re-centered.
    val markerState = rememberMarkerState(position = data.myLocation.latLng)
    // The camera starts on the marker. It uses the close zoom unless zoomedOutInit is exactly
    // true, so null counts as false.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(
            markerState.position,
            if (data.myLocation.zoomedOutInit != true) centeredModeZoomLevel else zoomLevel,
        )
    }
    // Becomes true the first time the camera moves and is not reset in this code, so the
    // search-area button appears only after the first movement ends.
    var hasMapMoved by remember { mutableStateOf(false) }
    // Auto-centering starts on unless the screen starts zoomed out. A gesture, a place pick, a
    // deeplink or an outside action turns it off, and the location button turns it back on.
    var shouldCenterCamera by rememberSaveable { mutableStateOf(data.myLocation.zoomedOutInit != true) }
    var shouldShowSearchAreaButton by rememberSaveable { mutableStateOf(false) }
    // A non-null result makes the sheet peek at SearchSheetHeight and adds a detail button for
    // that item to the list.
    val selectedMeetup by derivedStateOf(SelectedMeetupFinder(data))
    val selectedRunEvent by derivedStateOf(SelectedRunEventFinder(data))
    val snackbarHostState = remember { SnackbarHostState() }
    var showRegisterToCreateMeetupDialog by rememberSaveable { mutableStateOf(false) }
    // Measured height of the sheet list in pixels, reported by its onSizeChanged modifier.
    var sheetHeaderHeightPx by remember { mutableIntStateOf(0) }
    // For example, a list 300 px tall at density 3 gives 56 dp + 100 dp = 156 dp.
    val peekHeight = BottomSheetPeekHeight + with(LocalDensity.current) { sheetHeaderHeightPx.toDp() }
    // Uses the fixed height only when the selection belongs to the current tab. A selected meetup
    // while tab 0 is shown still gives peekHeight.
    val bottomSheetPeekHeight by derivedStateOf {
        if ((selectedTabIndex == 0 && selectedRunEvent != null) || (selectedTabIndex == 1 && selectedMeetup != null)) {
            SearchSheetHeight
        } else {
            peekHeight
        }
    }
    // rememberUpdatedState lets effects and callbacks call the latest lambda, which reads the
    // current tab and data. Nothing happens while the projection or its bounds are null, and in
    // that case the search-area button also stays visible.
    val updateSearch by rememberUpdatedState {
        val bounds = cameraPositionState.projection?.visibleRegion?.latLngBounds
        if (bounds != null) {
            snackbarHostState.currentSnackbarData?.dismiss()
            // Both selections are cleared before the search, since the new results may not contain
            // the selected items.
            onRunEventItemIdSelected(null)
            onMeetupItemIdSelected(null)
            if (selectedTabIndex == 0) {
                onUpdateSearchRunEvents(expandBounds(bounds))
            } else if (!data.needsInfoUpdate) {
                onUpdateSearchMeetups(expandBounds(bounds))
            }
            shouldShowSearchAreaButton = false
        }
    }
    // Keyed on the flag, so the run-event selection is cleared each time the flag turns true.
    LaunchedEffect(didAskForLocationPermission) {
        if (didAskForLocationPermission) {
            onRunEventItemIdSelected(null)
        }
    }
    // Steps run in order. collapse() suspends until the sheet has settled, and onActionTaken is
    // called only after that. If locationsAction changes again meanwhile, the effect restarts and
    // the earlier onActionTaken call is skipped.
    LaunchedEffect(data.locationsAction) {
        if (data.locationsAction != LocationsEffect.NoAction) {
            onMeetupItemIdSelected(null)
            lazyListState.scrollToItem(0)
            contentBottomSheetState.collapse()
            shouldCenterCamera = false
            if (searchModeOn) updateSearch()
            onActionTaken()
        }
    }
    // Keyed on both values, so it runs whichever one arrives last. It leaves search mode, searches
    // the visible area of the deeplinked tab, then reports the deeplink as consumed.
    LaunchedEffect(isMapLoaded, tab) {
        if (isMapLoaded && tab != null) {
            searchModeOn = false
            pendingSearchQuery = null
            updateSearch()
            onDeeplinkConsumed()
        }
    }
    // Runs alongside the effect above. It shows the link's tab, stops auto-centering and resets the
    // list and sheet as soon as a tab deeplink arrives, without waiting for the map.
    LaunchedEffect(tab) {
        if (tab != null) {
            // The tab index changes only when the deeplink carries one. Otherwise the current tab
            // stays.
            tab.tab?.let { selectedTabIndex = it }
            shouldCenterCamera = false
            lazyListState.scrollToItem(0)
            contentBottomSheetState.collapse()
        }
    }
    // Runs when the camera stops after a user gesture. Moves started by animate() report another
    // reason and are skipped here. It drops the selection, the searched place and auto-centering.
    LaunchedEffect(cameraPositionState.isMoving) {
        if (!cameraPositionState.isMoving &&
            cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE
        ) {
            shouldCenterCamera = false
            onRunEventItemIdSelected(null)
            onMeetupItemIdSelected(null)
            searchedPlace = null
            if (searchModeOn) updateSearch()
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.background),
    ) {
        // The meetup history button is shown only on the meetup tab and only when no info update
        // is needed.
        TopBox(displayContent = {}) {
            if (selectedTabIndex == 1 && !data.needsInfoUpdate) {
                IconButton(onClick = onMeetupHistoryClicked) {
                    Icon(Icons.Default.DateRange, contentDescription = null)
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Disabled on the meetup tab while an info update is needed, which matches the filter
            // icon and sheet gestures.
            PlaceSearchButton(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .padding(start = ZeroPadding)
                    .padding(vertical = ZeroPadding),
                place = searchedPlace,
                enabled = selectedTabIndex != 1 || !data.needsInfoUpdate,
                hint = pendingSearchQuery,
                autoCompleteUnit = { place ->
                    searchedPlace = place
                    shouldCenterCamera = false
                    searchModeOn = true
                    place.location?.let { latLng ->
                        coroutineScope.launch {
                            // animate suspends until the camera arrives, so updateSearch reads the
                            // bounds of the new view. A place without a location turns search mode
                            // on but starts no search.
                            cameraPositionState.animate(CameraUpdateFactory.newLatLng(latLng))
                            updateSearch()
                        }
                    }
                },
                hasLocationPermission = {
                    searchedPlace = null
                    searchModeOn = false
                    updateSearch()
                },
            )
            // Opens the filter sheet that matches the current tab.
            AnimatedVisibility(visible = selectedTabIndex != 1 || !data.needsInfoUpdate) {
                IconButton(
                    onClick = {
                        shouldShowFilterBottomSheet = if (selectedTabIndex == 0) "RaceDayFilter" else "CommunityFilter"
                    },
                ) {
                    Icon(Icons.Default.List, contentDescription = null)
                }
            }
        }
        // Takes the rest of the height. The tab row Column is declared after the scaffold, so it
        // is drawn over the scaffold's top edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            // The key is a boolean, so this reruns only when the sheet enters or leaves the
            // collapsed state, and it scrolls to the top only on entering.
            LaunchedEffect(contentBottomSheetState.currentValue == BottomSheetValue.Collapsed) {
                if (contentBottomSheetState.isCollapsed) {
                    lazyListState.scrollToItem(0)
                }
            }
            BottomSheetScaffold(
                sheetContent = {
                    LocationBottomSheet(
                        bottomSheetContent = {
                            LaunchedEffect(selectedTabIndex) {
                                // Runs on first composition and on each change of tab, and fetches
                                // the open terms only for the meetup tab.
                                if (selectedTabIndex == 1) onGetOpenTerms()
                            }
                            LazyColumn(
                                state = lazyListState,
                                modifier = Modifier.onSizeChanged { sheetHeaderHeightPx = it.height },
                            ) {
                                // Tab 0 lists only the selected run event's detail button. Tab 1
                                // lists the selected meetup's button plus a create button.
                                if (selectedTabIndex == 0) {
                                    // The selection is cleared before opening the detail, so the
                                    // sheet returns to its normal peek height.
                                    selectedRunEvent?.let { runEvent ->
                                        item {
                                            TextButton(
                                                onClick = {
                                                    onRunEventItemIdSelected(null)
                                                    onRunEventClicked(runEvent, updateMapData)
                                                },
                                            ) {
                                                Icon(Icons.Default.Info, contentDescription = null)
                                            }
                                        }
                                    }
                                } else {
                                    selectedMeetup?.let { meetup ->
                                        item {
                                            TextButton(
                                                onClick = {
                                                    onMeetupItemIdSelected(null)
                                                    onMeetupClicked(meetup, updateMapData)
                                                },
                                            ) {
                                                Icon(Icons.Default.Info, contentDescription = null)
                                            }
                                        }
                                    }
                                    // Shown on every meetup-tab render. While an info update is
                                    // needed, it opens the register dialog instead of creating a
                                    // meetup.
                                    item {
                                        TextButton(
                                            onClick = {
                                                if (data.needsInfoUpdate) {
                                                    showRegisterToCreateMeetupDialog = true
                                                } else {
                                                    onCreateMeetupClicked()
                                                }
                                            },
                                        ) {
                                            Icon(Icons.Default.Add, contentDescription = null)
                                        }
                                    }
                                }
                            }
                        },
                        skipPartiallyExpanded = contentBottomSheetState.isCollapsed,
                        skipHalfExpanded = {
                            coroutineScope.launch { contentBottomSheetState.collapse() }
                        },
                        onDismissRequest = {
                            coroutineScope.launch {
                                // Tapping the handle toggles the sheet between collapsed and
                                // expanded.
                                if (contentBottomSheetState.isCollapsed) {
                                    contentBottomSheetState.expand()
                                } else {
                                    contentBottomSheetState.collapse()
                                }
                            }
                        },
                    )
                },
                modifier = Modifier.padding(top = 24.dp),
                scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = contentBottomSheetState),
                sheetGesturesEnabled = selectedTabIndex != 1 || !data.needsInfoUpdate,
                sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                sheetPeekHeight = bottomSheetPeekHeight,
            ) { paddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                ) {
                    // Tapping empty map clears both selections, which also restores the normal
                    // peek height.
                    GoogleMap(
                        modifier = Modifier.fillMaxSize(),
                        cameraPositionState = cameraPositionState,
                        onMapLoaded = { isMapLoaded = true },
                        onMapClick = {
                            onRunEventItemIdSelected(null)
                            onMeetupItemIdSelected(null)
                        },
                    ) {
                        Marker(state = markerState)
                        // Tab 0 shows run events and flagship runs, tab 1 meetups; a tap selects the item.
                        if (selectedTabIndex == 0) {
                            // Returning true marks an item tap as handled. Cluster taps return
                            // false and are left to the default handling.
                            MapCluster(data.organizedAppRunMarkers, 0, AppColors.runEventMarker, { false }) {
                                onRunEventItemIdSelected(it.item.id)
                                true
                            }
                            MapCluster(data.flagshipRunMarkers, 0, AppColors.runEventMarker, { false }) {
                                onRunEventItemIdSelected(it.item.id)
                                true
                            }
                        } else if (!data.needsInfoUpdate) {
                            // Meetup markers appear only when the meetup tab is open and no info
                            // update is needed.
                            MapCluster(data.meetupMarkers, 0, AppColors.highlightMarker, { false }) {
                                onMeetupItemIdSelected(it.item.id)
                                true
                            }
                        }
                    }
                    // Unlike the gesture effect above, this one reacts to every camera move,
                    // including animations. After the first move, each stop shows the search-area
                    // button unless search mode is on.
                    LaunchedEffect(cameraPositionState.isMoving) {
                        if (cameraPositionState.isMoving) {
                            hasMapMoved = true
                        } else if (hasMapMoved && !searchModeOn) {
                            shouldShowSearchAreaButton = true
                        }
                    }
                    // Animates to the marker only when this screen wants centering and the caller
                    // reports didCenterCamera. It reruns whenever either value changes.
                    LaunchedEffect(shouldCenterCamera, didCenterCamera) {
                        if (shouldCenterCamera && didCenterCamera) {
                            cameraPositionState.animate(
                                CameraUpdateFactory.newLatLngZoom(markerState.position, centeredModeZoomLevel),
                            )
                        }
                    }
                    // Hidden again by updateSearch once a search has been sent.
                    if (shouldShowSearchAreaButton) {
                        TextButton(
                            onClick = { updateSearch() },
                            modifier = Modifier.align(Alignment.TopCenter),
                        ) {
                            Icon(Icons.Default.Search, contentDescription = null)
                        }
                    }
                    // Turns auto-centering back on and tells the caller. The animation itself runs
                    // in the effect keyed on shouldCenterCamera and didCenterCamera.
                    FloatingActionButton(
                        onClick = {
                            shouldCenterCamera = true
                            onMyLocationButtonClicked()
                        },
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(16.dp),
                    ) {
                        Icon(Icons.Default.LocationOn, contentDescription = null)
                    }
                    SnackbarHost(
                        hostState = snackbarHostState,
                        modifier = Modifier.align(Alignment.BottomCenter),
                    )
                }
            }
            Column {
                // Labels are uppercased in the default locale. Selecting the current tab again
                // does nothing.
                PilledTabRow(
                    listOf(
                        stringResource(R.string.race_day_events_tag).uppercase(Locale.getDefault()),
                        stringResource(R.string.training_meetups_tag).uppercase(Locale.getDefault()),
                    ),
                    false,
                    PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    selectedTabIndex,
                    { index: Int ->
                        if (index != selectedTabIndex) {
                            selectedTabIndex = index
                            // A tab change resets the snackbar, searches, filters and both
                            // selections. In search mode it searches the new tab right away,
                            // because updateSearch reads the updated index from state.
                            snackbarHostState.currentSnackbarData?.dismiss()
                            onClearSearchRequests()
                            onClearAllFilters(true)
                            onRunEventItemIdSelected(null)
                            onMeetupItemIdSelected(null)
                            // Launched, not awaited, so updateSearch below runs before the sheet
                            // finishes collapsing.
                            coroutineScope.launch { contentBottomSheetState.collapse() }
                            if (searchModeOn) updateSearch()
                        }
                    },
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(ThemeColors.divider),
                )
            }
        }
    }
    // The string chooses which sheet to show. Any other non-empty value shows nothing.
    if (shouldShowFilterBottomSheet.isNotEmpty()) {
        val filterType = shouldShowFilterBottomSheet
        if (filterType == "RaceDayFilter") {
            RaceDayFilterBottomSheet(
                data.runEventsAppliedFilters,
                onSetUpRunEventFilter,
                { onClearRunEventFilter() },
                { shouldShowFilterBottomSheet = "" },
            )
        } else if (filterType == "CommunityFilter") {
            // The meetup sheet also gets the static meetup config and the distance unit flag.
            MeetupFilterBottomSheet(
                data.config.meetupStaticConfig,
                data.config.isDistanceInKm,
                data.meetupsAppliedFilters,
                onSetUpMeetupFilter,
                onClearMeetupFilter,
                { shouldShowFilterBottomSheet = "" },
            )
        }
    }
    if (showRegisterToCreateMeetupDialog) {
        // The first callback switches to the race-day tab and the second hides the dialog.
        ConfirmationDialog(
            stringResource(R.string.your_team_empty_state__title),
            stringResource(R.string.new_meetup_blocker),
            stringResource(R.string.home_pre_race_not_reg__sort),
            stringResource(R.string.race_day_end_run_share__button_label_dismiss),
            false,
            false,
            false,
            false,
            false,
            { selectedTabIndex = 0 },
            { showRegisterToCreateMeetupDialog = false },
        )
    }
}

/**
 * Shows the picked place's name, or opens Places autocomplete and passes the place it fetches back
 * through autoCompleteUnit. Tapping it while a place is shown calls hasLocationPermission instead.
 */
@Composable
fun PlaceSearchButton(
    modifier: Modifier,
    place: Place?,
    enabled: Boolean,
    hint: String?,
    autoCompleteUnit: (Place) -> Unit,
    hasLocationPermission: () -> Unit,
) {
    val context = LocalContext.current
    // Only RESULT_OK with an intent delivers a place; cancellation and errors are ignored. The
    // autocomplete answers with a prediction, whose place is then fetched with ID, DISPLAY_NAME and
    // LOCATION only, so other fields are absent on the returned Place.
    val placeSearcherLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing intent or prediction leaves the search unchanged.
            result.data?.let { PlaceAutocomplete.getPredictionFromIntent(it) }?.let { prediction ->
                val request = FetchPlaceRequest.newInstance(
                    prediction.placeId,
                    listOf(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.LOCATION),
                )
                // A new client is created for each result. Only success is handled, so a failed
                // fetch reports nothing to the caller.
                Places.createClient(context).fetchPlace(request).addOnSuccessListener { response -> autoCompleteUnit(response.place) }
            }
        }
    }
    // rememberUpdatedState lets the hint effect below launch with the current hint.
    val onSearchClicked by rememberUpdatedState {
        // Places is initialized on the first search with the key from resources and the default
        // locale. The check skips doing it again on later searches.
        if (!Places.isInitialized()) {
            Places.initializeWithNewPlacesApiEnabled(context.applicationContext, context.getString(R.string.google_service_key), Locale.getDefault())
        }
        // The initial query is set only when a hint is given.
        val intent = PlaceAutocomplete.IntentBuilder()
            .apply { hint?.let(::setInitialQuery) }
            .build(context)
        placeSearcherLauncher.launch(intent)
    }
    // Opens autocomplete by itself each time the hint changes to a non-empty value.
    LaunchedEffect(hint) {
        if (!hint.isNullOrEmpty()) {
            onSearchClicked()
        }
    }
    Row(
        modifier = modifier.padding(PaddingValues(start = 16.dp, end = 8.dp)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One button does both jobs. A shown place is cleared through hasLocationPermission, and
        // otherwise the search opens.
        Button(
            onClick = {
                if (place != null) hasLocationPermission() else onSearchClicked()
            },
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f, true)
                .padding(vertical = 11.dp),
            enabled = enabled,
            shape = RoundedCornerShape(50),
            border = BorderStroke(0.dp, Color.Transparent),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ThemeColors.searchButton,
                disabledBackgroundColor = ThemeColors.searchButton,
            ),
        ) {
            // Empty until a place is picked, since displayName is null on a missing place.
            Text(text = place?.displayName.orEmpty())
        }
    }
}

/**
 * Must be called inside a Box, since it aligns itself to the box's bottom center. The label "Map"
 * is fixed text.
 */
@Composable
fun BoxScope.ShowMapButton(
    updateTab: () -> Unit,
) {
    ExtendedFloatingActionButton(
        text = { Text(text = "Map") },
        onClick = updateTab,
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = 24.dp)
            .height(40.dp),
        icon = { Icon(Icons.Default.Place, contentDescription = null) },
        backgroundColor = ThemeColors.mapButtonBackground,
        contentColor = ThemeColors.mapButtonContent,
    )
}

@OptIn(MapsComposeExperimentalApi::class)
@Composable
fun <T : ClusterItem> MapCluster(
    mapItems: List<T>,
    zoomLevel: Int,
    gradientColor: Color,
    onClick: (Cluster<T>) -> Boolean,
    onClusterItemClick: (T) -> Boolean,
) {
    // Nullable. While it is null the function returns early, so no listeners, renderer or items
    // are set.
    val clusterManager = rememberClusterManager<T>()
    // The apply clears the algorithm's items whenever mapItems changes, before Clustering receives
    // mapItems.
    val renderer = rememberClusterRenderer(
        clusterContent = { cluster ->
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(gradientColor, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // Each cluster is a 40 dp circle in gradientColor with its item count in white.
                Text(text = cluster.size.toString(), color = Color.White)
            }
        },
        clusterItemContent = { _ ->
            Icon(Icons.Default.Place, contentDescription = null)
        },
        clusterManager = remember(clusterManager, mapItems) { clusterManager?.apply { algorithm.clearItems() } },
    )
    if (clusterManager == null) return
    // SideEffect runs after every successful composition, so the listeners always call the latest
    // lambdas.
    SideEffect {
        clusterManager.setOnClusterClickListener { onClick(it) }
        clusterManager.setOnClusterItemClickListener { onClusterItemClick(it) }
    }
    SideEffect {
        // The renderer is assigned only when it differs. A null renderer leaves the current one in
        // place.
        if (clusterManager.renderer != renderer) {
            clusterManager.renderer = renderer ?: return@SideEffect
        }
    }
    // Hands the current items to the manager. Items from an earlier list were cleared by the
    // remembered apply above.
    Clustering(items = mapItems, clusterManager = clusterManager)
}

/**
 * Lays out a tappable handle, the given content filling the height, and, unless
 * skipPartiallyExpanded is true, a Map button over the content. LocationsScreen passes true while
 * the sheet is collapsed, so the button shows only when the sheet is open.
 */
@Composable
fun LocationBottomSheet(
    bottomSheetContent: @Composable () -> Unit,
    skipPartiallyExpanded: Boolean,
    skipHalfExpanded: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
        ) {
            Box(
                modifier = Modifier
                    .padding(top = 12.dp)
                    // Clickable without ripple feedback
                    .composed {
                        // composed is used so that remember can be called inside this modifier
                        // chain. The handle tap calls onDismissRequest, which toggles the sheet in
                        // LocationsScreen.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = true,
                            onClick = { onDismissRequest() },
                        )
                    }
                    .align(Alignment.CenterHorizontally)
                    .size(45.dp, 5.13.dp)
                    .background(Color(0xFFD9D9D9), CircleShape),
            )
            Box {
                Column(modifier = Modifier.fillMaxHeight()) {
                    bottomSheetContent()
                }
                if (!skipPartiallyExpanded) {
                    // The button calls skipHalfExpanded, which collapses the sheet in
                    // LocationsScreen.
                    ShowMapButton(updateTab = { skipHalfExpanded() })
                }
            }
        }
    }
}

// Zoom level at which the given distance spans the screen width at this latitude
fun calculateZoomLevel(screenWidth: Int, lngStart: Double, centerCo: Double): Float {
    // The value is lngStart·40075004·cos(latitude)/(screenWidth·256), so halving screenWidth
    // raises the result by exactly 1. At a latitude of ±90 the cosine is 0 and the logarithm below
    // is negative infinity.
    val zoomLevel = lngStart * 40075004.0 * cos(centerCo * PI / 180.0) / (screenWidth * 256.0)
    // Takes log base 2. For example, a ratio of 62.6 gives about 5.97.
    return (ln(zoomLevel) / ln(2.0)).toFloat()
}

/**
 * Widens the visible bounds before a search. The south edge moves by 55% of the height and the
 * north edge by 30%, so more area is added below the view than above it.
 */
fun expandBounds(bounds: LatLngBounds): LatLngBounds {
    val latDelta = bounds.northeast.latitude - bounds.southwest.latitude
    val lngDelta = bounds.northeast.longitude - bounds.southwest.longitude
    val latExpand = latDelta * 0.3
    // Each side moves by 5% of the width.
    val lngExpand = lngDelta * 0.05

    // For example, latitude 10..20 and longitude 30..40 become southwest (4.5, 29.5) and northeast
    // (23, 40.5). Results are not clamped here beyond what LatLng itself does to out-of-range
    // latitude.
    return LatLngBounds(
        LatLng(
            bounds.southwest.latitude - latDelta * 0.55,
            bounds.southwest.longitude - lngExpand,
        ),
        LatLng(
            bounds.northeast.latitude + latExpand,
            bounds.northeast.longitude + lngExpand,
        ),
    )
}
