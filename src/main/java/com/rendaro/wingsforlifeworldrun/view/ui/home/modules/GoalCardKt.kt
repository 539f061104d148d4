/*
 * Renders the home screen's goal card, choosing its content by whether a goal distance is present,
 * and always ending with a divider. With no distance, MissingGoalContent fills a BasicCard with
 * fixed goal-setting texts, a background, a button and the catcher car image. With a distance,
 * CurrentGoalContent asks SplitTimes for the time that matches the distance, derives a pace from
 * that time, and shows the distance, time and pace over a background image. Both contents pass the
 * same callback to their buttons, and CurrentGoalContent accepts null to hide its button.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.util.SplitTimes
import com.rendaro.wingsforlifeworldrun.domain.util.formatHoursMinutesSeconds
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistanceAtLeastOne
import com.rendaro.wingsforlifeworldrun.domain.util.distanceInUnit
import com.rendaro.wingsforlifeworldrun.domain.util.formatMinutesSeconds
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.StableImage
import com.rendaro.wingsforlifeworldrun.view.ui.common.SubView
import com.rendaro.wingsforlifeworldrun.view.ui.common.TextWithUnit
import com.rendaro.wingsforlifeworldrun.view.ui.common.getLocalizedStringByFlag
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatWithDistanceUnit
import com.rendaro.wingsforlifeworldrun.view.ui.common.CatcherCarImage
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import java.util.Locale

/**
 * When a goal is not registered, the card indicates that fact.
 * Otherwise, it displays all the metrics related to the goal.
 */
@Composable
fun GoalCard(
  minGoalCatcherCarDistance: Int?,
  isMetric: Boolean,
  formattedCatcherCarImageUrl: String?,
  launchGoalSettingCallback: () -> Unit,
) {
  // The choice of content rests on the nullable parameter itself, not on goalDistance, which is
  // never null after the fallback below.
  val hasGoal = minGoalCatcherCarDistance != null
  // The integer resource is read on every composition, even when a distance is given.
  val goalDistance =
    minGoalCatcherCarDistance ?: integerResource(R.integer.min_distance_goal_in_meters)
  // Each branch is a separate composable, so only one of the two layouts ever appears above the
  // divider.
  if (hasGoal) {
    CurrentGoalContent(
      formattedCatcherCarImageUrl,
      goalDistance,
      isMetric,
      launchGoalSettingCallback
    )
  } else {
    MissingGoalContent(
      formattedCatcherCarImageUrl,
      launchGoalSettingCallback
    )
  }
  // Drawn after either branch, so the divider follows the card whatever its content.
  CardDivider()
}

/**
 * Holds no state: the whole card is BasicCard filled with fixed resources, and only the image URL
 * and the callback vary.
 */
@Composable
fun MissingGoalContent(
  formattedCatcherCarImageUrl: String?,
  launchGoalSettingCallback: () -> Unit
) {
  BasicCard(
    imageResource = R.drawable.missing_goal_background,
    titleResource = R.string.home_pre_race_not_reg__title_goal,
    descriptionResource = R.string.home_pre_race__calculate_catcher_car_distance_text,
    buttonTextRes = R.string.home_pre_race_not_reg__button_label_goal,
    buttonCallback = launchGoalSettingCallback,
    content = {
      CatcherCarImage(
        Modifier
          .size(width = 175.dp, height = 80.dp)
          .padding(bottom = 8.dp),
        formattedCatcherCarImageUrl,
      )
    }
  )
}

/**
 * Builds an image header, then a row of time and pace, then an optional button, stacked in one
 * Column.
 */
