/*
 * Renders the pre-race part of the run tab as Compose UI hosted inside a fragment. PreRaceScreen
 * collects preference flows, race-time state and the running view model, then takes one of three
 * paths: it navigates away while a run is in progress or has ended, shows the map with countdown
 * and start controls, or shows the thank-you screen with a rating prompt. Starting a run first
 * passes a chain of on-device root checks in RaceStarterContent, and only then are the countdown
 * and start callbacks handed to the location-permission wrapper. Location updates requested after
 * permission is granted go to locationCallback, which is removed again in onDestroyView.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.findNavController
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.components.DialogModalFactory
import com.rendaro.wingsforlifeworldrun.components.WebViewDialog
import com.rendaro.wingsforlifeworldrun.configuration.CatcherCarDeployed
import com.rendaro.wingsforlifeworldrun.configuration.CountdownPeriod
import com.rendaro.wingsforlifeworldrun.configuration.MidnightAfterRaceDay
import com.rendaro.wingsforlifeworldrun.configuration.OneMinBeforeRace
import com.rendaro.wingsforlifeworldrun.configuration.RaceStarted
import com.rendaro.wingsforlifeworldrun.configuration.RaceTimeStateProvider
import com.rendaro.wingsforlifeworldrun.data.ActivityNavigationViewModel
import com.rendaro.wingsforlifeworldrun.data.ApplicationAccountViewModel
import com.rendaro.wingsforlifeworldrun.data.ApplicationRunningViewModel
import com.rendaro.wingsforlifeworldrun.data.shared.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.review.AppReviewManager
import com.rendaro.wingsforlifeworldrun.ui.login.LoginPageFactory
import com.rendaro.wingsforlifeworldrun.ui.permissions.PermissionDialogFactory
import com.rendaro.wingsforlifeworldrun.ui.running.RunningEndedState
import com.rendaro.wingsforlifeworldrun.ui.running.RunningInProgressState
import com.rendaro.wingsforlifeworldrun.ui.running.RunningStartedState
import com.rendaro.wingsforlifeworldrun.util.MapUtils
import com.scottyab.rootbeer.RootBeerNative
import dagger.hilt.android.AndroidEntryPoint
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Arrays
import java.util.HashMap
import java.util.NoSuchElementException
import java.util.Scanner
import javax.inject.Inject
import kotlinx.coroutines.launch
import location.LocationUpdateProvider
import race.RaceTimeState
import theme.DefaultButtonStyle
import theme.RaceStartingButtonStyle
import com.rendaro.wingsforlifeworldrun.view.theme.WingsColors
import com.rendaro.wingsforlifeworldrun.view.theme.WingsTypography
import web.withAuthentication
import androidx.compose.material.Surface
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import com.google.accompanist.insets.ProvideWindowInsets
import com.rendaro.wingsforlifeworldrun.review.InAppReviewManager
import kotlinx.coroutines.CoroutineScope
import android.app.ActivityOptions
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.rendaro.wingsforlifeworldrun.ui.run.preprun.PrepRunVideoActivity
import app.analytics.AnalyticsEvent
import java.util.Locale
import kotlinx.coroutines.delay
import com.rendaro.wingsforlifeworldrun.view.theme.BackgroundColor

/**
 * Fragment whose whole view is a ComposeView. The injected preference stores and view models are
 * read as flows or LiveData inside the composables, so the screen re-renders whenever race time,
 * registration or run state changes.
 */
