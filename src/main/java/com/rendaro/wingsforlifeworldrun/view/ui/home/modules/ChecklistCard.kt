/*
 * Builds the home screen's race-day checklist cards in Jetpack Compose. HomeAppRunCheckList and
 * HomeFlagshipRunCheckList turn flags and callbacks into lists of ChecklistItem and pass them to
 * HomeCheckList, a shared collapsible card with a header, a message, optional always-visible
 * content and an animated body. For the app-run list, RaceDayReadyModule sits in between: it
 * counts finished steps, picks the single item that shows a button, and opens the card while such
 * a step exists. It also adds a StepProgressBar under the message. ChecklistItemView draws each
 * row, and the expanded flags live in rememberSaveable state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.ContextCompat.startActivity
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.iconBackgroundColor
import com.rendaro.wingsforlifeworldrun.view.theme.semiTransparent
import com.rendaro.wingsforlifeworldrun.view.ui.common.ImageButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.ModuleSpacer
import java.util.Locale

/**
 * Builds four steps in a fixed order: ticket, location, audio, battery. The order matters because
 * RaceDayReadyModule gives the button to the first eligible unfinished step. The location
 * description switches on isSuccessTwo, and the audio description switches on isGreyOutAudio.
 */
@Composable
fun HomeAppRunCheckList(
    packageName: String?,
    isSuccessOne: Boolean,
    isActionable: Boolean,
    isSuccessTwo: Boolean,
    isSuccessThree: Boolean,
    onConfirmAudioClicked: () -> Unit,
    isGreyOutAudio: Boolean,
    isSuccessBattery: Boolean,
    onRegisterNowClicked: () -> Unit,
    locationPermissionCallback: () -> Unit,
    trackTurnGpsOn: () -> Unit,
    trackRegisterNowClicked: () -> Unit
) {
    // The context is read during composition so that the battery action, which runs later on a
    // click, can reach PowerManager and start activities.
    val context = LocalContext.current
    // The isActionable passed for the ticket step is replaced, because RaceDayReadyModule sets
    // every item's flag.
    RaceDayReadyModule(
        items = listOf(
            ChecklistItem(
                icon = R.drawable.ic_ticket,
                isSuccess = isSuccessOne,
                isActionable = isActionable,
                title = stringResource(R.string.home_race_day_not_registered_register_to_run),
                description = stringResource(R.string.home_pre_race_not_reg__description_s1),
                buttonLabel = stringResource(R.string.home_pre_race_not_reg__sort),
                action = {
                    onRegisterNowClicked()
                    trackRegisterNowClicked()
                }
            ),
            ChecklistItem(
                icon = R.drawable.ic_globe,
                isSuccess = isSuccessTwo,
                title = stringResource(R.string.home_pre_race_not_reg__title_s2),
                description = if (isSuccessTwo)
                    stringResource(R.string.contents__raceday_checklist_turn_location_on_text_always)
                else
                    stringResource(R.string.raceday_checklist__turn_location_on_text),
                buttonLabel = stringResource(R.string.home_pre_race_not_reg__sort_s2),
                action = {
                    locationPermissionCallback()
                    trackTurnGpsOn()
                }
            ),
            ChecklistItem(
                icon = R.drawable.ic_audio,
                isSuccess = isSuccessThree,
                isGreyOut = isGreyOutAudio,
                title = stringResource(R.string.home_pre_race_not_reg__title_s3),
                description = if (isGreyOutAudio)
                    stringResource(R.string.checklist_racedayaudio_notyetavailable)
                else
                    stringResource(R.string.home_pre_race_not_reg__description_s3),
                buttonLabel = stringResource(R.string.home_pre_race_not_reg__sort_s3),
                action = {
                    if (!isGreyOutAudio) {
                        // The callback is skipped while audio is greyed out. RaceDayReadyModule
                        // also never makes a greyed-out step actionable, so this guard only
                        // matters if the action is reached another way.
                        onConfirmAudioClicked()
                    }
                }
            ),
            ChecklistItem(
                icon = R.drawable.ic_battery_optimization,
                isSuccess = isSuccessBattery,
                title = stringResource(R.string.contents__home_race_day_title_battery_optimization),
                description = stringResource(R.string.contents__home_pre_race_not_reg_description_battery_optimization),
                buttonLabel = stringResource(R.string.contents__home_pre_race_not_reg_learn_more),
                action = {
                    val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    val isIgnoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(packageName)
                    if (isIgnoringBatteryOptimizations) {
                        // When the app is already exempt from battery optimization, the user is
                        // sent to the general settings screen. runCatching swallows any failure to
                        // start it, so the click then simply does nothing.
                        runCatching {
                            val intent = Intent().apply {
                                action = Settings.ACTION_SETTINGS
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity be called from a
                                // context that is not an Activity.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            }
                            context.startActivity(intent)
                        }
                    } else {
                        // The exemption request action only exists from API level M, so on older
                        // devices this branch launches nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            runCatching {
                                val intent = Intent().apply {
                                    action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                                    // The package URI names this app as the subject of the
                                    // exemption request.
                                    data = Uri.parse("package:$packageName")
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                }
                                // This uses ContextCompat.startActivity with a null options
                                // bundle, and any failure is again swallowed by runCatching.
                                startActivity(context, intent, null)
                            }
                        }
                    }
                }
            )
        )
    )
}

