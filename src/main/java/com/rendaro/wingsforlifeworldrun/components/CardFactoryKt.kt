/*
 * Builds the Compose cards of a home screen: the goal, switch location, registration, race result,
 * background image and donation cards. GoalCard and ResultCard read flows from UserPreferences,
 * turn them into Compose state and hand plain values to stateless content composables.
 * IndividualAppRunCard, OrganizedAppRunCard and RegisterCallToActionCard all fill the slots of
 * RegisterTemplateCard, whose image comes from resolveImageUrl or falls back to a local drawable.
 * Cards report user actions only through the callback lambdas they receive. DonationCard keeps a
 * saved URL in state, and a web dialog stays open while that URL is non-blank.
 */
package com.rendaro.wingsforlifeworldrun.components

import android.view.ViewGroup
import android.webkit.WebView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.asLiveData

import coil.compose.rememberImagePainter

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import com.rendaro.wingsforlifeworldrun.domain.entity.DonationData
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.ui.home.modules.BasicCard
import com.rendaro.wingsforlifeworldrun.ui.home.modules.HeaderFactory
import com.rendaro.wingsforlifeworldrun.ui.running.StatisticPage
import com.rendaro.wingsforlifeworldrun.util.FractionalPrecision
import com.rendaro.wingsforlifeworldrun.util.RunResult

import java.util.Locale

import logging.Logger

import theme.GoalCalculator
import com.rendaro.wingsforlifeworldrun.view.theme.accentColor
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistance
import com.rendaro.wingsforlifeworldrun.domain.util.formatPace
import theme.formatUnit
import com.rendaro.wingsforlifeworldrun.view.theme.progressBackgroundColor
import com.rendaro.wingsforlifeworldrun.view.theme.progressColor
import com.rendaro.wingsforlifeworldrun.view.theme.statisticTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.switchLocationBackground
import com.rendaro.wingsforlifeworldrun.view.theme.titleTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.wingsforlifeRed
import theme.withPaceUnit

import time.formatDuration

import app.analytics.AnalyticsEvent

@Composable
fun CardDivider(
    modifier: Modifier = Modifier
) {
    // The caller's modifier is chained after the fixed full width, 16dp height and red background,
    // so it adds to that strip rather than replacing it.
    Spacer(Modifier
        .fillMaxWidth()
        .height(16.dp)
        .background(wingsforlifeRed)
        .then(modifier)
    )
}

/**
 * Renders a goal the user has already set. The image box shows the label and the formatted
 * distance, with an optional web-loaded image placed over it. Below that sit the max time and min
 * pace statistics and a button that only forwards to launchGoalSettingCallback.
 */
