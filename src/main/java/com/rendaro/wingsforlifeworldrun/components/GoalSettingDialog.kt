/*
 * Shows a full-screen dialog where the user picks a distance goal with a slider, sees the race
 * time and minimum pace that follow from it, and then saves or closes. GoalSettingContent logs a
 * partner-viewed event once and opens the Dialog. It hands DialogContent a composable lambda that
 * draws the partner logo at a height DialogContent chooses. DialogContent keeps the slider value
 * in its own remembered state, so each slider move recomposes it and recomputes the time, the
 * hours/minutes/seconds split, the pace and the distance text. The chosen goal only leaves through
 * onSaveGoal when the save button is pressed; closing drops it.
 */
package com.rendaro.wingsforlifeworldrun.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import coil.compose.rememberImagePainter

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.ui.login.LoginPageFactory
import com.rendaro.wingsforlifeworldrun.util.FractionalPrecision

import app.analytics.GoalSettingEvent
import app.analytics.TrainingPartnerClickedEvent
import app.analytics.TrainingPartnerViewedEvent

import java.util.Locale

import shared.AccentColor
import shared.ButtonBackgroundColor
import shared.CaptionColor
import shared.FooterBackgroundColor
import shared.TextColor
import shared.Utils
import shared.distanceUnitLabel
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistance
import com.rendaro.wingsforlifeworldrun.domain.util.formatPace
import shared.paceUnitLabel

import time.SECONDS_PER_HOUR
import time.SECONDS_PER_MINUTE

@Composable
fun GoalSettingContent(
    analytics: Analytics?,
    goalValue: Int,
    isMetric: Boolean,
    globalConfig: GlobalConfig?,
    onTrainingPartnerClicked: (String) -> Unit,
    dismissCallback: () -> Unit,
    onSaveGoalCallback: (Int) -> Unit,
) {
    // Keyed on Unit, this effect runs once each time the dialog enters composition, so
    // slider-driven recompositions do not log the viewed event again.
    LaunchedEffect(Unit) {
        // When globalConfig, its partner or the partner name is null, the elvis returns from the
        // effect and nothing is tracked. When analytics is null, the event is never built.
        analytics?.trackEvent(
            TrainingPartnerViewedEvent(
                globalConfig
                    ?.partner
                    ?.name ?: return@LaunchedEffect,
            ),
        )
    }

    // usePlatformDefaultWidth = false lets DialogContent's fillMaxSize span the whole window
    // instead of the platform's narrower dialog width.
    Dialog(
        onDismissRequest = dismissCallback,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        // The trainingPartner lambda draws nothing when globalConfig or its partner is null, which
        // leaves the partner section empty. Otherwise it gives the logo the requested height, with
        // half of it as top padding. For example, a height of 80dp leaves 40dp of space above a
        // 40dp logo.
        DialogContent(
            analytics = analytics,
            goalValue = goalValue,
            isMetric = isMetric,
            dismissCallback = dismissCallback,
            trainingPartner = { height ->
                val partner = globalConfig?.partner
                if (globalConfig != null && partner != null) {
                    // Clickable without ripple indication
                    val partnerModifier =
                        Modifier
                            .height(height)
                            .padding(top = height / 2)
                            .composed {
                                // composed gives remember a composition scope, so the same
                                // MutableInteractionSource is kept across recompositions of the
                                // modifier.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) {
                                    // The partner link is only handed to onTrainingPartnerClicked
                                    // when a URL exists, but the click event below is tracked
                                    // either way.
                                    partner.url?.let {
                                        onTrainingPartnerClicked(it)
                                    }
                                    analytics?.trackEvent(TrainingPartnerClickedEvent(partner.name))
                                }
                            }
                    // resolveImageUrl is only called when the logo has a key.
                    val imageUrl = partner.logo.key?.let { globalConfig.resolveImageUrl(it) } ?: ""
                    // FillHeight scales the logo to the padded height, so its width follows the
                    // image's aspect ratio.
                    Image(
                        painter = rememberImagePainter(imageUrl),
                        contentDescription = null,
                        modifier = partnerModifier,
                        contentScale = ContentScale.FillHeight,
                    )
                }
            },
            onSaveGoal = onSaveGoalCallback,
        )
    }
}