@AndroidEntryPoint
class PreRaceFragment : Hilt_PreRaceFragment() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var applicationAccountViewModel: ApplicationAccountViewModel

    @Inject
    lateinit var applicationRunningViewModel: ApplicationRunningViewModel

    @Inject
    lateinit var runConfigPreferences: RunConfigPreferences

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var locationUpdateProvider: LocationUpdateProvider

    @Inject
    lateinit var raceTimeStateProvider: RaceTimeStateProvider

    /**
     * Scoped to the activity rather than this fragment, so currentRoute reflects the
     * bottom-navigation tab shared with the rest of the activity. It is compared against
     * R.id.navigation_run in several places below.
     */
    val navigationViewModel: ActivityNavigationViewModel by activityViewModels()

    @Inject
    lateinit var reviewManager: AppReviewManager

    /**
     * Starts as null; it is passed unchanged to MapUtils.updateMapLocation on every location
     * result.
     */
    var locationProvider: l1.f_2? = null

    /**
     * Starts as null, like locationProvider, and is handed to the same map update call.
     */
    var mapController: fc.a_2? = null

    /**
     * Registered with locationUpdateProvider once location permission is granted, and removed in
     * onDestroyView. The same instance has to be used in both calls for the removal to match the
     * registration.
     */
    val locationCallback = object : cc.e_2() {
        // Builds a LatLng from the latitude and longitude of the result's location and forwards
        // it, together with the two fields above, to MapUtils.updateMapLocation.
        override fun a(locationResult: LocationResult) {
            MapUtils.updateMapLocation(
                locationProvider,
                mapController,
                LatLng(locationResult.i().latitude, locationResult.i().longitude),
            )
        }
    }

    @Composable
    private fun PreRaceScreen() {
        // Starts as null, so the screen can tell "not loaded yet" apart from a real false value.
        val userAlreadyRan by userPreferences.getShouldShowPostRunAfterCompletion().collectAsState(initial = null)
        val timeUntilRaceStarted by raceTimeStateProvider.timeUntilRaceStarted.collectAsState()
        // Before raceState emits, the initial value CountdownPeriod treats the race as still
        // counting down.
        val raceState: RaceTimeState by raceTimeStateProvider.raceState.collectAsState(initial = CountdownPeriod)
        val isRaceActive by raceTimeStateProvider.isRaceActive.collectAsState()
        val runningState by applicationRunningViewModel.runEntityFlow.observeAsState()

        // Nothing is drawn until the preference has loaded. Without this, the branch below would
        // briefly treat a null value as "has not run" and could show the wrong page.
        if (userAlreadyRan == null) {
            return
        }

        // This check runs before any pre-race UI is built, so an active or finished run always
        // wins over the race-time checks below.
        if (runningState is RunningInProgressState
            || runningState is RunningStartedState
            || runningState is RunningEndedState
        ) {
            // A run is going on or has just ended, so the pre-race screen is left
            val destination: Int =
                if (runningState is RunningEndedState) {
                    // An ended run goes to the post-run page. The started and in-progress states
                    // both go to the running page.
                    R.id.postRunFragment
                } else {
                    R.id.runningFragment
                }
            // The effect is keyed on destination, so navigation fires once per destination change
            // rather than on every recomposition.
            LaunchedEffect(destination) {
                activity?.findNavController(R.id.main_container)?.navigate(destination, null)
            }
            return
        }

        // && binds tighter than ||. The map is shown either when the catcher car is not yet
        // deployed and the user has not already run, or once the race state reaches
        // MidnightAfterRaceDay. For example, a user who has not run sees the map during
        // CountdownPeriod, but gets the thank-you page once CatcherCarDeployed is reached and
        // until midnight after race day.
        if (!raceState.isAtOrAfter(CatcherCarDeployed) && userAlreadyRan != true
            || !raceState.isBefore(MidnightAfterRaceDay)
        ) {
            val mapView = MapUtils.rememberMapView()
            val globalConfig by userPreferences.getGlobalConfig().collectAsState(initial = null)
            val shouldShowTooltip by userPreferences.getShouldShowTooltip().collectAsState(initial = false)
            // Read only for the log message written when permission is granted.
            val tooltipCount by runConfigPreferences
                .getTooltipCount()
                .asLiveData()
                .observeAsState()
            val locationPermissionGranted by permissionViewModel().locationPermissionGranted.observeAsState(false)
            // Plain remember, so this one-shot request flag resets after a configuration change.
            val requestLocationPermission = remember { mutableStateOf(false) }
            val showPermissionSettings = remember { mutableStateOf(false) }
            // rememberSaveable keeps the GPS dialog flag across configuration changes and process
            // recreation.
            val showGpsTooltip = rememberSaveable { mutableStateOf(false) }
            val currentRoute by navigationViewModel.currentRoute.observeAsState()

            // Acts as a one-shot trigger. The flag is cleared first, so setting it to true again
            // re-runs the effect. The permission LiveData value is read at that moment, and the
            // settings dialog opens only when it is not true.
            LaunchedEffect(requestLocationPermission.value) {
                if (requestLocationPermission.value) {
                    requestLocationPermission.value = false
                    showPermissionSettings.value = permissionViewModel().locationPermissionGranted.value != true
                }
            }
            // Keyed on the permission value, so updates are requested each time it turns true.
            // observeAsState starts at false, which does not trigger this effect.
            LaunchedEffect(locationPermissionGranted) {
                if (locationPermissionGranted) {
                    ll.a_2.a.a("Location permission granted, tooltip count $tooltipCount")
                    locationUpdateProvider.requestLocationUpdates(locationCallback)
                }
            }
            // Because the observed value starts at false, this effect can raise the GPS dialog on
            // the first composition, before the LiveData has delivered its real value.
            LaunchedEffect(locationPermissionGranted) {
                if (!locationPermissionGranted) {
                    showGpsTooltip.value = true
                }
            }

            // The GPS tooltip only appears while the race is active and the run tab is selected,
            // and it takes priority over the permission dialog. Closing it persists false, so it
            // does not come back.
            if (shouldShowTooltip && isRaceActive && currentRoute == R.id.navigation_run) {
                GpsTooltip(globalConfig, analytics) {
                    userPreferences.setShouldShowTooltip(false)
                }
            } else if (showGpsTooltip.value) {
                // Continuing hides the dialog and sets requestLocationPermission, which hands
                // control to the effect above.
                PermissionDialogFactory.GpsPermissionDialog(analytics) {
                    showGpsTooltip.value = false
                    requestLocationPermission.value = true
                }
            }

            if (showPermissionSettings.value) {
                // The confirm action opens the system app-details settings page for this package,
                // where the user can grant permission by hand. The dismiss action only closes the
                // dialog.
                PermissionDialogFactory.PermissionSettingsDialog(
                    permissionDeniedMessage(),
                    {
                        showPermissionSettings.value = false
                        startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", requireContext().packageName, null),
                            )
                        )
                    },
                    { showPermissionSettings.value = false },
                )
            }

            PreRaceContent(
                mapView,
                globalConfig,
                startRunAction,
                timeUntilRaceStarted,
                raceState,
                isRaceActive,
            )
        } else {
            // Reached between catcher-car deployment and midnight after race day, or before that
            // midnight when the user has already run.
            ll.a_2.a.a("Showing thank you page with ${raceState.javaClass.simpleName} userAlreadyRan $userAlreadyRan")
            ThankYouScreen()
            RatingRunExperience()
        }
    }

    /**
     * Shows the Ready or Start button and can also start the run automatically. Both paths go
     * through the same root check, which calls onRootedDevice when root is found and otherwise
     * passes onShowCountdown then onStartRun, in that order, to runWithLocationPermission.
     */
    @Composable
    private fun RaceStarterContent(
        modifier: Modifier,
        isUserRegistered: Boolean,
        isRaceActive: Boolean,
        raceState: RaceTimeState,
        currentRoute: Int?,
        onShowCountdown: () -> Unit,
        onRootedDevice: () -> Unit,
        onStartRun: () -> Unit,
    ) {
        // Runs the countdown only on devices that show no sign of being rooted
        fun onShouldShowCountdown(onRootedDevice: () -> Unit, onShowCountdown: () -> Unit, onStartRun: () -> Unit) {
            // isRooted starts as true and becomes false only at the innermost step. Each check
            // runs only when every earlier check found nothing, so any single positive result
            // leaves the device treated as rooted.
            val rootBeer = xg.a_2(context)
            var isRooted = true
            // The first call on rootBeer receives the entries of e8.e_2.f. A true result skips
            // every later check.
            if (!rootBeer.b(ArrayList(Arrays.asList(*e8.e_2.f)))) {
                val dangerousApps = ArrayList<String>()
                dangerousApps.addAll(Arrays.asList(*e8.e_2.g))
                // The second call receives the entries of e8.e_2.g. After that, rootBeer.a is
                // asked about "su"; a true result from any of these ends the chain.
                if (!rootBeer.b(dangerousApps) && !rootBeer.a("su")) {
                    // getprop lines look like "[ro.secure]: [0]", so each key is paired with its
                    // value already wrapped in brackets, for example "[0]".
                    val dangerousProps = HashMap<String, String>()
                    dangerousProps["ro.debuggable"] = "1"
                    dangerousProps["ro.secure"] = "0"
                    var props: Array<String>?
                    try {
                        val process = Runtime.getRuntime().exec("getprop")
                        val inputStream = process.inputStream
                        props = try {
                            if (inputStream != null) {
                                // With the \A delimiter, next() returns the whole output as a
                                // single token. Empty output throws NoSuchElementException, which
                                // is caught below and treated as no properties.
                                Scanner(inputStream).use { it.useDelimiter("\\A").next() }
                                    .split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
                            } else {
                                null
                            }
                        } finally {
                            // The process is destroyed whether or not reading succeeded.
                            process.destroy()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        props = null
                    } catch (e: NoSuchElementException) {
                        e.printStackTrace()
                        props = null
                    }
                    var hasDangerousProps = false
                    if (props != null) {
                        // Every line is checked against both keys. A line counts only when it
                        // contains both the key and its bracketed value, for example
                        // "[ro.debuggable]: [1]".
                        for (line in props) {
                            for (key in dangerousProps.keys) {
                                if (line.contains(key)) {
                                    val badValue = "[" + dangerousProps[key] + "]"
                                    if (line.contains(badValue)) {
                                        qb.a_2.G("$key = $badValue detected!")
                                        hasDangerousProps = true
                                    }
                                }
                            }
                        }
                    }
                    // The mount check runs only when no dangerous property was found.
                    if (!hasDangerousProps) {
                        var mounts: Array<String>?
                        try {
                            val process = Runtime.getRuntime().exec("mount")
                            val inputStream = process.inputStream
                            mounts = try {
                                if (inputStream != null) {
                                    // The mount output is read the same way as the getprop output,
                                    // and empty or failing output again yields null.
                                    Scanner(inputStream).use { it.useDelimiter("\\A").next() }
                                        .split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
                                } else {
                                    null
                                }
                            } finally {
                                process.destroy()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            mounts = null
                        } catch (e: NoSuchElementException) {
                            e.printStackTrace()
                            mounts = null
                        }
                        var hasRwPaths = false
                        if (mounts != null) {
                            for (line in mounts) {
                                // Expects mount output of the form "dev on /system type ext4
                                // (ro,seclabel)". Split on spaces, index 2 is the mount point and
                                // index 5 is the option list. Lines with fewer than six fields are
                                // logged and skipped.
                                val args = line.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
                                if (args.size < 6) {
                                    qb.a_2.m("Error formatting mount line: $line")
                                } else {
                                    val mountPoint = args[2]
                                    var mountOptions = args[5]
                                    // The mount point is compared without regard to case against
                                    // each entry of e8.e_2.i.
                                    for (path in e8.e_2.i) {
                                        if (mountPoint.equals(path, ignoreCase = true)) {
                                            // Parentheses are stripped before splitting, so
                                            // "(rw,seclabel)" becomes the options "rw" and
                                            // "seclabel". The break only leaves the option loop;
                                            // later paths and lines are still scanned.
                                            mountOptions = mountOptions.replace("(", "").replace(")", "")
                                            val options = mountOptions.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                                            for (option in options) {
                                                if (option.equals("rw", ignoreCase = true)) {
                                                    qb.a_2.G("$path path is mounted with rw permissions! $line")
                                                    hasRwPaths = true
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (!hasRwPaths) {
                            val buildTags = Build.TAGS
                            // A build tagged with test-keys is treated as rooted, and the
                            // remaining checks are skipped.
                            if (!(buildTags != null && buildTags.contains("test-keys"))) {
                                var process: Process? = null
                                // Any output line from "which su" means su is on the path. Any
                                // Throwable, including a failed exec, counts as su not found.
                                val suExists = try {
                                    process = Runtime.getRuntime().exec(arrayOf("which", "su"))
                                    BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
                                } catch (e: Throwable) {
                                    false
                                } finally {
                                    process?.destroy()
                                }
                                if (!suExists) {
                                    val nativeRootFound: Boolean
                                    // When RootBeerNative.a is false, the native step is logged
                                    // and counts as no finding.
                                    if (!RootBeerNative.a) {
                                        qb.a_2.m("We could not load the native library to test for root")
                                        nativeRootFound = false
                                    } else {
                                        val paths = e8.e_2.l()
                                        // Each entry from e8.e_2.l() gets "su" appended, for
                                        // example a directory "/system/bin/" becomes
                                        // "/system/bin/su".
                                        val suPaths = Array(paths.size) { index -> paths[index] + "su" }
                                        val rootBeerNative = RootBeerNative()
                                        nativeRootFound = try {
                                            rootBeerNative.setLogDebugMessages(true)
                                            // A result above zero counts as root. An
                                            // UnsatisfiedLinkError from the native call counts as
                                            // none.
                                            rootBeerNative.checkForRoot(suPaths) > 0
                                        } catch (e: UnsatisfiedLinkError) {
                                            false
                                        }
                                    }
                                    // Only after the native step and the final rootBeer.a check on
                                    // "magisk" both come back negative is the device treated as
                                    // not rooted.
                                    if (!nativeRootFound && !rootBeer.a("magisk")) {
                                        isRooted = false
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A rooted device only gets the dialog callback, so the countdown and run never start.
            if (isRooted) {
                onRootedDevice()
            } else {
                runWithLocationPermission {
                    onShowCountdown()
                    onStartRun()
                }
            }
        }

        // During the final minute through the start, the button becomes "Start" with the
        // race-starting style.
        val isRaceStarting = raceState.isBetween(OneMinBeforeRace, RaceStarted)
        // Parsed as isUserRegistered || (isRaceStarting && isRaceActive). Registered users always
        // see the button; unregistered users see it only in the starting window while the race is
        // active.
        if (isUserRegistered || isRaceStarting && isRaceActive) {
            Box(modifier = modifier) {
                ButtonFactory.PrimaryButton(
                    buttonStyle = if (isRaceStarting) RaceStartingButtonStyle else DefaultButtonStyle,
                    onClick = { onShouldShowCountdown(onRootedDevice, onShowCountdown, onStartRun) },
                ) {
                    Text(text = if (isRaceStarting) "Start" else "Ready")
                }
            }
        }
        // Starts the run without a tap once the run tab is selected, the race is active and the
        // race has started. It re-evaluates whenever any of the three keys changes, so it can fire
        // again after the user switches tabs and comes back.
        LaunchedEffect(raceState, currentRoute, isRaceActive) {
            if (currentRoute == R.id.navigation_run && isRaceActive && raceState.isAtOrAfter(RaceStarted)) {
                onShouldShowCountdown(onRootedDevice, onShowCountdown, onStartRun)
            }
        }
    }

    /**
     * Lays out the header, the map with its countdown and starter, and three dialogs: one for
     * rooted devices, one prompting registration, and a registration web view.
     */
    @Composable
    fun PreRaceContent(
        mapView: dc.a_2,
        globalConfig: GlobalConfig?,
        onStartRun: () -> Unit,
        timeUntilRaceStarted: Long,
        raceState: RaceTimeState,
        isRaceActive: Boolean,
    ) {
        val showRootedDeviceDialog = remember { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()
        // Read only for the countdown log message.
        val carTimerIndex by userPreferences.getCarTimerIndex().collectAsState(initial = null)
        val currentRoute by navigationViewModel.currentRoute.observeAsState()
        val userAuth by userPreferences.getAuthenticationFlow().collectAsState(initial = null)
        val isUserRegistered by applicationAccountViewModel.isUserRegistered.collectAsState()
        val showRegisterModal = remember { mutableStateOf(false) }
        val showRegistrationWebView = remember { mutableStateOf(false) }

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header takes 1 part and the map takes 6 parts of the column height, a 1:6 split.
            Box(modifier = Modifier.weight(1f).fillMaxSize()) {
                LoginPageFactory.LoginPage(
                    header = { Text(text = getString(R.string.app_name)) },
                    footer = {},
                )
                // Keyed on Unit, so it logs whether the config had loaded at first composition
                // only.
                LaunchedEffect(Unit) {
                    ll.a_2.a.a("PreRaceContent global config loaded: ${globalConfig != null}")
                }
            }
            Box(modifier = Modifier.weight(6f).fillMaxSize()) {
                // The factory returns the remembered map view, so the same view instance is reused
                // across recompositions.
                AndroidView(factory = { mapView }, modifier = Modifier.fillMaxSize())
                // White fade laid over the top of the map
                Box(
                    modifier = Modifier.background(
                        Brush.verticalGradient(
                            listOf(
                                Color(0xFFFFFFFF),
                                Color(0x80FFFFFF),
                                Color(0x32FFFFFF),
                                Color(0x00FFFFFF),
                                Color(0x88FFFFFF),
                            )
                        )
                    )
                ) {
                    // The countdown is pinned to the top of the map area and the starter button to
                    // the bottom, both centred horizontally.
                    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                        val (countdownRef, starterRef) = createRefs()
                        // Milliseconds are truncated to whole seconds, for example 65400 becomes
                        // "65".
                        Text(
                            text = (timeUntilRaceStarted / 1000).toString(),
                            modifier = Modifier.constrainAs(countdownRef) {
                                top.linkTo(parent.top)
                                centerHorizontallyTo(parent)
                            },
                        )
                        RaceStarterContent(
                            modifier = Modifier.constrainAs(starterRef) {
                                bottom.linkTo(parent.bottom)
                                centerHorizontallyTo(parent)
                            },
                            isUserRegistered = isUserRegistered,
                            isRaceActive = isRaceActive,
                            raceState = raceState,
                            currentRoute = currentRoute,
                            onShowCountdown = {
                                coroutineScope.launch {
                                    // Writing the timer index to the log is the only thing the
                                    // countdown callback does.
                                    ll.a_2.a.a("Starting countdown with car timer $carTimerIndex")
                                }
                            },
                            onRootedDevice = { showRootedDeviceDialog.value = true },
                            onStartRun = onStartRun,
                        )
                    }
                }
            }
        }

        // Set by RaceStarterContent when the root check finds root; the button only closes the
        // dialog.
        if (showRootedDeviceDialog.value) {
            DialogModalFactory.DialogModal(
                title = stringResource(R.string.rooted_device_title),
                description = stringResource(R.string.rooted_device_description),
                buttonText = stringResource(R.string.rooted_device_button),
                onButtonClick = { showRootedDeviceDialog.value = false },
            )
        }

        // Re-evaluated when the race state, registration or route changes. It shows the modal to
        // unregistered users on the run tab until midnight after race day, and hides it once
        // registration succeeds.
        LaunchedEffect(raceState, isUserRegistered, currentRoute) {
            showRegisterModal.value = !isUserRegistered
                && currentRoute == R.id.navigation_run
                && raceState.isBefore(MidnightAfterRaceDay)
        }

        if (showRegisterModal.value) {
            // The button opens the web view but leaves the modal up. Dismissing it closes the
            // modal and switches to the home tab.
            DialogModalFactory.DialogModal(
                title = stringResource(R.string.race_day_register_modal__register_to_take_part_in_the_wings_for_life_wor),
                description = stringResource(R.string.race_day_register_modal__description),
                buttonText = stringResource(R.string.race_day_register_modal__home_pre_race_not_reg_button_label),
                onButtonClick = { showRegistrationWebView.value = true },
                onDismiss = {
                    showRegisterModal.value = false
                    navigationViewModel.navigate(R.id.navigation_home)
                },
            )
        }

        if (showRegistrationWebView.value) {
            // When the config or its registration URL is missing, nothing is shown even though the
            // flag stays true.
            val registrationUrl = globalConfig?.urls?.registration?.url
            if (registrationUrl != null) {
                // Closing the web view triggers refreshUser. If that updates isUserRegistered to
                // true, the effect above hides the register modal.
                WebViewDialog(withAuthentication(registrationUrl, userAuth)) {
                    showRegistrationWebView.value = false
                    applicationAccountViewModel.refreshUser()
                }
            }
        }
    }

    /**
     * Shown on the thank-you path. It offers a one-time "Rate your run" button, backed by the
     * rate-app preference, that opens the configured URL in a web view.
     */
    @Composable
    fun RatingRunExperience() {
        val globalConfig by userPreferences.getGlobalConfig().collectAsState(initial = null)
        val rateAppEnabled by userPreferences.getRateAppEnabled().collectAsState(initial = false)
        val isVisible = remember { mutableStateOf(true) }
        val showRateAppWebView = remember { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()

        AnimatedVisibility(
            visible = isVisible.value && rateAppEnabled,
            enter = slideInVertically(animationSpec = tween(500), initialOffsetY = { it }),
        ) {
            // The tap hides the button right away and then persists false, so the prompt stays
            // hidden after the screen is recreated.
            Button(onClick = {
                isVisible.value = false
                showRateAppWebView.value = true
                coroutineScope.launch {
                    userPreferences.setRateAppEnabled(false)
                }
            }) {
                Text(text = "Rate your run")
            }
        }

        if (showRateAppWebView.value) {
            // As with registration, a missing URL means no web view, while the flag stays set.
            val rateAppUrl = globalConfig?.rateAppUrl?.url
            if (rateAppUrl != null) {
                WebViewDialog(rateAppUrl) {
                    showRateAppWebView.value = false
                }
            }
        }
    }

    @Composable
    private fun RatingRunExperience(
        scope: CoroutineScope,
        dialogVisible: MutableState<Boolean>,
        reviewRequested: MutableState<Boolean>
    ) {
        // Of the modal's two callbacks, the first launches runReviewFlow in the given scope and
        // marks the review as requested. The second closes the dialog and goes through
        // reviewManager, starting the launch only once requestReviewFlow completes.
        AnimatedVisibility(visible = dialogVisible.value) {
            DialogModalFactory.RatingRunExperienceModal(
                {
                    scope.launch {
                        runReviewFlow()
                    }
                    dialogVisible.value = false
                    reviewRequested.value = true
                },
                {
                    dialogVisible.value = false
                    // The activity is captured before the asynchronous request, and the completion
                    // listener uses that reference.
                    val activity = requireActivity()
                    val manager = reviewManager.manager
                    manager.requestReviewFlow().addOnCompleteListener { request ->
                        reviewManager.launchReviewFlow(activity, request)
                    }
                }
            )
        }
    }

    private fun runReviewFlow() {

    }

    /**
     * Any previous composition state does not survive here, because a fresh ComposeView is created
     * on each view creation. The whole screen runs under the app's colour and typography theme.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        ll.a_2.a.a("PreRaceFragment onCreateView")
        view.setContent {
            MaterialTheme(colors = WingsColors, typography = WingsTypography) {
                PreRaceScreen()
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the callback registered by the permission effect, so location results stop once
        // the fragment's view is destroyed.
        locationUpdateProvider.removeLocationUpdates(locationCallback)
    }
}

/**
 * A thank-you page: a centred, uppercased title and a message at the top, with a looping animation
 * below them.
 */
@Composable
internal fun ThankYouScreen() {
    // The composition loads asynchronously and is null until it is ready. Progress loops forever
    // once playback runs.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.race_ended))
    val progress by animateLottieCompositionAsState(
        composition, iterations = LottieConstants.IterateForever
    )

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        val (column, animation) = createRefs()
        val topPadding = dimensionResource(id = R.dimen.post_run_sharing_top_padding)
        val sidePadding = dimensionResource(id = R.dimen.large_padding)
        Column(
            modifier = Modifier
                .padding(start = sidePadding, top = topPadding, end = sidePadding, bottom = sidePadding)
                .constrainAs(column) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            Text(
                text = stringResource(id = R.string.race_day_end_run_final__a_big_thank_you).uppercase(Locale.getDefault()),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3
            )
            Text(
                text = stringResource(id = R.string.race_day_end_run_final__because_of_you_we_are_one_step_closer_to_finding_a_cure_for_spinal_cord_injury),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }

        // Stays hidden until progress goes above 0, which happens once the composition has loaded
        // and begun playing. The animation then fades in.
        AnimatedVisibility(
            visible = progress > 0f,
            modifier = Modifier
                .constrainAs(animation) {
                    top.linkTo(column.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The animation sits between the text column and 80 dp above the bottom edge,
                    // scaled down to fit if needed but never enlarged.
                    bottom.linkTo(parent.bottom, margin = 80.dp)
                },
            enter = fadeIn()
        ) {
            LottieAnimation(
                composition = composition,
                progress = progress,
                alignment = Alignment.Center,
                contentScale = ContentScale.Inside
            )
        }
    }
}


/**
 * A dialog that records a screen-seen event once, and on its button may open the prep-run video
 * before calling onContinue.
 */
@Composable
internal fun VideoTooltip(
    config: GlobalConfig?,
    analytics: Analytics,
    onContinue: suspend () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so the event is tracked once per time the dialog enters composition, not on
    // every recomposition.
    LaunchedEffect(
        key1 = Unit,
        block = {
            analytics.trackEvent(AnalyticsEvent.PrepRunScreenSeen)
        }
    )

    DialogModalFactory.Dialog(
        title = stringResource(id = R.string.demo_run_tool_tip_3_gps__title),
        message = stringResource(id = R.string.demo_run_tool_tip_3_gps__description),
        showCloseIcon = false,
        buttonText = stringResource(id = R.string.demo_run_tool_tip_3_gps__button_label),
        onButtonClick = {
            coroutineScope.launch {
                // If any link from config down to the video URL is null, no activity starts, but
                // onContinue is still called after the pause.
                config
                    ?.prepRun
                    ?.video
                    ?.url
                    ?.let { videoUrl ->
                        context.startActivity(
                            Intent(context, PrepRunVideoActivity::class.java)
                                .putExtra("VideoUrlExtra", videoUrl),
                            ActivityOptions
                                .makeCustomAnimation(context, R.anim.fade_in, 0)
                                .toBundle()
                        )
                    }

                // Short pause before continuing.
                delay(250L)

                // Called whether or not the video activity was started.
                onContinue()
            }
        }
    )
}