@Composable
fun CurrentGoalContent(imageUrl : String?, minDistanceInMeters: Int, isKm : Boolean, launchGoalSettingCallback: () -> Unit) {
    // maxTime is computed once and feeds both the pace calculation and the displayed duration, so
    // the two figures always come from the same value.
    val maxTime = GoalCalculator.maxTimeForDistance(minDistanceInMeters)
    val minPace = formatPace(minDistanceInMeters, maxTime, isKm)

    Column(modifier = Modifier.background(Color.d)) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(id = R.drawable.current_goal_background),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.e
            )

            Column(modifier = Modifier.padding(24.dp)) {
                Text(
                    text = stringResource(R.string.account_about_you__your_goal_label).uppercase(Locale.getDefault()),
                    modifier = Modifier.padding(bottom = 20.dp),
                    style = MaterialTheme.typography.c
                )

                // Uses Shortened precision for the goal distance, whereas ResultCardContent calls
                // formatDistance with its default precision.
                val formatedGoalDistance = minDistanceInMeters.formatDistance(isKm, FractionalPrecision.Shortened)
                val formatedUnit = isKm.formatUnit()

                TextWithUnit(
                    firstLineText = formatedGoalDistance,
                    secondLineText = formatedUnit,
                    firstLineColor = statisticTextColor,
                    secondLineColor = statisticTextColor
                )
            }

            // The WebView is composed only for a non-null, non-blank URL; a null or blank URL
            // leaves the image box without an overlay.
            imageUrl?.takeIf{ it.isNotBlank() }?.let { goalImageUrl ->
                AndroidView(
                    factory = { ctx ->
                        WebView(ctx).apply {
                            // MATCH_PARENT makes the WebView fill the 175x80dp area that the
                            // modifier below reserves for it.
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT)
                            settings.builtInZoomControls = false
                        }
                    },
                    modifier = Modifier
                        .width(175.dp)
                        .height(80.dp)
                        .padding(end = 30.dp, bottom = 8.dp)
                        .align(Alignment.i),
                    update = { webView ->
                        webView.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT)
                        webView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                        webView.webViewClient = GoalImageWebViewClient(webView)
                        webView.loadUrl(goalImageUrl)
                    }
                )
            }
        }

        Column(modifier = Modifier.padding(start = 24.dp, end = 30.dp, bottom = 24.dp)) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
                .padding(bottom = 20.dp)) {
                // The weights 2F and 3F split the row 2:3, so max time takes 40% of the width and
                // min pace takes 60%.
                StatisticPage.StatisticValue(
                    stringResource(R.string.account_about_you__goal_max_time_lbl),
                    Modifier.weight(2F),
                    formatDuration(maxTime),
                    24.sp,
                    labelFontSize = 14.sp,
                    isHighlighted = false,
                    isCompact = false
                )
                StatisticPage.StatisticValue(
                    stringResource(R.string.account_about_you__goal_min_pace_lbl).withPaceUnit(isKm),
                    Modifier.weight(3F),
                    minPace,
                    24.sp,
                    labelFontSize = 14.sp,
                    isHighlighted = false,
                    isCompact = false
                )
            }

            ButtonFactory.ButtonRed(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = accentColor),
                label = stringResource(id = R.string.account_about_you__change_goal_btn_lbl),
                onClick = { launchGoalSettingCallback.invoke() }
            )
        }
    }
}

/**
 * Shows the not-yet-set goal state by filling BasicCard with fixed string and drawable resources.
 * onClick becomes the card's button action. A 120dp WebView is added under the same non-blank URL
 * rule as CurrentGoalContent.
 */
@Composable
fun MissingGoalContent(imageUrl : String?, onClick: () -> Unit) {
    BasicCard(
        headline = R.string.home_pre_race_not_reg__title_goal,
        body = R.string.home_pre_race__calculate_catcher_car_distance_text,
        buttonLabel = R.string.home_pre_race_not_reg__button_label_goal,
        onButtonClick = onClick,
        imageRes = R.drawable.missing_goal_background,
        content = {

            imageUrl?.takeIf{ it.isNotBlank() }?.let { url ->
                AndroidView(modifier = Modifier
                    .height(120.dp)
                    .wrapContentWidth()
                    .padding(bottom = 8.dp)
                    .align(Alignment.h),
                    factory = { ctx ->
                        WebView(ctx).apply {
                            settings.builtInZoomControls = false
                        }
                    },
                    update = {
                        it.loadUrl(url)
                    })
            }
        }
    )
}

/**
 * Chooses between the two goal layouts. A goal counts as set exactly when the observed user info
 * has a non-null goalDistance. Both layouts receive the same goal image URL from the global
 * config, and both route their button to launchGoalSettingCallback.
 */
