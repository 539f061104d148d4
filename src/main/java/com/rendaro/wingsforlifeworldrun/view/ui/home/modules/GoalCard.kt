/*
 * Draws the home screen's goal card, followed by a divider, and switches between two layouts
 * depending on whether a goal was passed in. With a goal, the layout derives a catching distance
 * from the goal and then a time from the goal and that distance. It shows the goal, both figures
 * and a button over a background image with the catcher car. Without a goal, a basic card shows an
 * icon, texts, a button and the car image. In both layouts the button calls the same callback
 * supplied by the caller.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.domain.util.FractionalPrecision
import com.rendaro.wingsforlifeworldrun.domain.util.GoalCalculator
import com.rendaro.wingsforlifeworldrun.domain.util.calculateTime
import com.rendaro.wingsforlifeworldrun.domain.util.formatCatchingDistance
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistance
import com.rendaro.wingsforlifeworldrun.view.DrawableResources
import com.rendaro.wingsforlifeworldrun.view.IntegerResources
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.ButtonBackgroundColor
import com.rendaro.wingsforlifeworldrun.view.theme.PrimaryTextColor
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.CatcherCarImage
import com.rendaro.wingsforlifeworldrun.view.ui.common.TextWithUnit
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatLocalizedString
import com.rendaro.wingsforlifeworldrun.view.ui.common.getLocalizedStringByFlag
import com.rendaro.wingsforlifeworldrun.view.ui.common.subView
import java.util.Locale

/**
 * Public entry point. The divider is emitted after the card in every case, so it always sits below
 * whichever layout is chosen.
 */
@Composable
fun GoalCardView(
    goal: Int?,
    isMetric: Boolean,
    carName: String?,
    launchGoalSettingCallback: () -> Unit
) {
    GoalCard(goal, isMetric, carName, launchGoalSettingCallback)

    CardDivider()
}

@Composable
private fun GoalCard(
    goal: Int?,
    isMetric: Boolean,
    carName: String?,
    onSetGoalClicked: () -> Unit,
) {
    // This must be read from the raw parameter before the fallback below removes the null.
    // Otherwise every call would take the current-goal branch.
    val hasGoal = goal != null
    // Falls back to the default goal resource when no goal is set
    val goalDistance = goal ?: integerResource(id = IntegerResources.defaultGoal)
    if (hasGoal) {
        CurrentGoalContent(carName, goalDistance, isMetric, onSetGoalClicked)
    } else {
        MissingGoalContent(carName, onSetGoalClicked)
    }
}

@Composable
private fun CurrentGoalContent(
    carName: String?,
    goal: Int,
    isMetric: Boolean,
    onSetGoalClicked: () -> Unit
) {
    val catchingDistance = GoalCalculator.calculateCatchingDistance(goal)
    // The time can be null, and the time cell below then shows the unavailable text instead. It
    // depends on both the goal and the catching distance, so the order of these two steps matters.
    val time = calculateTime(goal, catchingDistance, isMetric)

    Column(
        modifier = Modifier
            .background(Color.Green)
    ) {
        // Children of this box are stacked. The full-width image sets the box height, the title
        // column is drawn over its top-left corner, and the car is pinned to the bottom-end corner
        // over both.
        Box(modifier = Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(id = DrawableResources.goalCardBackground),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )

            Column(modifier = Modifier.padding(24.dp)) {
                // The title is uppercased with the device's default locale, so the casing rules
                // follow the user's language.
                Text(
                    text = stringResource(id = StringResources.goalCardTitle).uppercase(Locale.getDefault()),
                    modifier = Modifier.padding(bottom = 20.dp),
                    style = MaterialTheme.typography.h3
                )

                // The goal is formatted with shortened precision, and the unit label is chosen by
                // the same metric flag so the number and unit agree.
                TextWithUnit(
                    text = formatDistance(goal, isMetric, FractionalPrecision.Shortened),
                    previousUnitText = getLocalizedStringByFlag(isMetric),
                    fontColor = PrimaryTextColor,
                    unitColor = PrimaryTextColor,
                )
            }

            // The car gets a fixed 175 by 80 dp box. The end and bottom padding are applied after
            // the size, so they shrink the drawn image inside that box rather than enlarging it.
            CatcherCarImage(
                carName = carName,
                modifier = Modifier
                    .width(175.dp)
                    .height(80.dp)
                    .padding(end = 30.dp, bottom = 8.dp)
                    .align(Alignment.BottomEnd),
            )
        }

        Column(
            modifier = Modifier.padding(
                start = 24.dp,
                end = 30.dp,
                bottom = 24.dp
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = 20.dp)
            ) {
                // The weights of 2 and 3 here and in the next cell split the row width 2 to 5 and
                // 3 to 5. On a 300 dp row that gives 120 dp and 180 dp.
                subView(
                    desc = stringResource(id = StringResources.catchingDistanceLabel),
                    time = formatCatchingDistance(catchingDistance),
                    modifier = Modifier.weight(2f),
                    fontSize = MaterialTheme.typography.h3.fontSize,
                    descFontSize = MaterialTheme.typography.caption.fontSize,
                    isHighlighted = false,
                    isCentered = false
                )
                // The label is localised with the metric flag, so its unit wording matches the
                // time computed for that unit system.
                subView(
                    desc = formatLocalizedString(
                        stringResource(id = StringResources.timeLabel),
                        isMetric
                    ),
                    time = time ?: stringResource(id = StringResources.timeUnavailable),
                    modifier = Modifier.weight(3f),
                    fontSize = MaterialTheme.typography.h3.fontSize,
                    descFontSize = MaterialTheme.typography.caption.fontSize,
                    isHighlighted = false,
                    isCentered = false
                )
            }
            // The lambda defers the callback until the button is tapped, and the same callback is
            // used by the missing-goal layout.
            ActionButton(
                text = stringResource(id = StringResources.setGoalButton),
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = ButtonBackgroundColor),
                onClick = { onSetGoalClicked() }
            )
        }
    }
}

@Composable
private fun MissingGoalContent(carName: String?, onSetGoalClicked: () -> Unit) {
    // The content lambda uses a two-dimensional align, which means it runs in a box scope supplied
    // by the basic card. The car is bottom-centred at a fixed 120 dp height, with its width taken
    // from the image.
    BasicCard(
        icon = DrawableResources.missingGoalIcon,
        title = StringResources.missingGoalTitle,
        description = StringResources.missingGoalDescription,
        buttonText = StringResources.missingGoalButton,
        onBtnClick = onSetGoalClicked,
        content = {
            CatcherCarImage(
                carName = carName,
                modifier = Modifier
                    .height(120.dp)
                    .wrapContentWidth()
                    .padding(bottom = 8.dp)
                    .align(Alignment.BottomCenter),
            )
        }
    )
}
