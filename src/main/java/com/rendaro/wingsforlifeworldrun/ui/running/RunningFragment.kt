/*
 * Shows the live race screen. It starts the foreground running service, swallows back presses and
 * hosts a Compose UI with a two-page pager of race statistics and a map, plus an end-run button
 * and an audio overlay. Race data comes from injected view models and preferences as LiveData or
 * flows. Effects on the map page react to the running state: they draw the route in pieces, push
 * user locations into the map's location layer, and leave the screen when the run becomes ready or
 * ended. Layout positions measured over the map are stored in runningViewModel and read back as
 * map padding and range.
 */
package com.rendaro.wingsforlifeworldrun.ui.running

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.LocationSource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.components.ScreenCorner
import com.rendaro.wingsforlifeworldrun.configuration.RaceTimeStateProvider
import com.rendaro.wingsforlifeworldrun.data.ActivityNavigationViewModel
import com.rendaro.wingsforlifeworldrun.data.ApplicationRunningViewModel
import com.rendaro.wingsforlifeworldrun.data.shared.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.service.AudioService
import com.rendaro.wingsforlifeworldrun.service.ForegroundRunningService
import com.rendaro.wingsforlifeworldrun.ui.audio.PersistentAudioOverlay
import com.rendaro.wingsforlifeworldrun.util.LocationHelper
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.AnalyticsEvent
import globaldata.GlobalDataViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import com.rendaro.wingsforlifeworldrun.view.theme.CatcherCarAlertColor
import com.rendaro.wingsforlifeworldrun.view.theme.CatcherCarColor
import com.rendaro.wingsforlifeworldrun.view.theme.RunColorPalette
import com.rendaro.wingsforlifeworldrun.view.theme.RunTypography
import theme.unitLabel

@AndroidEntryPoint
class RunningFragment : Hilt_RunningFragment() {

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var runConfigPreferences: RunConfigPreferences

    @Inject
    lateinit var applicationRunningViewModel: ApplicationRunningViewModel

    @Inject
    lateinit var globalDataViewModel: GlobalDataViewModel

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var raceTimeStateProvider: RaceTimeStateProvider

    /**
     * Set once the map view hands over its GoogleMap and cleared in onDestroyView, so effects and
     * button handlers must cope with it being null.
     */
    var googleMap: GoogleMap? = null
    /**
     * Non-null only between the map's activate and deactivate calls on the custom location source;
     * user locations are forwarded through it while set.
     */
    var locationListener: LocationSource.OnLocationChangedListener? = null

    /**
     * Scoped to this fragment, so waypoint and layout state are shared only by this screen's
     * composables, while activityNavigationViewModel is shared with the hosting activity.
     */
    private val runningViewModel by viewModels<RunningViewModel>()
    private val activityNavigationViewModel by activityViewModels<ActivityNavigationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Runs on every view creation, including when returning to this screen, so the running
        // service is requested again each time.
        ForegroundRunningService.startService(requireContext())