@Composable
fun GoalCard(userPreferences: UserPreferences, launchGoalSettingCallback: () -> Unit) {
    // observeAsState has no initial value here, so it starts as null. Until user info arrives,
    // currentGoal is false and MissingGoalContent is shown.
    val isGoalSetState = userPreferences.currentUserInfoFlow().asLiveData().observeAsState()
    val currentGoal = isGoalSetState.value?.goalDistance != null
    val currentGoalDistance = isGoalSetState.value?.goalDistance
        ?: integerResource(R.integer.min_distance_goal_in_meters)
    // Starts as true, so distances and paces are shown in kilometres until the preference flow
    // emits.
    val isKm = userPreferences.isKmFlow().asLiveData().observeAsState(true)
    // Stays null until the config flow emits; the safe-call chain then passes a null URL, and
    // neither goal layout composes a WebView.
    val configState = userPreferences.globalConfigFlow().collectAsState(null)

    if(currentGoal) {
        CurrentGoalContent(configState.value?.studentConfiguration?.goalImage?.url,
            currentGoalDistance, isKm.value, launchGoalSettingCallback)
    } else {
        MissingGoalContent(configState.value?.studentConfiguration?.goalImage?.url, launchGoalSettingCallback)
    }
}

/**
 * Makes a full-width clickable text. The clickable sits before the padding in the chain, so the
 * whole padded 20dp area reacts to taps.
 */
@Composable
fun SwitchLocationCard(analytics: Analytics?, switchLocationCallback: () -> Unit) {
    Text(text = stringResource(id = R.string.switch_location_button_label ),
        modifier = Modifier
            .fillMaxWidth()
            .background(switchLocationBackground)
            .clickable {
                // With a null analytics, tracking is skipped, but the callback still runs.
                analytics?.trackEvent(AnalyticsEvent.SwitchLocation)
                switchLocationCallback.invoke()
            }
            .padding(20.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.e.merge(
            TextStyle(
                color = titleTextColor,
                fontWeight = FontWeight.g,
                textDecoration = TextDecoration.c
            )
        )
    )
}

/**
 * Fills the template for a run done on one's own path. The image URL is adapted to the screen by
 * resolveImageUrl, and individual_app_run_placeholder is used while loading, on error or when no
 * URL resolves.
 */
@Composable
fun IndividualAppRunCard(config: GlobalConfig?, url: String?, showDetailCallback: () -> Unit) {
    RegisterTemplateCard(
        title1 = selectedCheckNotRegistered,
        titleRes = R.string.location_selector_switch_ticket__participate_in_your_own_path_text,
        imageUrl = resolveImageUrl(config, url),
        placeholderRes = R.drawable.individual_app_run_placeholder,
        title2 = titleIar,
        message2 = stringResource(R.string.account_registration_not_registered_native_mobile__description_1),
        button = {
            ButtonFactory.ButtonRed(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = accentColor),
                label = stringResource(id = R.string.race_details_button_label),
                onClick = showDetailCallback
            )
        }
    )
}

/**
 * Same template as IndividualAppRunCard, but the lower title is the caller's title2 string in a
 * Text, and it uses its own placeholder drawable.
 */
@Composable
fun OrganizedAppRunCard(config: GlobalConfig?, title2: String, url: String?, showDetailCallback: () -> Unit) {
    RegisterTemplateCard(
        title1 = selectedCheck,
        titleRes = R.string.description,
        imageUrl = resolveImageUrl(config, url),
        placeholderRes = R.drawable.organized_app_run_placeholder,
        title2 = { Text(text = title2, style = MaterialTheme.typography.c) },
        message2 = stringResource(R.string.account_registration_not_registered_native_mobile__description_1),
        button = {
            ButtonFactory.ButtonRed(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = accentColor),
                label = stringResource(id = R.string.race_details_button_label),
                onClick = showDetailCallback
            )
        }
    )
}

/**
 * Passes imageUrl as null, so the card always shows the register_cta drawable. The button keeps
 * ButtonRed's default colors, records the SwitchLocation event when analytics is present, and then
 * calls registerCallback.
 */