/**
 * A collapsible card whose expansion state is owned by the caller. The card only reports the
 * requested new value through onExpandToggle, and the caller must write it back for anything to
 * change. secondContent is always shown under the message, while firstContent appears only while
 * the card is expanded.
 */
@Composable
fun HomeCheckList(
    title: String,
    message: String,
    isExpanded: Boolean,
    onExpandToggle: (Boolean) -> Unit,
    firstContent: @Composable () -> Unit,
    secondContent: @Composable (() -> Unit)? = null
) {

    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = semiTransparent)
            .padding(horizontal = 24.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 26.dp, bottom = 24.dp)
        ) {
            // fillToConstraints limits the title to the space before the icon, so a long title
            // wraps instead of running under it.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                val (titleText, expandIcon) = createRefs()
                // The string is resolved here because stringResource is composable and cannot be
                // called inside the semantics lambda.
                val selected = stringResource(R.string.accessibility_selected)

                Text(
                    modifier = Modifier
                        .constrainAs(titleText) {
                            start.linkTo(parent.start)
                            end.linkTo(expandIcon.start)
                            width = Dimension.fillToConstraints
                        }
                        .semantics(mergeDescendants = true) {
                            // When expanded, screen readers hear the title, a comma, and the
                            // accessibility_selected string. When collapsed, they hear the title
                            // alone.
                            contentDescription =
                                if (isExpanded) title + "," + selected else title
                            // The accessibility click asks for the opposite of the current state
                            // and returns true to report the action as handled.
                            onClick {
                                onExpandToggle(isExpanded.not())
                                return@onClick true
                            }
                        },
                    style = MaterialTheme.typography.button,
                    text = title
                )

                // The icon shows ic_next when expanded and ic_prev when collapsed. Its semantics
                // are cleared so it is not announced separately from the title.
                Icon(
                    painter = painterResource(
                        if (isExpanded) R.drawable.ic_next else R.drawable.ic_prev
                    ),
                    modifier = Modifier
                        .constrainAs(expandIcon) {
                            end.linkTo(parent.end)
                            centerVerticallyTo(parent)
                        }
                        .clearAndSetSemantics { },
                    contentDescription = null,
                    tint = Color.White
                )
            }

            Spacer(Modifier.height(4.dp))

            Text(
                text = message,
                style = MaterialTheme.typography.body1,
            )

            // This sits inside the padded header column, so it stays visible when the card is
            // collapsed. In RaceDayReadyModule it is the progress bar.
            secondContent?.invoke()
        }

        // On expand, the body grows downward from its top edge while fading in. On collapse, it
        // shrinks back toward the top and fades out.
        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
            exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
        ) {
            firstContent.invoke()
        }
    }

    // ModuleSpacer is emitted after the column, outside the semi-transparent background, as a
    // sibling in the caller's layout.
    ModuleSpacer()
}