@Composable
fun TitleText(
    modifier: Modifier = Modifier,
    title: String,
    color: Color = TextColor,
) {
    // The title is upper-cased with the device's default locale. Its style is h4, overridden by
    // the given colour and a size taken from a dimension resource.
    StyledText(
        title.uppercase(Locale.getDefault()),
        modifier,
        MaterialTheme.typography.h4.merge(
            TextStyle(
                color = color,
                fontSize = with(LocalDensity.current) {
                    // Dp.toSp divides by the density's font scale, so the title renders at the
                    // dimension's dp size whatever the system font scale is.
                    dimensionResource(R.dimen.goal_setting_title_font_size).toSp()
                },
            ),
        ),
    )
}

@Composable
private fun DialogContent(
    analytics: Analytics?,
    goalValue: Int,
    isMetric: Boolean,
    dismissCallback: () -> Unit,
    trainingPartner: @Composable (Dp) -> Unit,
    onSaveGoal: (Int) -> Unit,
) {
    // remember has no key, so goal is seeded from goalValue only on first composition. A later
    // goalValue from the caller does not reset a slider the user has moved.
    var goal by remember { mutableStateOf(goalValue) }

    // goalTime is split into seconds below, and together with goal it also feeds formatPace.
    val goalTime = Utils.getGoal(goal)
    val paceText = formatPace(goal, goalTime, isMetric)

    // Split the goal time into hours, minutes and seconds
    val hours = (goalTime / SECONDS_PER_HOUR).toInt()
    // With 3600 seconds per hour and 60 per minute, a goalTime of 5025 gives hours 1, minutes 1425
    // / 60 = 23 and seconds 45. toInt drops any fraction.
    val minutes = (goalTime % SECONDS_PER_HOUR / SECONDS_PER_MINUTE).toInt()
    val seconds = (goalTime % SECONDS_PER_MINUTE).toInt()

    // The height is read here and passed into the trainingPartner lambda, so the caller's logo
    // never picks its own size.
    val partnerHeight = dimensionResource(R.dimen.goal_setting_training_partner_height)

    ConstraintLayout(
        modifier =
        Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        // The header is pinned to the parent top and the footer to the parent bottom. The partner
        // section sits under the header, and the content column fills whatever height remains
        // between the partner section and the footer.
        val (header, partnerSection, dialogContent, dialogFooter) = createRefs()

        Box(
            modifier =
            Modifier
                .wrapContentHeight()
                .constrainAs(header) {
                    width = Dimension.matchParent
                    top.linkTo(parent.top)
                },
        ) {
            // The close button tracks GoalSettingEvent.Closed before dismissing, and never calls
            // onSaveGoal, so the slider value is discarded.
            LoginPageFactory.Header(
                showLogo = false,
                title =
                stringResource(
                    R.string.race_day_results__button_label,
                ).uppercase(Locale.getDefault()),
                trailingContent = {
                    ButtonFactory.CloseButton(
                        onClick = {
                            analytics?.trackEvent(GoalSettingEvent.Closed)
                            dismissCallback()
                        },
                    )
                },
            )
        }

        Box(
            modifier =
            Modifier
                .wrapContentHeight()
                .constrainAs(partnerSection) {
                    width = Dimension.matchParent
                    top.linkTo(header.bottom)
                },
        ) {
            trainingPartner(partnerHeight)
        }

        Column(
            modifier =
            Modifier
                .wrapContentHeight()
                .padding(
                    start = 32.dp,
                    end = 32.dp,
                )
                .constrainAs(dialogContent) {
                    width = Dimension.matchParent
                    // fillToConstraints stretches the column to the space between the two links
                    // below, so it shrinks as the partner section or footer grows.
                    height = Dimension.fillToConstraints
                    top.linkTo(partnerSection.bottom)
                    bottom.linkTo(dialogFooter.top)
                },
        ) {
            TitleText(
                title = stringResource(
                    id = R.string.account_set_a_goal_details_empty__on_race_day_you_will_have,
                ),
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Bottom,
            ) {
                // Hours are not padded, while minutes and seconds are zero-padded to two digits.
                // For example, 1 hour, 5 minutes and 7 seconds shows as 1, 05 and 07.
                TextWithUnit(
                    amount = "%01d".format(hours),
                    unit = stringResource(R.string.home_pre_race_not_reg__hrs),
                )
                TextWithUnit(
                    amount = "%02d".format(minutes),
                    unit = stringResource(R.string.home_pre_race_not_reg__min),
                )
                TextWithUnit(
                    amount = "%02d".format(seconds),
                    unit = stringResource(R.string.home_pre_race_not_reg__sec),
                )
            }

            TitleText(
                modifier =
                Modifier.padding(
                    top = dimensionResource(R.dimen.goal_setting_padding),
                ),
                title = stringResource(
                    id = R.string.account_set_a_goal_details_empty__to_run_a_minimum_pace_of,
                ),
            )

            // The pace string and its unit both depend on isMetric; paceUnitLabel gets the min/mi
            // string and the flag to choose between them.
            TextWithUnit(
                modifier =
                Modifier.padding(
                    top = 4.dp,
                ),
                amount = paceText,
                unit = paceUnitLabel(
                    stringResource(R.string.set_goal_min_mi),
                    isMetric,
                ),
            )

            Text(
                modifier =
                Modifier.padding(
                    top = dimensionResource(R.dimen.goal_setting_padding),
                ),
                text =
                stringResource(
                    id = R.string.account_set_a_goal_details_empty__before_the_catcher_car_catches_you,
                ),
                style = MaterialTheme.typography.h5.copy(
                    color = CaptionColor,
                    fontWeight = FontWeight.Medium,
                ),
            )
        }

        // Background is applied before padding, so the footer colour also covers the 32dp and 24dp
        // padding.
        Column(
            modifier =
            Modifier
                .background(FooterBackgroundColor)
                .padding(horizontal = 32.dp, vertical = 24.dp)
                .constrainAs(dialogFooter) {
                    width = Dimension.matchParent
                    bottom.linkTo(parent.bottom)
                },
        ) {
            TitleText(
                title = stringResource(
                    R.string.account_set_a_goal_details_empty__distance,
                ),
            )

            // The distance is shown with shortened fractional precision in the accent colour, at a
            // size converted from a dimension in the same way as TitleText.
            TextWithUnit(
                amount = formatDistance(
                    goal,
                    isMetric,
                    FractionalPrecision.Shortened,
                ),
                unit = distanceUnitLabel(isMetric),
                textColor = AccentColor,
                fontSize = with(LocalDensity.current) {
                    dimensionResource(R.dimen.goal_setting_goal_number_font_size).toSp()
                },
                unitColor = TextColor,
            )

            // The range comes from integer resources for the minimum and maximum goal in meters.
            // onValueChange truncates each float with toInt, so goal stays whole meters, and every
            // change recomposes the time, pace and distance above.
            Slider(
                modifier =
                Modifier
                    .padding(
                        bottom = dimensionResource(R.dimen.goal_setting_padding),
                    ),
                value = goal.toFloat(),
                valueRange =
                integerResource(R.integer.min_distance_goal_in_meters).toFloat()
                    .rangeTo(integerResource(R.integer.max_distance_goal_in_meters).toFloat()),
                colors =
                SliderDefaults.colors(
                    thumbColor = AccentColor,
                    activeTrackColor = AccentColor,
                ),
                onValueChange = { value ->
                    goal = value.toInt()
                },
            )

            // Tapping tracks the goal and the unit flag, then passes the current goal to
            // onSaveGoal. The button does not call dismissCallback itself.
            ButtonFactory.ActionButton(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ButtonBackgroundColor,
                ),
                text =
                stringResource(
                    R.string.account_set_a_goal_details_empty__button_label,
                ),
                onClick = {
                    analytics?.trackGoalSet(goal, isMetric)
                    onSaveGoal(goal)
                },
            )
        }
    }
}