@Composable
fun RegisterCallToActionCard(analytics: Analytics?, registerCallback: () -> Unit) {
    RegisterTemplateCard(
        title1 = findLocation,
        titleRes = R.string.account_registration__find_a_location_txt,
        imageUrl = null,
        placeholderRes = R.drawable.register_cta,
        title2 = togetherForGoodCause,
        message2 = stringResource(R.string.account_registration__100_percentage_of_entry_fees_txt),
        button = {
            ButtonFactory.ButtonRed(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(id =
                R.string.account_registration_not_registered_registration_tab__button_label_2),
                onClick = {
                    analytics?.trackEvent(AnalyticsEvent.SwitchLocation)
                    registerCallback.invoke()
                }
            )
        }
    )
}

/**
 * Lays out three fixed sections in order: an upper column with the title1 slot and the titleRes
 * text, a full-width image, and a lower column with the title2 slot, message2 and the button slot.
 * Callers control only the slot contents, the texts and the image source.
 */
@Composable
fun RegisterTemplateCard(
    title1: @Composable () -> Unit,
    titleRes: Int,
    imageUrl: String?,
    placeholderRes: Int,
    title2: @Composable () -> Unit,
    message2: String,
    button: @Composable () -> Unit
) {
    Column(modifier = Modifier
        .background(Color.d)) {

        Column(modifier = Modifier.padding(24.dp)) {
            title1()

            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(10.dp))

            val title = stringResource(titleRes)

            Text(
                text = title,
                style = MaterialTheme.typography.e.merge(
                    TextStyle(
                        color = titleTextColor,
                        fontWeight = FontWeight.g,
                        fontFamily = FontFamily(Font(R.font.tglt))
                    )
                )
            )
        }

        // A non-blank URL gets a Coil painter that shows placeholderRes while loading and after a
        // failed load; a null or blank URL uses the drawable directly. The aspect ratio matches
        // the divisor in resolveImageUrl, so the requested image size fits this box.
        Image(
            painter = imageUrl?.takeIf{ it.isNotBlank() }?.let {
                rememberImagePainter(data = it, builder = {
                    placeholder(placeholderRes)
                    error(placeholderRes)
                })
            } ?: painterResource(id = placeholderRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.7772512F),
            contentScale = ContentScale.c)

        Column(modifier = Modifier.padding(24.dp)) {
            title2()

            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(8.dp))

            Text(
                text = message2,
                style = MaterialTheme.typography.e.merge(
                    TextStyle(
                        color = titleTextColor,
                        fontWeight = FontWeight.g,
                        fontFamily = FontFamily(Font(R.font.tglt))
                    )
                )
            )

            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(16.dp))

            button.invoke()
        }
    }
}

/**
 * Turns the unit preference into state, defaulting to kilometres, and delegates all drawing to
 * ResultCardContent.
 */
@Composable
fun ResultCard(
    runResult: RunResult,
    userPreferences: UserPreferences,
    showWebViewCallback: () -> Unit
) {
    val isKm = userPreferences.isKmFlow().asLiveData().observeAsState(true)

    return ResultCardContent(runResult, isKm.value, showWebViewCallback)
}

/**
 * Shows a finished run: a headline, the distance with its unit, and time and pace side by side.
 * The button only forwards to showWebViewCallback.
 */