        // Back presses are swallowed while this screen is shown
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The callback is tied to viewLifecycleOwner, so it is removed with the view and back
            // presses work again on other screens.
            Logger.debug("intercept back press for running fragment")
        }

        val view = ComposeView(requireContext())

        view.setContent {
            MaterialTheme(RunColorPalette, RunTypography) {
                ProvideWindowInsets {
                    RunningContent()
                }
            }
        }

        return view
    }

    /**
     * The map and listener belong to the destroyed view, so they are dropped here to stop later
     * effects or callbacks from reaching a dead map.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        googleMap = null
        locationListener = null

        // A new view has an empty map, so the plotted index goes back to 0 and the whole route is
        // drawn again on the next in-progress update.
        runningViewModel.plottedWaypointIndexState.value = 0
        runningViewModel.mapTrackingState.value = false
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    private fun RunningContent() {

        // Empty strings are shown until the view model delivers the first statistic values.
        val primaryStatistic by applicationRunningViewModel.primaryStatistic.observeAsState("")
        val secondaryStatistic by applicationRunningViewModel.secondaryStatistic.observeAsState("")
        val tertiaryStatistic by applicationRunningViewModel.tertiaryStatistic.observeAsState("")

        val countdown by raceTimeStateProvider.countdown.collectAsState()

        // No initial value is given, so this is null until the first state arrives and none of the
        // branches below match.
        val runningState by applicationRunningViewModel.runningState.observeAsState()

        val raceStarted by raceTimeStateProvider.raceStarted.collectAsState()
        val audioState by AudioService.playerState.collectAsState()

        val audioOverlayExpanded by userPreferences.audioOverlayExpanded().collectAsState(initial = false)
        val metricUnits by userPreferences.metricUnits().asLiveData().observeAsState(true)

        // Page 0 holds the statistics and page 1 holds the map.
        val pagerState = rememberPagerState(pageCount = 2, initialOffscreenLimit = 2)

        Box(
            modifier = Modifier
                .navigationBarsPadding()
                .statusBarsPadding()
        ) {

            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth()
            ) { page: Int ->

                if (page == 0) {
                    StatisticPage.Statistics(
                        primaryStatistic,
                        secondaryStatistic,
                        tertiaryStatistic,
                        metricUnits
                    )
                } else {
                    MapContainer()
                }
            }

            // zIndex 1 keeps the end button drawn above the audio overlay, which sits at 0 in the
            // same Box.
            EndButton.EndRunButton(
                Modifier.zIndex(1.0f),
                pagerState,
                raceStarted,
                ::endRun
            )

            // The overlay reports expand and collapse changes. They are saved on the IO dispatcher
            // in the fragment's lifecycleScope, and the saved value flows back in through
            // audioOverlayExpanded.
            PersistentAudioOverlay(
                Modifier
                    .fillMaxSize()
                    .zIndex(0.0f),
                audioState,
                raceStarted,
                audioOverlayExpanded
            ) { expanded ->
                lifecycleScope.launch(Dispatchers.IO) {
                    userPreferences.setAudioOverlayExpanded(expanded)
                }
            }
        }

        // The countdown overlay is composed only while the run is in CountdownState.
        if (runningState is CountdownState) {
            ReadyCountdown(countdown, raceStarted) {
                with(applicationRunningViewModel) {
                    // When the countdown ends, the start action with the current wall-clock time
                    // is sent only if auto start is on; otherwise the state stays unchanged.
                    if (startConditions.autoStart.value) {
                        Logger.info("Start race at the end of count down")
                        dispatch(RunningStartedAction(System.currentTimeMillis()))
                    }
                }
            }
        }
    }

    /**
     * Only dispatches the end action; leaving for the post-run screen happens in MapContent's
     * effect once the state becomes RunningEndedState.
     */
    private fun endRun() {
        analytics.logEvent(AnalyticsEvent.EndRun)
        Logger.info("User ended the race")
        applicationRunningViewModel.dispatch(RunningEndedAction(EndRunReason.UserEnded))
    }

    /**
     * Lint's missing-permission check is suppressed here because the map's location layer is
     * enabled below without a permission check in this function.
     */
    @SuppressLint("MissingPermission")
    @Composable
    private fun MapContent() {

        val bottomPadding by runningViewModel.bottomPadding.observeAsState(0)
        val headerPosition by runningViewModel.headerPosition.observeAsState(0)
        val runningState by applicationRunningViewModel.runningState.observeAsState()

        val plottedWaypointIndex by runningViewModel.plottedWaypointIndex.observeAsState(0)
        val mapTracking by runningViewModel.mapTracking.observeAsState(false)

        val splitWaypoints by globalDataViewModel.splitWaypoints.observeAsState()

        // Runs on every recomposition of the map content, not only when the index changes.
        Logger.info("got waypoint already plotted $plottedWaypointIndex")

        val userLocation by globalDataViewModel.userLocation.observeAsState()
        // Keyed on mapTracking as well, so toggling tracking re-sends the latest location to the
        // map even if the location itself has not changed.
        LaunchedEffect(userLocation, mapTracking) {
            val location = userLocation
            if (location != null) {
                // If the location layer is not active, the listener is null and the location is
                // dropped.
                locationListener?.onLocationChanged(location)
            }
        }

        val startEndBounds by globalDataViewModel.startEndBounds.observeAsState()
        // Re-fits the camera whenever the bounds or the tracking flag change.
        LaunchedEffect(startEndBounds, mapTracking) {
            LocationHelper.fitBounds(googleMap, startEndBounds)
        }

        // Keyed on the state, the waypoints and the tracking flag, so the route is extended each
        // time new split waypoints arrive during the run.
        LaunchedEffect(runningState, splitWaypoints, mapTracking) {

            when (val state = runningState) {
                RunningReadyState -> {

                    Logger.debug("RunningReadyState")

                    // The bottom-navigation selection is updated before the back stack changes.
                    activityNavigationViewModel.selectDestination(R.id.navigation_run)
                    findNavController().run {

                        // always cut this page out of the history
                        popBackStack(R.id.runningFragment, true)

                        // Navigation happens only when the screen left after popping is not
                        // already navigationFragment, which avoids stacking a second copy of it.
                        if (currentDestination?.id != R.id.navigationFragment) {
                            navigate(R.id.navigationFragment, null)
                        }
                    }

                }
                is RunningInProgressState -> {

                    val runningTrack = requireContext().getColor(R.color.running_track)

                    // a route needs at least two points
                    val safeWaypointList = splitWaypoints?.run {
                        if (size > 1) {
                            this
                        } else {
                            null
                        }
                    }

                    // Worked example: with 10 waypoints and an index of 4, subList(4, 10) draws
                    // points 4 to 9. Point 4 is included, so the new line joins the part already
                    // drawn, and then the index becomes 9. When the index already equals the last
                    // index, there is nothing new to draw.
                    if (safeWaypointList != null &&
                        plottedWaypointIndex != safeWaypointList.lastIndex
                    ) {
                        val map = googleMap
                        // If the map is not ready yet, the index is not advanced, so the whole
                        // undrawn part is painted on a later run of this effect.
                        if (map != null) {
                            // paint only the part of the route that is not drawn yet
                            LocationHelper.drawRoute(
                                map,
                                runningTrack,
                                safeWaypointList.subList(plottedWaypointIndex, safeWaypointList.size)
                            )
                            // The index is stored through the view model, and the new value feeds
                            // back into plottedWaypointIndex above.
                            runningViewModel.plottedWaypointIndexState.value = safeWaypointList.lastIndex
                        }
                    }
                }
                is RunningEndedState -> {

                    Logger.debug("RunningEndedState")

                    // The selected destination is set before navigating to the post-run screen.
                    activityNavigationViewModel.selectDestination(R.id.postRunFragment)
                    findNavController().navigate(R.id.postRunFragment, null)

                }
                else -> {
                    if (state != null) {
                        // other states need no map or navigation update
                    }
                }
            }
        }

        val mapView = LocationHelper.rememberMapView()

        // headerPosition limits the map's vertical range, and bottomPadding keeps the map's
        // content clear of the spacer at the bottom of the overlay column. Both values come from
        // layout positions measured in MapContainer.
        LaunchedEffect(bottomPadding, headerPosition, mapTracking) {
            mapView.setMaxYRange(headerPosition)
            googleMap?.setPadding(0, 0, 0, bottomPadding)
        }

        // With the Unit key, this runs once per composition of MapContent, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            // keep a reference to the map once it is ready; its location layer is fed the user
            // locations through locationListener while the layer is active
            mapView.a { map ->
                googleMap = map
                // The custom source lets the location layer take its locations from
                // globalDataViewModel through locationListener instead of from its own provider.
                map.setLocationSource(object : LocationSource {
                    override fun activate(listener: LocationSource.OnLocationChangedListener) {
                        locationListener = listener
                    }

                    override fun deactivate() {
                        locationListener = null
                    }
                })
                // Only the built-in button is hidden; the top-right corner button below centres
                // the map instead.
                map.uiSettings.isMyLocationButtonEnabled = false
                map.isMyLocationEnabled = true
            }
        }

        // The factory returns the remembered map view, so the same view survives recomposition.
        AndroidView(
            factory = { mapView },
            modifier = Modifier.fillMaxSize()
        )
    }

    @Composable
    private fun MapContainer() {

        val catcherCarCountdown by applicationRunningViewModel.catcherCarCountdown.observeAsState("")
        val catcherCarDistance by applicationRunningViewModel.catcherCarDistance.observeAsState("")
        // Numeric distance used only to choose between the two header variants; 0 is shown as the
        // countdown variant.
        val catcherCarDistanceValue by applicationRunningViewModel.catcherCarDistanceValue.observeAsState(0)
        val metricUnits by userPreferences.metricUnits().asLiveData().observeAsState(true)
        val catcherCarClose by applicationRunningViewModel.catcherCarClose.observeAsState(false)

        // The map is drawn first, so the gradient column and the corner button below are laid over
        // it.
        MapContent()

        // The weights split the column 3 to 1, so on an 800 px tall area the header column gets
        // 600 px and the spacer gets 200 px. That spacer height then becomes the map's bottom
        // padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0xFFFFFF),
                            Color(0xFFFFFF),
                            Color(0x88FFFFFF),
                            Color(0xFFFFFFFF)
                        )
                    )
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Column(
                modifier = Modifier.weight(3.0f),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // catcher car distance once it is on the way, else the time until it starts
                if (catcherCarDistanceValue > 0) {
                    StatisticPage.Statistic(
                        unitLabel(stringResource(R.string.catcher_car_distance_unit), metricUnits),
                        Modifier.onGloballyPositioned {
                            // Both header variants record their top y in root coordinates, so the
                            // map range stays in step whichever variant is shown.
                            runningViewModel.headerPositionState.value = it
                                .positionInRoot()
                                .y
                                .toInt()
                        },
                        catcherCarDistance,
                        80.sp,
                        if (catcherCarClose) CatcherCarAlertColor else CatcherCarColor
                    )
                } else {
                    StatisticPage.Statistic(
                        stringResource(R.string.demo_run_location_on_countdown__catcher_car_starts_in_min),
                        Modifier.onGloballyPositioned {
                            runningViewModel.headerPositionState.value = it
                                .positionInRoot()
                                .y
                                .toInt()
                        },
                        catcherCarCountdown,
                        80.sp
                    )
                }
            }

            Spacer(
                modifier = Modifier
                    .weight(1.0f)
                    .onGloballyPositioned {
                        // The spacer's measured height is written on each layout pass and used as
                        // the map's bottom padding in MapContent.
                        runningViewModel.bottomPaddingState.value = it.size.height
                    }
            )
        }

        ButtonFactory.CornerButton(
            R.drawable.my_location_button,
            ScreenCorner.TopRight
        ) {
            // The map is centred on the last known location only after permission is granted;
            // otherwise onPermissionMissing runs. If the map is not ready, googleMap is still
            // passed as null.
            requireLocationPermission { granted ->
                if (granted) {
                    LocationHelper.fetchLastLocation(
                        requireContext(),
                        runConfigPreferences
                    ) { location ->
                        LocationHelper.centerOn(googleMap, null, location)
                    }
                } else {
                    onPermissionMissing()
                }
            }
        }
    }
}
