/*
 * Shows the screen that follows a finished run: a map, a splash animation chosen by why the run
 * ended, a results panel, and overlays for goal setting and joining. onCreateView reads the end
 * reason from the running view model before it sets the Compose content, and every composable
 * below reads that field. The splash runs first; when it finishes or is tapped, the results panel
 * appears under the map. The panel's buttons lead through the goal-setting and join overlays, or
 * straight to onRaceEnded. onRaceEnded resets the running state, selects the Run tab and leaves
 * this screen; it also runs whenever the race-ended preference flow emits.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.insets.navigationBarsPadding
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.components.DialogModalFactory
import com.rendaro.wingsforlifeworldrun.components.GoalSettingDialog
import com.rendaro.wingsforlifeworldrun.configuration.RaceTimeStateProvider
import com.rendaro.wingsforlifeworldrun.data.ActivityNavigationViewModel
import com.rendaro.wingsforlifeworldrun.data.ApplicationAccountViewModel
import com.rendaro.wingsforlifeworldrun.data.ApplicationRunningViewModel
import com.rendaro.wingsforlifeworldrun.data.shared.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.data.shared.RunType
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.ui.running.EndRunReason
import com.rendaro.wingsforlifeworldrun.ui.running.RunningEndedState
import com.rendaro.wingsforlifeworldrun.ui.running.RunningReadyAction
import com.rendaro.wingsforlifeworldrun.ui.running.StatisticPage
import com.rendaro.wingsforlifeworldrun.util.MapUtils

import com.rendaro.wingsforlifeworldrun.view.theme.AppColorPalette
import com.rendaro.wingsforlifeworldrun.view.theme.AppTypography
import com.rendaro.wingsforlifeworldrun.view.theme.DescriptionTextColor
import common.DistanceTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.DividerColor
import com.rendaro.wingsforlifeworldrun.view.theme.PrimaryColor
import common.RaceDayColor
import common.SplashBackgroundColor
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistance
import common.withDistanceUnit

import dagger.hilt.android.AndroidEntryPoint

import app.analytics.AnalyticsEvent

import globaldata.GlobalDataViewModel

import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

import tuples.to

@AndroidEntryPoint
class PostRunFragment : Hilt_PostRunFragment() {

    // Hilt fills these injected fields before the view is created, and the composables below read
    // them directly.
    @Inject
    lateinit var applicationRunningViewModel: ApplicationRunningViewModel

    @Inject
    lateinit var globalDataViewModel: GlobalDataViewModel

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var raceTimeStateProvider: RaceTimeStateProvider

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var applicationAccountViewModel: ApplicationAccountViewModel

    @Inject
    lateinit var runConfigPreferences: RunConfigPreferences

    // Here it is read only as a key of a LaunchedEffect in PostRunContent, together with configs.
    var listState: l1.f_2? = null

    // Assigned in onCreateView before setContent; a composable reading it earlier would throw
    // UninitializedPropertyAccessException.
    lateinit var endRunReason: EndRunReason

    // Scoped to the hosting activity, so the tab selection made in onRaceEnded reaches state
    // shared outside this fragment.
    private val activityNavigationViewModel: ActivityNavigationViewModel by activityViewModels()

    // Taken once from the default locale when the fragment instance is constructed, as a language
    // code such as "en".
    var language: String = Locale.getDefault().language

    // Wraps PostRunContent and adds a confirm-only modal for runs that ended as Terminated.
    // isRaceDay is collected from the provider, so a change recomposes the whole screen with the
    // other run type.
    @Composable
    private fun MainContent() {
        // The initial value is computed only on first composition, so the modal opens at most once
        // per composition; after confirm, the flag stays false across recompositions.
        var showMockedGpsDialog by remember { mutableStateOf(endRunReason == EndRunReason.Terminated) }
        val isRaceDay by raceTimeStateProvider.isRaceDay.collectAsState()
        PostRunContent(isRaceDay)
        LaunchedEffect(isRaceDay) {}

        if (showMockedGpsDialog) {
            DialogModalFactory.baseDialog(
                title = stringResource(R.string.mocked_gps_title),
                description = stringResource(R.string.mocked_device_description),
                confirmButtonText = stringResource(R.string.mocked_pgs_button),
                onConfirm = { showMockedGpsDialog = false }
            )
        }
    }

    // Owns the screen's visible state through three flags. showSplashScreen starts true and the
    // splash clears it. On race day, Continue sets showJoinUs; otherwise Continue calls
    // onRaceEnded. The goal button sets showGoalSetting, and the goal dialog's third callback
    // swaps it for showJoinUs. Leaving the join view ends the race.
    @Composable
    fun PostRunContent(isRaceDay: Boolean) {
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current

        var showSplashScreen by remember { mutableStateOf(true) }
        var showGoalSetting by remember { mutableStateOf(false) }
        var showJoinUs by remember { mutableStateOf(false) }

        val configs by globalDataViewModel.configs.observeAsState()
        // The stored result is chosen by run type, so the race-day and practice results come from
        // different preferences depending on isRaceDay.
        val runResult by runConfigPreferences.lastRunResult(RunType.fromRaceDay(isRaceDay)).asLiveData()
            .observeAsState()
        // Defaults to true until the preference emits, so the first frame shows metric units.
        val isMetric by userPreferences.useMetricUnits().asLiveData().observeAsState(true)

        // Start values show a zero time as hours:minutes:seconds and a zero pace as
        // minutes:seconds.
        var elapsedTime by remember { mutableStateOf("00:00:00") }
        // Keyed on isMetric, so switching units rebuilds the zero distance in the new unit and
        // drops any value held under the old key.
        var distance by remember(isMetric) { mutableStateOf(formatDistance(0, isMetric)) }
        var points by remember { mutableStateOf(0) }
        var pace by remember { mutableStateOf("00:00") }

        LaunchedEffect(runResult, isMetric) {}

        val currentUserInfo by applicationAccountViewModel.currentUserInfo.observeAsState()
        // Both titles go through withDistanceUnit with isMetric, so their unit follows the user's
        // setting.
        val distanceTitle = withDistanceUnit(stringResource(R.string.demo_run_run_data__distance), isMetric)
        val paceTitle = withDistanceUnit(stringResource(R.string.demo_run_run_data__pace), isMetric)
        val globalConfig by userPreferences.globalConfig().collectAsState(initial = null)
        val raceTimeData by raceTimeStateProvider.raceTimeData.collectAsState()
        val participants by applicationAccountViewModel.participants.observeAsState()
        val currentParticipant by produceState<Any?>(initialValue = null) {}
        val mapView = MapUtils.rememberMapViewWithLifecycle()

        LaunchedEffect(Unit) {}

        LaunchedEffect(listState, configs) {}

        // navigationBarsPadding keeps everything above the system navigation bar. Children of a
        // Box draw in order, so the splash, goal and join overlays sit on top of the map column in
        // that order.
        Box(modifier = Modifier.navigationBarsPadding()) {
            Column(modifier = Modifier.fillMaxSize()) {
                // AndroidView calls factory only once, so it hosts the remembered mapView.
                // weight(1f) gives the map all the height the panel leaves.
                AndroidView(
                    factory = { mapView },
                    modifier = Modifier.weight(1f)
                )

                // The panel is composed only after the splash hides, so while the splash shows,
                // the map fills the whole column.
                if (!showSplashScreen) {
                    BottomDialog(
                        distanceTitle = distanceTitle,
                        distance = distance,
                        paceTitle = paceTitle,
                        pace = pace,
                        elapsedTime = elapsedTime,
                        raceYear = raceTimeData.year.toString(),
                        isRaceDay = isRaceDay,
                        onContinueCallback = {
                            if (isRaceDay) {
                                // On race day the primary button reaches this path after logging
                                // its event, and opens the join overlay instead of ending the
                                // race.
                                showJoinUs = true
                            } else {
                                onRaceEnded()
                            }
                        },
                        onGoalSettingButtonClick = { showGoalSetting = true },
                        onShareResultsClicked = {},
                    )
                }
            }

            // Only a run caught by the car fades the splash in; other reasons show it at once.
            // Every exit fades out.
            AnimatedVisibility(
                visible = showSplashScreen,
                enter = if (endRunReason == EndRunReason.CaughtByCar) fadeIn() else EnterTransition.None,
                exit = fadeOut(),
            ) {
                // The splash's end callback is the only shown path that clears showSplashScreen,
                // and so it reveals the panel.
                PostRunSplashScreenContent(
                    isRaceDay = isRaceDay,
                    endRunReason = endRunReason,
                    onAnimationEnded = { showSplashScreen = false }
                )
            }

            AnimatedVisibility(
                visible = showGoalSetting,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The activity is captured so the first goal-dialog callback can hand a back press
                // to it.
                val activity = requireActivity()
                GoalSettingDialog(
                    analytics,
                    points,
                    isMetric,
                    globalConfig,
                    { activity.onBackPressed() },
                    { showGoalSetting = false },
                    {
                        // Both flags change in one callback, so the goal dialog's fade-out and the
                        // join view's fade-in run at the same time.
                        showGoalSetting = false
                        showJoinUs = true
                    },
                )
            }

            AnimatedVisibility(
                visible = showJoinUs,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The second callback ends the race through onRaceEnded, the same exit the
                // non-race-day Continue takes.
                JoinUsView(
                    analytics,
                    {},
                    { onRaceEnded() },
                )
            }
        }
    }

    // A stateless results panel: every value and callback comes from the caller. It stacks an
    // optional title, a description that takes the race year, the large distance, a row with time
    // and pace split by a vertical rule, and two full-width buttons. The button labels and actions
    // are picked by isRaceDay.
    @Composable
    fun BottomDialog(
        distanceTitle: String,
        distance: String,
        paceTitle: String,
        pace: String,
        elapsedTime: String,
        raceYear: String,
        isRaceDay: Boolean,
        onContinueCallback: () -> Unit,
        onGoalSettingButtonClick: () -> Unit,
        onShareResultsClicked: () -> Unit,
    ) {
        // primary label, secondary label, primary click, secondary click
        val buttons = if (isRaceDay) {
            // On race day the primary button logs RaceDayContinue before continuing, and the
            // secondary button opens goal setting. The imported to chains the pair with the two
            // lambdas into four fields, read as first to fourth.
            Pair(R.string.race_day_results__button_label_1, R.string.race_day_results__button_label) to {
                analytics.logEvent(AnalyticsEvent.RaceDayContinue)
                onContinueCallback()
            } to onGoalSettingButtonClick
        } else {
            // Off race day the roles swap. The primary button shares results, and the label
            // race_day_results__button_label_1, primary on race day, moves to the secondary
            // button, which continues.
            Pair(R.string.your_results__button_label, R.string.race_day_results__button_label_1) to
                onShareResultsClicked to onContinueCallback
        }

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .background(Color.White)
                .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 24.dp)
        ) {
            // The uppercase title appears only off race day; on race day the description opens the
            // panel.
            if (!isRaceDay) {
                Text(
                    modifier = Modifier.padding(bottom = 12.dp),
                    text = stringResource(R.string.race_day_results_offline__title).uppercase(
                        Locale.getDefault()
                    ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h3,
                )
            }

            // raceYear is passed as a format argument, so both description strings are formatted
            // with the year.
            val description: String = stringResource(
                if (isRaceDay) R.string.race_day_results__description
                else R.string.race_day_results_offline__description,
                raceYear
            )
            Text(
                text = description,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5.copy(
                    color = DescriptionTextColor,
                    fontWeight = FontWeight.Normal
                ),
            )

            StatisticPage.Statistic(
                selectedTab = distanceTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                data = distance,
                fontSize = 72.sp,
                color = DistanceTextColor,
                titleFontSize = 14.sp,
                expandHeight = false,
            )

            Divider(
                modifier = Modifier.padding(top = 10.dp),
                color = DividerColor
            )

            // IntrinsicSize.Min sizes the row to its tallest statistic, which gives the divider's
            // fillMaxHeight a bounded height to fill.
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StatisticPage.Statistic(
                    selectedTab = stringResource(R.string.demo_run_run_data__time_h_m_s),
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 18.dp, bottom = 24.dp),
                    data = elapsedTime,
                    fontSize = 32.sp,
                    titleFontSize = 14.sp,
                    expandHeight = false,
                )

                // The 24dp bottom padding matches the statistics' bottom padding, so the rule
                // stops level with their content.
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp)
                        .padding(bottom = 24.dp),
                    color = DividerColor
                )

                StatisticPage.Statistic(
                    selectedTab = paceTitle,
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 18.dp, bottom = 24.dp),
                    data = pace,
                    fontSize = 32.sp,
                    titleFontSize = 14.sp,
                    expandHeight = false,
                )
            }

            // The third field holds the primary click and the fourth the secondary click, matching
            // the tuple built above.
            ButtonFactory.Button(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(buttons.first),
                onClick = buttons.third,
            )

            Spacer(
                modifier = Modifier
                    .height(8.dp)
            )

            ButtonFactory.Button(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                text = stringResource(buttons.second),
                textColor = PrimaryColor,
                onClick = buttons.fourth,
            )
        }
    }

    // Picks an animation, top offset, title and subtitle from the end reason. Any reason other
    // than UserEnded or CaughtByCar skips the splash entirely. A transition keyed on
    // isAnimationStarting flips once, when Lottie progress first exceeds zero, and then animates
    // the background, the text colour and the animation's alpha together. The splash ends when
    // progress reaches 1 or when the user taps anywhere.
    @Composable
    fun PostRunSplashScreenContent(
        isRaceDay: Boolean,
        endRunReason: EndRunReason,
        onAnimationEnded: () -> Unit,
    ) {
        // animation, top padding, title, subtitle
        val splash = when (endRunReason) {
            // UserEnded uses the race-ready animation on race day and the goal-hit one otherwise,
            // with no top offset; only the subtitle also depends on race day.
            EndRunReason.UserEnded -> Pair(
                if (isRaceDay) R.raw.race_day_ready else R.raw.race_goal_hit,
                0.dp
            ) to R.string.race_day_end_run_caught__great_job_on_the_preparation to
                (if (isRaceDay) R.string.race_day_end_run_caught__youre_ready_for_race_day
                else R.string.race_day_end_run_goal_met__amazingwork)
            // The catcher-car animation is pushed 250dp down, so the title column above stays
            // clear of it.
            EndRunReason.CaughtByCar -> Pair(R.raw.catcher_car_caught, 250.dp) to
                R.string.race_day_end_run_caught__uh_oh to R.string.race_day_end_run_caught__you_got_caught
            else -> {
                // Called during composition, it hides the parent's splash on the next
                // recomposition; returning here draws nothing in the meantime.
                onAnimationEnded()
                return
            }
        }
        val animation = splash.first
        val topPadding = splash.second
        val titleTextId = splash.third
        val subtitleTextId = splash.fourth

        // Starts true and is only ever set to false, so the transition runs one way, once.
        var isAnimationStarting by remember { mutableStateOf(true) }
        val transition = updateTransition(isAnimationStarting, label = "race end transition")
        // For UserEnded on race day, the background starts at RaceDayColor and animates to
        // SplashBackgroundColor; for CaughtByCar both states map to SplashBackgroundColor, so the
        // colour holds still.
        val backgroundColor by transition.animateColor(label = "backgroundColor") { endRunState ->
            if (endRunState && endRunReason == EndRunReason.UserEnded) {
                if (isRaceDay) RaceDayColor else PrimaryColor
            } else {
                SplashBackgroundColor
            }
        }

        // The animation starts invisible and fades in once Lottie has started playing.
        val lottieAlpha: Float by transition.animateFloat(label = "lottieAlpha") { endRunState ->
            if (endRunState) 0f else 1f
        }

        // CaughtByCar text starts in SplashBackgroundColor on a background of the same colour, so
        // it is hidden, then turns RaceDayColor. For UserEnded on race day, RaceDayColor text
        // starts on a RaceDayColor background and shows as the background shifts to
        // SplashBackgroundColor.
        val animatedTextColor by transition.animateColor(label = "animatedTextColor") { endRunState ->
            if (endRunState) {
                if (endRunReason != EndRunReason.UserEnded) SplashBackgroundColor
                else if (isRaceDay) RaceDayColor
                else PrimaryColor
            } else {
                RaceDayColor
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .composed {
                    // Inside composed, the interaction source is remembered per use of the
                    // modifier. indication = null drops the ripple, and a tap anywhere ends the
                    // splash early.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onAnimationEnded
                    )
                }
        ) {
            // Until the raw resource has loaded, progress stays at zero, so the transition and the
            // end check both wait for it.
            val lottieComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(animation))

            val progress by animateLottieCompositionAsState(
                lottieComposition,
                iterations = if (endRunReason == EndRunReason.CaughtByCar) 2 else 1
            )

            // Writing state during composition schedules another pass, and the isAnimationStarting
            // check limits that to a single write.
            if (progress > 0f && isAnimationStarting) isAnimationStarting = false

            // Progress reaches 1 only after all iterations, so CaughtByCar plays twice before this
            // fires, once when the end is reached.
            val isFinished = progress == 1f
            // Keyed on isFinished, the effect runs again when progress reaches 1 and then calls
            // the end callback only for the true key.
            LaunchedEffect(isFinished) { if (isFinished) onAnimationEnded() }

            // FillWidth scales the animation to the screen width, and the top offset chosen above
            // shifts it down.
            LottieAnimation(
                lottieComposition,
                progress,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = topPadding)
                    .alpha(lottieAlpha),
                contentScale = ContentScale.FillWidth
            )

            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 24.dp,
                        top = dimensionResource(id = R.dimen.post_run_sharing_top_padding),
                        end = 24.dp
                    )
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(titleTextId).uppercase(Locale.getDefault()),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h3.copy(color = animatedTextColor),
                )

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    text = stringResource(subtitleTextId).uppercase(Locale.getDefault()),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h1.copy(
                        color = animatedTextColor,
                        fontSize = with(LocalDensity.current) {
                            // Dp.toSp divides by the current font scale, so the subtitle keeps the
                            // dimension's physical size whatever the user's font scale is.
                            dimensionResource(id = R.dimen.post_run_you_are_ready_font_size).toSp()
                        }
                    )
                )
            }
        }
    }

    // Reached from the panel, the join view and the race-ended flow, so it can run more than once.
    // The destination check keeps a repeat call from pushing a second navigationFragment when it
    // is already current.
    private fun onRaceEnded() {
        // reset application state
        applicationRunningViewModel.onAction(RunningReadyAction)

        //switch bottom navigation to Run section
        activityNavigationViewModel.selectBottomNavigationItem(R.id.navigation_run)

        val navController = findNavController()

        // Inclusive true removes postRunFragment itself as well as anything above it.
        navController.popBackStack(R.id.postRunFragment, true)
        if (navController.currentDestination?.id != R.id.navigationFragment) {
            navController.navigate(R.id.navigationFragment, null)
        }
        Timber.d("onRaceEnded called")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The running state is read once here. Any state other than RunningEndedState falls back
        // to UserEnded, which shows the user-ended splash.
        val runningState = applicationRunningViewModel.runningState.value
        endRunReason = if (runningState is RunningEndedState) runningState.reason else EndRunReason.UserEnded

        return ComposeView(requireContext()).apply {
            setContent {
                // The theme is applied around the content, so the MaterialTheme.typography reads
                // in the panel and splash resolve to AppTypography.
                MaterialTheme(colors = AppColorPalette, typography = AppTypography) {
                    MainContent()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed. Any
        // value the flow emits, whatever it is, calls onRaceEnded, including one emitted as soon
        // as collection starts.
        userPreferences.raceEndedFlow().asLiveData().observe(viewLifecycleOwner) { onRaceEnded() }
    }
}