@Suppress("LongMethod")
@Composable
fun CurrentGoalContent(
  formattedCatcherCarImageUrl: String?,
  minGoalCatcherCarDistance: Int,
  isMetric: Boolean,
  launchGoalSettingCallback: (() -> Unit)? = null
) {
  // The goal time is a Long count of seconds for the distance in meters, and both the time shown
  // and the pace are derived from it.
  val goalTime = SplitTimes.timeForDistance(minGoalCatcherCarDistance.toDouble())
  // Null when the distance in the display unit is not positive, which makes the pace fall back to
  // a placeholder further down.
  val minPace = formatPace(minGoalCatcherCarDistance, goalTime, isMetric)
  Column(modifier = Modifier.background(Color.LightGray)) {
    // The Box stacks the Row on top of the background image, which fills the width and sets the
    // height of the header.
    Box(modifier = Modifier.fillMaxWidth()) {
      StableImage(
        R.drawable.current_goal_background,
        Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
      )
      // SpaceBetween pushes the label column and the car image to opposite edges, and bottom
      // alignment lines them up on their lower edges.
      Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
      ) {
        Column(modifier = Modifier.padding(24.dp)) {
          // The label is upper-cased with the device's default locale.
          Text(
            text =
              stringResource(R.string.account_about_you__your_goal_label)
                .uppercase(Locale.getDefault()),
            style =
              MaterialTheme.typography
                .h3
                .copy(
                  fontSize =
                    with(LocalDensity.current) {
                      // The heading size is a dimension resource turned into sp through the
                      // current density, so it overrides the h3 size.
                      dimensionResource(R.dimen.home_card_heading_font_size).toSp()
                    }
                ),
            modifier = Modifier.padding(bottom = 20.dp)
          )
          // Shows the distance formatted by formatDistanceAtLeastOne, with the unit word picked by
          // the metric flag.
          TextWithUnit(
            data = minGoalCatcherCarDistance.formatDistanceAtLeastOne(isMetric),
            unit = getLocalizedStringByFlag(isMetric),
            dataColor = ThemeColors.Forest,
            unitColor = ThemeColors.Forest
          )
        }
        CatcherCarImage(
          Modifier
            .width(175.dp)
            .height(80.dp)
            .padding(end = 30.dp, bottom = 8.dp),
          formattedCatcherCarImageUrl,
        )
      }
    }
    Column(
      modifier =
        Modifier
          .padding(
            start = 24.dp,
            end = 30.dp,
            bottom = 24.dp
          )
    ) {
      // wrapContentWidth keeps the row only as wide as its two entries and the 72 dp gap between
      // them.
      Row(
        modifier =
          Modifier
            .wrapContentWidth()
            .padding(bottom = 20.dp),
        verticalAlignment = Alignment.Bottom
      ) {
        SubView(
          title =
            stringResource(
              R.string.account_about_you__goal_max_time_lbl
            ),
          data = formatHoursMinutesSeconds(goalTime),
          dataColor = MaterialTheme.typography.caption.color,
          alignEnd = false,
          fillWidth = false
        )
        Spacer(modifier = Modifier.width(72.dp))
        // The pace title is combined with the distance unit, so the label states per what unit the
        // pace is given.
        val minPaceUnit = formatWithDistanceUnit(
          stringResource(R.string.account_about_you__goal_min_pace_lbl),
          isMetric
        )

        // Example: if the distance in the unit is 10 and the goal time is 3000 seconds, formatPace
        // passes 300 seconds to formatMinutesSeconds; a distance of 0 gives null and the
        // placeholder string.
        val formatPaceStat = minPace ?: stringResource(id = R.string.pace_placeholder)

        SubView(
          title = minPaceUnit,
          data = formatPaceStat,
          dataColor = MaterialTheme.typography.caption.color,
          alignEnd = false,
          fillWidth = false
        )
      }
      // CurrentGoalContent can be called without a callback, and then no button is drawn.
      if (launchGoalSettingCallback != null) {
        // The click lambda is remembered keyed on the callback, so a new one is made only when a
        // different callback arrives.
        ActionButton(
          modifier = Modifier.fillMaxWidth(),
          colors =
            ButtonDefaults.buttonColors(
              ThemeColors.Red
            ),
          text = stringResource(R.string.account_about_you__change_goal_btn_lbl),
          onClick = remember(launchGoalSettingCallback) { { launchGoalSettingCallback() } }
        )
      }
    }
  }
}

/**
 * The pace (minutes and seconds per kilometre, or per mile) that covers [distance] meters in
 * [time] seconds; null for no distance.
 */
private fun formatPace(distance: Int, time: Long, isMetric: Boolean): String? =
  distanceInUnit(distance, isMetric).takeIf { it > 0 }?.let { formatMinutesSeconds((time / it).toLong()) }