/**
 * These three fixed items go straight to HomeCheckList, not through RaceDayReadyModule. Their
 * isActionable and isSuccess are never reassigned, so whether each button shows depends on the
 * values ChecklistItem gives them.
 */
@Composable
fun HomeFlagshipRunCheckList(
    onNavigateToFlagshipDetail: () -> Unit,
    onGetDirectionClicked: () -> Unit,
) {
    // The list is not remembered, so it is rebuilt on every recomposition. The bib number item has
    // no button label or action.
    val checklistItems = listOf(
        ChecklistItem(
            icon = R.drawable.ic_ticket,
            padding = false,
            title = stringResource(R.string.event_details_title),
            description = stringResource(R.string.event_details_description),
            buttonLabel = stringResource(R.string.event_details_button),
            action = { onNavigateToFlagshipDetail() }
        ),
        ChecklistItem(
            icon = R.drawable.ic_start_number,
            padding = false,
            title = stringResource(R.string.bib_number__page_title),
            description = stringResource(R.string.start_number_description)
        ),
        ChecklistItem(
            icon = R.drawable.ic_location_point,
            padding = false,
            title = stringResource(R.string.new_meetup_starting_point),
            description = stringResource(R.string.event_details_description),
            buttonLabel = stringResource(R.string.get_directions),
            action = { onGetDirectionClicked() },
        )
    )
    // The card starts collapsed, and only the user's toggle changes it. The value survives
    // configuration changes.
    val expanded = rememberSaveable { mutableStateOf(false) }
    HomeCheckList(
        title = stringResource(R.string.race_day_checklist_flagship_participant_title),
        message = stringResource(R.string.race_day_checklist_flagship_participant_description),
        isExpanded = expanded.value,
        onExpandToggle = { isExpanded -> expanded.value = isExpanded },
        firstContent = {
            checklistItems.forEach { ChecklistItemView(it) }
        }
    )
}

@Composable
private fun RaceDayReadyModule(items: List<ChecklistItem>) {
    // The tally is overwritten from the items on every recomposition. Holding it in state gives
    // the LaunchedEffect below a key. For example, isSuccess values true, false, null, true give a
    // tally of 2.
    val completeStepsTally = rememberSaveable { mutableIntStateOf(0) }
    completeStepsTally.intValue = items.map { if (it.isSuccess == true) 1 else 0 }.sum()
    val expanded = rememberSaveable { mutableStateOf(false) }

    // Only the first unfinished step that is not greyed out shows its action. Only isSuccess ==
    // false qualifies. A null isSuccess is neither done nor eligible, so such a step never gets
    // the button.
    val actionableIndex = items.indexOfFirst { it.isSuccess == false && it.isGreyOut != true }
    // Items are mutated in place before they are drawn, so every list the caller passes has at
    // most one actionable item.
    items.forEachIndexed { index, item ->
        item.isActionable = index == actionableIndex
        item.padding = false
    }
    // Keyed on the tally, this runs on first composition and whenever the number of finished steps
    // changes. It opens the card if a step is actionable and closes it if none is. A manual toggle
    // holds only until the tally changes. For example, if the user collapses the card and then
    // grants location, the tally goes from 1 to 2 and the card reopens if another step is still
    // eligible.
    LaunchedEffect(completeStepsTally.intValue) {
        expanded.value = actionableIndex != -1
    }

    // The progress total is items.size, so greyed-out steps and steps with a null isSuccess still
    // count toward it.
    HomeCheckList(
        title = stringResource(R.string.home_pre_race_not_reg__get_race_day_ready),
        message = stringResource(R.string.home_pre_race_not_reg__description),
        isExpanded = expanded.value,
        onExpandToggle = { isExpanded -> expanded.value = isExpanded },
        firstContent = {
            items.forEach { ChecklistItemView(it) }
        },
        secondContent = {
            completeStepsTally.intValue.let { StepProgressBar(totalSteps = items.size, currentStep = it) }
        }
    )
}