@Composable
fun ResultCardContent(
    runResult: RunResult,
    isKm: Boolean,
    showWebViewCallback: () -> Unit
) {
    // A null duration shows the elapsed_time_placeholder string instead of an empty cell.
    val resultDurationValue = runResult.duration ?: stringResource(R.string.elapsed_time_placeholder)
    val resultDistanceValue = runResult.distance.formatDistance(isKm)
    // pace(isKm) may return null, for example when no pace can be given; the pace_placeholder
    // string is shown instead.
    val resultPaceValue = runResult.pace(isKm) ?: stringResource(R.string.pace_placeholder)

    Column(modifier = Modifier
        .fillMaxWidth()
        .background(Color.d)
        .padding(24.dp)) {

        val resultHeadline = stringResource(R.string.your_results__your_results)

        DialogHeadline(Modifier.padding(bottom = 18.dp), resultHeadline, accentColor)

        TextWithUnit(
            modifier = Modifier.padding(bottom = 18.dp),
            firstLineText = resultDistanceValue,
            secondLineText = isKm.formatUnit(),
            firstLineColor = statisticTextColor,
            secondLineColor = statisticTextColor
        )

        // Equal weights give time and pace half the row each.
        Row(modifier = Modifier.fillMaxWidth()) {
            StatisticPage.StatisticValue(
                stringResource(R.string.demo_run_run_data__time_h_m_s),
                Modifier.weight(1F),
                resultDurationValue,
                24.sp,
                labelFontSize = 14.sp,
                isHighlighted = false,
                isCompact = false
            )
            StatisticPage.StatisticValue(
                stringResource(R.string.demo_run_run_data__pace).withPaceUnit(isKm),
                Modifier.weight(1F),
                resultPaceValue,
                24.sp,
                labelFontSize = 14.sp,
                isHighlighted = false,
                isCompact = false
            )
        }

        Spacer(modifier = Modifier.height(32.dp))

        ButtonFactory.ButtonRed(
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(backgroundColor = accentColor),
            label = stringResource(id = R.string.your_results__button_label),
            onClick = { showWebViewCallback.invoke() }
        )
    }
}

/**
 * Stacks an image, an optional tint overlay and the text content in a ConstraintLayout. The
 * content column is linked to the image's top and bottom, so it is centred vertically over the
 * image. With the default backgroundAlpha of 1F, no overlay is composed.
 */
