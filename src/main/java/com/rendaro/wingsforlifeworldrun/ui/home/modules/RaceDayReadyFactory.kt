/*
 * Builds a race-day readiness checklist for the home screen with Jetpack Compose. HomeCheckList
 * turns boolean status flags into ChecklistItem values with click callbacks, and passes them to
 * RaceDayReadyModule along with two tip items that have no action. RaceDayReadyModule counts the
 * succeeded items, feeds that count to a segmented StepProgressBar, and animates the item cards
 * and the tips section in and out; ChecklistItemView draws each card. A remembered string state in
 * HomeCheckList opens a web view dialog when it is set to a non-empty value and closes it when it
 * is cleared.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.components.CardFactory
import com.rendaro.wingsforlifeworldrun.components.WebViewDialogFactory
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import java.util.Locale
import com.rendaro.wingsforlifeworldrun.view.theme.checklistColors
import com.rendaro.wingsforlifeworldrun.view.theme.checklistTypography
import com.rendaro.wingsforlifeworldrun.view.theme.descriptionTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.progressBarColor

@Suppress("UNUSED_PARAMETER")
class RaceDayReadyFactory {
    /**
     * The composables live in the companion object, so callers reach them through the class name
     * without creating an instance.
     */
    companion object {
        @Composable
        fun ChecklistItemView(
            checklistItem: ChecklistItem
        ) {
            // The theme wraps the whole card, so every MaterialTheme.colors and
            // MaterialTheme.typography read below resolves to the checklist palette and type scale
            // rather than the app's outer theme.
            MaterialTheme(colors = checklistColors, typography = checklistTypography) {
                // A nullable flag counts only when it is exactly true, so null acts like false.
                // Grey-out takes priority over success: an item with isGreyOut true shows
                // Indeterminate even if isSuccess is also true.
                val state = if (checklistItem.isGreyOut == true) ToggleableState.Indeterminate
                else if (checklistItem.isSuccess == true) ToggleableState.On
                else ToggleableState.Off

                // The card has square corners, no shadow and a 2 dp outline in the primary colour.
                // Its minimum height of 120 dp keeps short cards the same size as the others.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 120.dp),
                    backgroundColor = MaterialTheme.colors.background,
                    shape = RoundedCornerShape(corner = CornerSize(0.dp)),
                    elevation = 0.dp,
                    border = BorderStroke(2.dp, MaterialTheme.colors.primary),
                ) {
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                modifier = Modifier
                                    .width(24.dp)
                                    .height(24.dp),
                                painter = painterResource(id = checklistItem.imageId),
                                contentDescription = null
                            )
                            // weight(1f) gives the title all the width left between the 24 dp icon
                            // and the optional checkbox, so a long title wraps instead of pushing
                            // the checkbox off the row.
                            Text(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 14.dp, end = 16.dp),
                                text = checklistItem.title,
                                style = MaterialTheme.typography.h3
                            )
                            // The checkbox appears only for actionable items. Its null onClick
                            // makes it display-only, so its state comes solely from the item's
                            // flags.
                            if (checklistItem.isActionable) {
                                TriStateCheckbox(
                                    state = state,
                                    onClick = null
                                )
                            }
                        }
                        Spacer(modifier = Modifier
                            .size(16.dp))
                        Text(
                            text = checklistItem.message,
                            style = MaterialTheme.typography.body2,
                            color = Color.White
                        )
                        // Both conditions must hold: tip items pass isActionable false, and an
                        // item left at the default empty label gets no button.
                        if (checklistItem.isActionable && checklistItem.buttonLabel.isNotEmpty()) {
                            Spacer(modifier = Modifier
                                .size(16.dp))
                            // The button is disabled while the item is greyed out. The click
                            // invokes the item's callback only when one is set, so a null
                            // onButtonClicked makes the click do nothing.
                            OutlinedButton(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(48.dp),
                                enabled = checklistItem.isGreyOut != true,
                                shape = RoundedCornerShape(4.dp),
                                border = BorderStroke(
                                    width = 2.dp,
                                    color = MaterialTheme.colors.primary
                                ),
                                onClick = {
                                    checklistItem.onButtonClicked?.invoke()
                                }
                            ) {
                                Text(
                                    modifier = Modifier
                                        .padding(8.dp),
                                    text = checklistItem.buttonLabel,
                                    style = MaterialTheme.typography.h5
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Assembles four status items, in the order ticket, location, audio and battery, plus two
         * tips, and renders them through RaceDayReadyModule. The ticket and location buttons go to
         * caller callbacks, while the battery button opens this composable's own dialog.
         */
        @Composable
        fun HomeCheckList(
            analytics: Analytics,
            config: GlobalConfig?,
            ticketAvailable: Boolean,
            globeAvailable: Boolean,
            audioAvailable: Boolean,
            onConfirmAudioClicked: () -> Unit,
            audioGreyOut: Boolean,
            batteryOptimized: Boolean,
            showDialogCallback: (String) -> Unit,
            locationPermissionCallback: () -> Unit,
        ) {
            // Holds the address for the battery dialog. An empty string means the dialog is
            // closed. The value is remembered, so it survives recompositions caused by new flag
            // values.
            val showDialog = remember {
                mutableStateOf("")
            }
            val items = listOf(
                ChecklistItem(
                    imageId = R.drawable.ic_ticket,
                    isSuccess = ticketAvailable,
                    title = stringResource(id = R.string.home_race_day_not_registered_register_to_run),
                    message = stringResource(id = R.string.home_pre_race_not_reg__description_s1),
                    buttonLabel = stringResource(id = R.string.home_pre_race_not_reg__sort),
                    onButtonClicked = { showDialogCallback(config?.toString().orEmpty()) }
                ),
                ChecklistItem(
                    imageId = R.drawable.ic_globe,
                    isSuccess = globeAvailable,
                    title = stringResource(id = R.string.home_pre_race_not_reg__title_s2),
                    message = stringResource(id = R.string.home_pre_race_not_reg__description_s2),
                    buttonLabel = stringResource(id = R.string.home_pre_race_not_reg__sort_s2),
                    onButtonClicked = { locationPermissionCallback() }
                ),
                ChecklistItem(
                    imageId = R.drawable.ic_audio,
                    isSuccess = audioAvailable,
                    isGreyOut = audioGreyOut,
                    title = stringResource(id = R.string.home_pre_race_not_reg__title_s3),
                    message = stringResource(id = R.string.home_pre_race_not_reg__description_s3),
                    buttonLabel = stringResource(id = R.string.home_pre_race_not_reg__sort_s3),
                    onButtonClicked = remember(audioGreyOut, onConfirmAudioClicked) {
                        // Keyed on both inputs, so the lambda is rebuilt only when grey-out or the
                        // caller's callback changes. The grey-out check inside it is a second
                        // guard on top of the disabled button.
                        return@remember { if (!audioGreyOut) onConfirmAudioClicked() }
                    }
                ),
                ChecklistItem(
                    imageId = R.drawable.ic_battery_optimization,
                    isSuccess = batteryOptimized,
                    title = stringResource(id = R.string.contents__home_race_day_title_battery_optimization),
                    message = stringResource(id = R.string.contents__home_pre_race_not_reg_description_battery_optimization),
                    buttonLabel = stringResource(id = R.string.contents__home_pre_race_not_reg_learn_more),
                    onButtonClicked = { showDialog.value = config?.toString().orEmpty() }
                ),
            )

            RaceDayReadyModule(
                checklistItems = items,
                hotTipsItems = listOf(
                    ChecklistItem(
                        imageId = R.drawable.ic_bag,
                        isActionable = false,
                        title = stringResource(id = R.string.home_pre_race_not_reg__title_t1),
                        message = stringResource(id = R.string.home_pre_race_not_reg__description_t1)
                    ),
                    ChecklistItem(
                        imageId = R.drawable.ic_start_list,
                        isActionable = false,
                        title = stringResource(id = R.string.home_pre_race_not_reg__title_t2),
                        message = stringResource(id = R.string.home_pre_race_not_reg__description_t2)
                    )
                )
            )

            CardFactory()

            // The dialog exists only while the state is non-empty. Clearing the state through its
            // callback removes it from composition.
            if (showDialog.value.isNotEmpty()) {
                WebViewDialogFactory(
                    title = R.string.account_settings__account_settings_battery_optimization,
                    urlAddress = showDialog.value,
                    callback = remember(showDialog) {
                        // The key is the remembered state holder itself, which stays the same
                        // object across recompositions, so this lambda is created once. It resets
                        // the value to empty to close the dialog.
                        return@remember { showDialog.value = "" }
                    }
                )
            }
        }

        /**
         * Shows the tips header followed by one card per tip, with 24 dp between cards.
         */
        @Composable
        fun HotTipsModule(
            hotTipsItems: List<ChecklistItem>,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // The header is upper-cased with the device's default locale, so casing rules
                // follow the user's language.
                Text(
                    text = stringResource(id = R.string.home_pre_race_not_reg_last_minute_tips).uppercase(Locale.getDefault()),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Start)
                        .padding(vertical = 16.dp),
                    style = MaterialTheme.typography.h4
                )
                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    // map is used only to emit one ChecklistItemView per tip; the list it returns
                    // is discarded.
                    hotTipsItems.map {
                        RaceDayReadyFactory.ChecklistItemView(it)
                    }
                }
            }
        }

        @Composable
        fun RaceDayReadyModule(
            checklistItems: List<ChecklistItem>,
            hotTipsItems: List<ChecklistItem>,
        ) {
            // The count is stored in state so that the LaunchedEffect below can use it as a key.
            var succeededChecks by remember {
                mutableStateOf(0)
            }
            // Recomputed on every recomposition from the current items. For example, with ticket
            // true, location false, audio null and battery true, the count is 2, because null adds
            // nothing.
            succeededChecks = checklistItems.map {
                if (it.isSuccess == true) 1 else 0
            }.sum()
            var collapsed by remember {
                mutableStateOf(true)
            }

            // Runs on first composition and again whenever the count changes. It sets collapsed to
            // true while fewer than all items have succeeded: 2 of 4 gives true, and 4 of 4 gives
            // false. A manual toggle holds only until the count next changes. An empty item list
            // gives 0 < 0, so collapsed becomes false.
            LaunchedEffect(succeededChecks) {
                collapsed = succeededChecks < checklistItems.size
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 24.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 26.dp, bottom = 24.dp)
                ) {
                    // The title is constrained between the parent's start and the toggle image's
                    // start with fillToConstraints, so long text wraps before reaching the arrow.
                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        val (title, toggle) = createRefs()

                        Text(
                            modifier = Modifier
                                .constrainAs(title) {
                                    top.linkTo(anchor = parent.top)
                                    start.linkTo(anchor = parent.start)
                                    end.linkTo(anchor = toggle.start)
                                    width = Dimension.fillToConstraints
                                },
                            text = stringResource(id = R.string.home_pre_race_not_reg__title_s1_2),
                            style = MaterialTheme.typography.h4
                        )

                        // Tapping the arrow flips collapsed, which shows or hides the animated
                        // section below.
                        Image(
                            modifier = Modifier
                                .constrainAs(toggle) {
                                    top.linkTo(anchor = parent.top)
                                    end.linkTo(anchor = parent.end)
                                }
                                .clickable { collapsed = !collapsed },
                            painter = painterResource(id = R.drawable.scroll_down),
                            contentDescription = "Scroll down"
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = stringResource(id = R.string.home_pre_race_not_reg__description),
                        style = MaterialTheme.typography.body1.merge(
                            TextStyle(color = descriptionTextColor, lineHeight = 24.sp)
                        )
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // One bar segment is drawn per checklist item, and one is filled per succeeded
                    // item.
                    RaceDayReadyFactory.StepProgressBar(checklistItems.size, succeededChecks, progressBarColor)
                }
                // The card list is visible while collapsed is true. It grows downward from its top
                // edge and shrinks back toward it, fading at the same time.
                AnimatedVisibility(
                    visible = collapsed,
                    enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                    exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(24.dp)
                    ) {
                        // Status cards come first and the tips section follows in the same column,
                        // so both appear and disappear together.
                        checklistItems.forEach {
                            RaceDayReadyFactory.ChecklistItemView(it)
                        }
                        RaceDayReadyFactory.HotTipsModule(hotTipsItems = hotTipsItems)
                    }
                }
            }
        }

        /**
         * Draws maxSteps segments, each 32 by 4 dp, in a row with 4 dp gaps. Segments with an
         * index below currentStep use the full colour; the rest use 30% alpha. For example,
         * maxSteps 4 and currentStep 2 give two solid and two faded segments, 4×32 + 3×4 = 140 dp
         * wide. A maxSteps of 0 draws nothing, and a currentStep at or above maxSteps fills every
         * segment.
         */
        @Composable
        fun StepProgressBar(
            maxSteps: Int = 3,
            currentStep: Int = 1,
            color: Color
        ) {
            ConstraintLayout(
                modifier = Modifier.wrapContentSize()
            ) {
                // A reference is created for every segment before any is constrained, so each
                // segment can link to the end of the one before it.
                val steps = List(maxSteps) { createRef() }
                steps.forEachIndexed { index, step ->
                    Box(
                        modifier = Modifier
                            .constrainAs(step) {
                                top.linkTo(anchor = parent.top)
                                // Only the first segment attaches to the parent's start. Every
                                // later one chains off its predecessor, which makes the row's
                                // total width depend on the segment count.
                                if (index == 0) start.linkTo(anchor = parent.start)
                                else start.linkTo(anchor = steps[index - 1].end, margin = 4.dp)
                            }
                            .size(width = 32.dp, height = 4.dp)
                            .background(color = if (index < currentStep) color else color.copy(alpha = 0.3f))
                    )
                }
            }
        }
    }

    /**
     * Groups a constraint-layout reference with a start and an end vertical anchor in one value.
     */
    data class Block(
        val ref: ConstrainedLayoutReference,
        val start: ConstraintLayoutBaseScope.VerticalAnchor,
        val end: ConstraintLayoutBaseScope.VerticalAnchor
    )

    /**
     * Carries the display data and behaviour for one card. isSuccess and isGreyOut are nullable,
     * and only a value of true changes the checkbox state. The defaults describe an actionable
     * item with the globe icon, no button label and no click callback, so such an item shows a
     * checkbox but no button.
     */
    data class ChecklistItem(
        val imageId: Int = R.drawable.ic_globe,
        val isSuccess: Boolean? = false,
        val isGreyOut: Boolean? = false,
        val isActionable: Boolean = true,
        val title: String,
        val message: String,
        val buttonLabel: String = "",
        val onButtonClicked: (() -> Unit)? = null
    )
}