@Composable
private fun ChecklistItemView(item: ChecklistItem) {

    // A button needs both conditions: isSuccess must be exactly false and the item must be marked
    // actionable. A null isSuccess therefore hides it.
    val isActionable = item.isSuccess == false && item.isActionable
    // The actionable row gets no bottom padding, while every other row gets 24dp.
    val padding = if (isActionable) 0 else 24
    Row(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = padding.dp)
    ) {
        Box(modifier = Modifier.wrapContentWidth()) {
            // requiredSize keeps the icon disc at 64dp even if the incoming constraints are
            // smaller. The disc uses the icon background color at 30% alpha.
            Surface(
                modifier = Modifier
                    .requiredSize(64.dp)
                    .align(Alignment.TopCenter),
                shape = CircleShape,
                color = iconBackgroundColor.copy(alpha = 0.3f)
            ) {
                Icon(
                    painter = painterResource(item.icon),
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }

        Spacer(modifier = Modifier.width(16.dp))

        // As the only weighted child, this column takes all the width left after the icon and the
        // 16dp spacer. The weight value 3 has no effect relative to its siblings.
        Box(modifier = Modifier.weight(3f, true)) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Row {
                    // The title is anchored to the top-start of a layout that wraps its content.
                    ConstraintLayout(Modifier.wrapContentSize()) {
                        val titleText = createRef()
                        Text(
                            style = MaterialTheme.typography.button,
                            text = item.title,
                            modifier = Modifier.constrainAs(titleText) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                            },
                            color = Color.White
                        )
                    }
                }

                Text(
                    style = MaterialTheme.typography.body1,
                    text = item.description,
                    modifier = Modifier.fillMaxWidth()
                )

                if (isActionable) {
                    // The label is uppercased with the device's default locale. The 0.4 alpha
                    // applies only to greyed-out items, which never become actionable in
                    // RaceDayReadyModule's lists, so buttons there always render at full opacity.
                    ImageButton(
                        modifier = Modifier
                            .wrapContentSize()
                            .alpha(if (item.isGreyOut == true) 0.4f else 1f),
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        label = item.buttonLabel.uppercase(Locale.getDefault()),
                        onClick = { item.action() }
                    )
                }
            }
        }
    }
}

/**
 * Draws an 8dp grey track, a white fill proportional to currentStep over totalSteps, and a
 * "current/total" label under the fill.
 */
@Composable
private fun StepProgressBar(totalSteps: Int, currentStep: Int) {
    ConstraintLayout(
        Modifier.wrapContentSize()
    ) {
        // Despite its name, this value is used as a dp margin, so the track is inset by 0.05dp on
        // each side rather than by a percentage.
        val progressPaddingPercentage = 0.05

        val (progressBarBg, progress, stepsText) = createRefs()
        Box(
            Modifier
                .constrainAs(progressBarBg) {
                    start.linkTo(parent.start, progressPaddingPercentage.dp)
                    end.linkTo(parent.end, progressPaddingPercentage.dp)
                    centerVerticallyTo(parent)
                }
                .height(8.dp)
                .fillMaxWidth()
                .background(Color(148, 175, 191))
        )
        // The fill is constrained to the track's edges and vertically aligned with it.
        Box(
            Modifier
                .constrainAs(progress) {
                    start.linkTo(progressBarBg.start)
                    end.linkTo(progressBarBg.end)
                    // The fill width is a fraction of the track, for example 2 of 4 steps gives
                    // 0.5. A horizontalBias of 0 pins the narrower fill to the track's start.
                    width = Dimension.percent(currentStep / totalSteps.toFloat())
                    horizontalBias = 0f
                    top.linkTo(progressBarBg.top)
                    bottom.linkTo(progressBarBg.bottom)
                }
                .fillMaxWidth()
                .height(8.dp)
                .background(color = Color.White)
        )
        // The label is centred under the fill rather than the track, so it moves as progress
        // grows. At 1/4, for example, it sits under the first quarter.
        Text(
            style = MaterialTheme.typography.caption,
            text = "$currentStep/$totalSteps",
            modifier = Modifier.constrainAs(stepsText) {
                start.linkTo(progress.start)
                end.linkTo(progress.end)
                top.linkTo(progress.bottom)
            },
            color = Color.White
        )
    }
}