@Composable
fun CardWithBackgroundImage(
    imageRes: Int,
    title: Int,
    body: String,
    buttonLabel: Int,
    backgroundAlpha: Float = 1F,
    buttonCallback: () -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()) {
        val (imageRef, contentRef, overlayRef) = createRefs()

        Image(
            painter = painterResource(id = imageRes),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(imageRef) {
                    // Only the image is anchored to the parent; the overlay and the content are
                    // positioned relative to the image.
                    top.linkTo(parent.top)
                }
                .wrapContentHeight(),
            contentScale = ContentScale.e
        )

        // Tints the background image when a lower alpha is requested
        if (backgroundAlpha < 1F) {
            // linkTo on all four image edges plus fillToConstraints makes the overlay exactly
            // cover the image. For example, backgroundAlpha 0.6F draws Color.c at alpha 0.6 over
            // it.
            Box(modifier = Modifier
                .constrainAs(overlayRef) {
                    linkTo(imageRef.start, imageRef.top, imageRef.end, imageRef.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .background(Color.c.copy(alpha = backgroundAlpha)))
        }

        Column(
            modifier = Modifier
                .constrainAs(contentRef) {
                    top.linkTo(imageRef.top)
                    bottom.linkTo(imageRef.bottom)
                }
                .padding(horizontal = 24.dp, vertical = 26.dp),
            verticalArrangement = Arrangement.d
        ) {
            // CardHeader receives the resolved title, both font sizes from dimension resources,
            // the body text and a trailing slot holding the full-width button.
            HeaderFactory.CardHeader(
                stringResource(id = title),
                dimensionResource(R.dimen.home_card_heading_font_size),
                body,
                dimensionResource(R.dimen.home_card_body_font_size)
            ) {
                ButtonFactory.ButtonRed(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = buttonCallback,
                    label = stringResource(id = buttonLabel)
                )
            }
        }
    }
}

/**
 * Shows donation progress and a donate button. Clicking the button fetches the donation URL and
 * stores it in saved state. A non-blank stored URL composes openWebViewDialog, whose callback
 * clears the URL and then reports onUserDonated.
 */
@Composable
fun DonationCard(messageRes: Int, donationData: DonationData, getDonateUrl: () -> String, onUserDonated: () -> Unit) {
    // Example: raised 250 and goal 1000 give 0.25. With no positive goal, any positive raised
    // amount gives a full bar (1F) and nothing raised gives 0F. The ratio is not clamped here, so
    // raised 1500 against goal 1000 passes 1.5.
    val progressPercentage = if(donationData.goalAmount > 0F) {
        donationData.raisedAmount / donationData.goalAmount
    } else {
        if (donationData.raisedAmount > 0F) 1F else 0F
    }

    // The empty string means no dialog. rememberSaveable keeps the URL across activity recreation,
    // so an open dialog is composed again afterwards.
    val donateUrl = rememberSaveable {
        mutableStateOf("")
    }

    Column(modifier = Modifier
        .background(Color.d)
        .padding(24.dp)) {
        Text(
            text = stringResource(R.string.account_about_you_empty_state__team_donation_title).uppercase(Locale.getDefault()),
            modifier = Modifier.padding(bottom = 10.dp),
            style = MaterialTheme.typography.c
        )

        Text(
            text = stringResource(messageRes),
            modifier = Modifier.padding(bottom = 10.dp),
            style = MaterialTheme.typography.e.merge(
                TextStyle(
                    color = titleTextColor,
                    fontWeight = FontWeight.g,
                    fontFamily = FontFamily(Font(R.font.tglt))
                )
            )
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 12.dp, bottom = 24.dp),
            verticalAlignment = Alignment.k
        ) {
            Box(modifier = Modifier
                .weight(1F)
                .clip(RoundedCornerShape(10.dp))) {
                LinearProgressIndicator(
                    progress = progressPercentage,
                    modifier = Modifier
                        .height(12.dp)
                        .fillMaxWidth(),
                    color = progressColor,
                    backgroundColor = progressBackgroundColor
                )
            }

            // With a positive goal, the text reads raised / goal, with the goal formatted in the
            // campaign currency or CurrencyType.currentWithDefault when that is null. Otherwise
            // only the raised amount is shown, matching the two progress cases above.
            Text(
                text = if (donationData.goalAmount > 0F) {
                    "${donationData.raisedAmountText} / ${donationData.formatAmount(donationData.goalAmount, donationData.campaign.currency ?: CurrencyType.currentWithDefault)}"
                } else {
                    donationData.raisedAmountText
                },
                modifier = Modifier.padding(start = 12.dp),
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.d.merge(TextStyle(color = progressColor))
            )
        }

        // getDonateUrl runs only on click, not during composition. Storing its result triggers the
        // recomposition that opens the dialog below.
        ButtonFactory.ButtonRed(modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.account_about_you_empty_state__button_label),
            onClick = {
                val url = getDonateUrl.invoke()
                Logger.log("donating to url -> $url")
                donateUrl.value = url
            })

        // The dialog callback first resets the state to empty, which removes the dialog on the
        // next recomposition, and then invokes onUserDonated.
        donateUrl.value.takeIf{ it.isNotBlank() }?.let { url ->
            openWebViewDialog(urlPath = url,
                urlCallback = {
                    donateUrl.value = ""
                    onUserDonated.invoke()
                })
        }
    }
}

/**
 * Returns null when either the config or the URL is null. Otherwise it asks the config for a URL
 * adapted to the screen width in pixels and a height of width divided by the card's aspect ratio.
 */
@Composable
fun resolveImageUrl(config: GlobalConfig?, url: String?): String? {
    // The image is requested at screen width with the card image's aspect ratio
    val screenWidth = with(LocalDensity.current) {
        // screenWidthDp is converted to pixels with the current density, so the requested width
        // follows the device's real resolution.
        LocalConfiguration.current.screenWidthDp.dp.toPx()
    }
    return config?.let { gc ->
        url?.let {
            // Both sizes are truncated by toInt. Example: a screenWidth of 1080F gives a width of
            // 1080 and 1080 / 1.7772512 ≈ 607.7, which becomes a height of 607.
            gc.getAdaptedImageUrl(screenWidth.toInt(), (screenWidth / 1.7772512F).toInt(), it)
        }
    }
}
