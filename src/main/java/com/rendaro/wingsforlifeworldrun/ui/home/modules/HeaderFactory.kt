/*
 * Draws the home screen header in Jetpack Compose: a hero image under a half-black scrim, a
 * toolbar with the presenting partner's logo and an optional chat button, the formatted run date,
 * a day/hour/minute/second countdown, a partner logo, and a message or registration call to
 * action. HomeHeader is the public entry point. It picks the bottom content from registration
 * status, race state and year, and passes that content as a slot into the private HeaderView,
 * which lays out everything else. The countdown and text composables keep no state and take their
 * sizes and strings from resources. A missing image path in the config becomes an empty URL
 * string.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.annotation.ExperimentalCoilApi
import coil.compose.rememberImagePainter
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.components.HomeCardsBackground
import com.rendaro.wingsforlifeworldrun.configuration.RaceStarted
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.ui.chat.ZenDeskChat
import com.rendaro.wingsforlifeworldrun.ui.login.LoginPageFactory
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import racestate.StateByTime
import racestate.secondsPerDay
import racestate.secondsPerHour
import racestate.secondsPerMinute
import com.rendaro.wingsforlifeworldrun.view.theme.HeaderTextColor
import tracking.PartnerClickEvent
import tracking.RegisterButtonClicked

/**
 * Has no instance members; every composable lives in the companion object and is called as
 * HeaderFactory.Name(...).
 */
class HeaderFactory {

    /**
     * Only HeaderView is private; the other composables are public and can be reused outside this
     * header.
     */
    companion object {

        /**
         * Splits a number of seconds into days, hours, minutes and seconds and shows each in its
         * own quadrant, with colons between them.
         */
        @Composable
        fun CountdownDisplay(value: Int) {
            // The Int is widened to Long so the divisions and remainders below use the Long
            // constants from racestate.
            val totalSeconds = value.toLong()
            // Days are not capped, so a long countdown can show three or more digits. If
            // secondsPerDay, secondsPerHour and secondsPerMinute are 86400, 3600 and 60, then
            // 90061 splits into 1 day, 1 hour, 1 minute and 1 second.
            val days = (totalSeconds / secondsPerDay).toInt()
            // Remainder and division have equal precedence and run left to right, so this takes
            // the seconds left within the current day and then counts whole hours in them.
            val hours = (totalSeconds % secondsPerDay / secondsPerHour).toInt()
            val minutes = (totalSeconds % secondsPerHour / secondsPerMinute).toInt()
            // A negative input would give negative parts, because Kotlin's remainder takes the
            // sign of the dividend; HeaderView only calls this for values of zero or more.
            val seconds = (totalSeconds % secondsPerMinute).toInt()

            // The weights add up to 5.9 (0.5 + 4×1 + 3×0.3 + 0.5), so each quadrant gets about 17%
            // of the row width and each visible colon about 5%.
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // invisible colons at both ends keep the quadrants evenly spaced
                TimeColon(Modifier.weight(0.5f).alpha(0f))
                CountdownQuadrant(Modifier.weight(1f), days, stringResource(R.string.home_pre_race_not_reg__days))
                // Visible colons get a smaller weight than the invisible end colons, so the gaps
                // between quadrants are narrower than the outer margins.
                TimeColon(Modifier.weight(0.3f))
                CountdownQuadrant(Modifier.weight(1f), hours, stringResource(R.string.home_pre_race_not_reg__hrs))
                TimeColon(Modifier.weight(0.3f))
                CountdownQuadrant(Modifier.weight(1f), minutes, stringResource(R.string.home_pre_race_not_reg__min))
                TimeColon(Modifier.weight(0.3f))
                CountdownQuadrant(Modifier.weight(1f), seconds, stringResource(R.string.home_pre_race_not_reg__sec))
                TimeColon(Modifier.weight(0.5f).alpha(0f))
            }
        }

        /**
         * Stacks one countdown number above its uppercased unit label, centred in the width that
         * the caller's weight modifier gives it.
         */
        @Composable
        fun CountdownQuadrant(
            modifier: Modifier,
            value: Int,
            unit: String,
        ) {
            Column(
                modifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The number is printed without zero padding, so five minutes shows as "5", not
                // "05".
                Text(
                    text = value.toString(),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = MaterialTheme.typography.h1.merge(
                        TextStyle(
                            color = HeaderTextColor,
                            fontSize = with(LocalDensity.current) {
                                // Dp.toSp inside the Density scope divides by the font scale, so
                                // the number keeps the same on-screen size whatever the user's
                                // font-size setting.
                                dimensionResource(R.dimen.countdown_value_font_size).toSp()
                            }
                        )
                    )
                )

                // The label is uppercased with the device's default locale, so letter casing
                // follows that locale's rules.
                Text(
                    text = unit.uppercase(Locale.getDefault()),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1.merge(
                        TextStyle(
                            color = HeaderTextColor,
                            fontSize = with(LocalDensity.current) {
                                dimensionResource(R.dimen.countdown_unit_font_size).toSp()
                            },
                            lineHeight = 16.sp
                        )
                    )
                )
            }
        }

        /**
         * Draws a colon at the same font size as the countdown numbers. The offset raises it by
         * 3dp relative to the digits. CountdownDisplay also uses it, made transparent, purely as a
         * spacer.
         */
        @Composable
        fun TimeColon(modifier: Modifier) {
            Text(
                text = ":",
                modifier = modifier.offset(y = (-3).dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h1.merge(
                    TextStyle(
                        color = HeaderTextColor,
                        fontSize = with(LocalDensity.current) {
                            dimensionResource(R.dimen.countdown_value_font_size).toSp()
                        }
                    )
                )
            )
        }

        /**
         * Shows an uppercased one-line heading, an uppercased body of up to three lines and then a
         * caller-supplied action. All three sit at the bottom of the available space. Font sizes
         * arrive as Dp and are converted with toSp, so they also ignore the user's font scale.
         */
        @Composable
        fun HeaderCallToAction(
            heading: String,
            headingSize: Dp,
            body: String,
            bodySize: Dp,
            actionContent: @Composable () -> Unit
        ) {
            // Arrangement.aligned(Alignment.Bottom) together with fillMaxSize pushes the whole
            // stack down to the bottom of the padded box that HeaderView provides for header
            // content.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.aligned(Alignment.Bottom),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = heading.uppercase(Locale.getDefault()),
                    textAlign = TextAlign.Left,
                    maxLines = 1,
                    style = MaterialTheme.typography.h4.merge(
                        TextStyle(
                            color = HeaderTextColor,
                            fontSize = with(LocalDensity.current) { headingSize.toSp() }
                        )
                    )
                )

                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    text = body.uppercase(Locale.getDefault()),
                    textAlign = TextAlign.Left,
                    maxLines = 3,
                    style = MaterialTheme.typography.h2.merge(
                        TextStyle(
                            color = HeaderTextColor,
                            fontSize = with(LocalDensity.current) { bodySize.toSp() }
                        )
                    )
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The action slot is drawn last, 24dp below the body. HomeHeader uses it for the
                // registration button.
                actionContent()
            }
        }

        /**
         * Shows two uppercased lines in the condensed bold font, spaced 12dp apart and aligned to
         * the bottom. HomeHeader passes an empty message1 in one case, which still takes up a Text
         * slot and the 12dp gap.
         */
        @Composable
        fun HeaderMessage(
            message1: String,
            message2: String
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Bottom),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = message1.uppercase(Locale.getDefault()),
                    textAlign = TextAlign.Left,
                    maxLines = 2,
                    style = MaterialTheme.typography.h4.merge(
                        TextStyle(
                            color = HeaderTextColor,
                            fontSize = with(LocalDensity.current) {
                                // Uses the same heading and body dimension resources that
                                // HomeHeader passes to HeaderCallToAction, so both header variants
                                // have matching text sizes.
                                dimensionResource(R.dimen.home_header_heading_font_size).toSp()
                            },
                            fontFamily = Font(R.font.tglt_bold_condensed).toFontFamily()
                        )
                    )
                )
                Text(
                    text = message2.uppercase(Locale.getDefault()),
                    textAlign = TextAlign.Left,
                    maxLines = 3,
                    style = MaterialTheme.typography.h2.merge(
                        TextStyle(
                            color = HeaderTextColor,
                            fontSize = with(LocalDensity.current) {
                                dimensionResource(R.dimen.home_header_body_font_size).toSp()
                            },
                            fontFamily = Font(R.font.tglt_bold_condensed).toFontFamily()
                        )
                    )
                )
            }
        }

        /**
         * Lays out the full header in a ConstraintLayout whose height wraps the content column.
         * The background box is constrained to that column rather than to the parent, so the image
         * always covers exactly the column's measured area. The caller's headerContent fills the
         * bottom of the column.
         */
        @ExperimentalCoilApi
        @Composable
        private fun HeaderView(
            analytics: Analytics?,
            runDate: ZonedDateTime,
            countdownSeconds: Int,
            config: GlobalConfig?,
            onPartnerSelected: (String) -> Unit,
            isRegistered: Boolean,
            zenDeskChat: ZenDeskChat?,
            showBack: Boolean,
            headerContent: @Composable () -> Unit
        ) {
            // The context is read here during composition, because the chat button's click handler
            // runs outside composition and cannot read LocalContext.
            val context: Context = LocalContext.current
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                val (background, content) = createRefs()

                // Linking all four edges to content and using fillToConstraints in both directions
                // makes the image and scrim stretch to the content's bounds. Without this, the
                // background would size itself independently.
                Box(
                    modifier = Modifier.constrainAs(background) {
                        top.linkTo(content.top)
                        start.linkTo(content.start)
                        end.linkTo(content.end)
                        bottom.linkTo(content.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                ) {
                    // Falls back to an empty URL when the config, the hero image or the chosen
                    // variant's path is missing. Otherwise it picks the registered or unregistered
                    // variant and resolves its path through getFullUrl.
                    val heroImageUrl = if (config != null) {
                        val heroImage = config.heroImage
                        if (heroImage != null) {
                            val pathWrapper = if (isRegistered) heroImage.registered else heroImage.unregistered
                            pathWrapper?.path?.let { config.getFullUrl(it) } ?: ""
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                    // Crop scaling fills the header without letterboxing. The error drawable set
                    // on the request stands in when the hero image fails to load.
                    Image(
                        painter = rememberImagePainter(
                            data = heroImageUrl,
                            builder = { error(R.drawable.home_header_background) }
                        ),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    // A half-transparent black layer over the image darkens it beneath the header
                    // text.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.5f))
                    )
                }

                // Only the content box is tied to the parent. Its height comes from its children,
                // and that height in turn drives the background's size.
                Box(
                    modifier = Modifier.constrainAs(content) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    }
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        LoginPageFactory.Toolbar(
                            startContent = {
                                val logoModifier = Modifier
                                    .fillMaxHeight()
                                    .width(100.dp)
                                    .composed {
                                        // composed is needed because remember must run inside
                                        // composition. Passing a null indication removes the
                                        // ripple. The click does nothing when there is no
                                        // presenting partner; otherwise it tracks the click before
                                        // handing the partner URL to onPartnerSelected.
                                        clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                        ) {
                                            config?.presentingPartner?.let { presentingPartner ->
                                                analytics?.track(PartnerClickEvent(presentingPartner.name))
                                                onPartnerSelected(presentingPartner.url)
                                            }
                                        }
                                    }
                                val logoUrl = config?.let { c ->
                                    c.presentingPartner?.logo?.horizontal?.path?.let { c.getFullUrl(it) }
                                } ?: ""
                                Image(
                                    painter = rememberImagePainter(
                                        data = logoUrl,
                                        builder = {
                                            placeholder(R.drawable.ic_wflwr_logo_negative)
                                            error(R.drawable.ic_wflwr_logo_negative)
                                        }
                                    ),
                                    contentDescription = "",
                                    modifier = logoModifier
                                )
                            },
                            endContent = {
                                if (showBack) {
                                    // The chat icon appears only when showBack is true. The
                                    // ZenDesk chat is nullable here, so a tap with no chat
                                    // instance does nothing.
                                    IconButton(onClick = { zenDeskChat?.show(context) }) {
                                        Icon(Icons.Filled.Email, contentDescription = null)
                                    }
                                }
                            }
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // The pattern gives the full month name, day of month, year, 24-hour time
                        // and the zone name, formatted in the default locale. The result is then
                        // uppercased.
                        val formattedRunDate = runDate.format(
                            DateTimeFormatter.ofPattern("MMMM d, u HH:mm z").withLocale(Locale.getDefault())
                        )
                        Text(
                            text = formattedRunDate.uppercase(Locale.getDefault()),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h4.merge(
                                TextStyle(
                                    color = HeaderTextColor,
                                    fontSize = with(LocalDensity.current) {
                                        dimensionResource(R.dimen.run_date_value_font_size).toSp()
                                    },
                                    fontFamily = Font(R.font.tglt_bold_condensed).toFontFamily()
                                )
                            )
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        // A negative value hides the countdown entirely, while zero still shows
                        // all-zero quadrants.
                        if (countdownSeconds >= 0) {
                            CountdownDisplay(countdownSeconds)
                        }

                        // A fixed 135dp box reserves the same height whether or not a partner logo
                        // loads. The logo is 40dp tall and pinned to the top centre.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(135.dp)
                        ) {
                            val partnerLogoModifier = Modifier
                                .height(40.dp)
                                .padding(top = 8.dp)
                                .align(Alignment.TopCenter)
                                .composed {
                                    // The URL and the name are checked separately. A partner with
                                    // a URL but no name opens the link without tracking, and a
                                    // partner with a name but no URL is tracked without opening
                                    // anything.
                                    clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        config?.partner?.url?.let { onPartnerSelected(it) }
                                        config?.partner?.name?.let { name ->
                                            analytics?.track(PartnerClickEvent(name))
                                        }
                                    }
                                }
                            val partnerLogoUrl = config?.let { c ->
                                c.partner?.logo?.path?.let { c.getFullUrl(it) }
                            } ?: ""
                            // Unlike the hero and presenting-partner images, this request sets no
                            // placeholder or error drawable.
                            Image(
                                painter = rememberImagePainter(data = partnerLogoUrl),
                                contentDescription = null,
                                modifier = partnerLogoModifier
                            )
                        }

                        // Header content gets 24dp horizontal and 40dp vertical padding. Its own
                        // bottom alignment then places it at the bottom of this box.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 24.dp, vertical = 40.dp)
                        ) {
                            headerContent()
                        }
                    }
                }
            }
        }

        /**
         * Public entry point that chooses the header message for the current situation and then
         * draws HomeCardsBackground below the header.
         */
        @ExperimentalCoilApi
        @Composable
        fun HomeHeader(
            analytics: Analytics?,
            config: GlobalConfig?,
            runStartDate: ZonedDateTime,
            countdownSeconds: Int,
            isRegistered: Boolean,
            stateByTime: StateByTime,
            year: Int,
            showInBrowserCallback: (String) -> Unit,
            showDialogCallback: (String) -> Unit,
            zenDeskChat: ZenDeskChat,
            showBack: Boolean,
        ) {
            // showInBrowserCallback is passed in as onPartnerSelected, so both partner logos open
            // their links through it.
            HeaderView(analytics, runStartDate, countdownSeconds, config, showInBrowserCallback, isRegistered, zenDeskChat, showBack) {
                // Registration is checked first, so a registered user always sees the thank-you
                // message, whatever the race state or year.
                if (isRegistered) {
                    HeaderMessage(
                        stringResource(R.string.home_post_race__thank_you_for_registering),
                        stringResource(R.string.home_pre_race_reg_checklist_expanded__title)
                    )
                } else if (stateByTime.hasReached(RaceStarted) && year == LocalDate.now().year) {
                    // For an unregistered user, this case applies only once the race state has
                    // reached RaceStarted and the given year equals the current calendar year in
                    // the system default zone. The heading is then left empty.
                    HeaderMessage(
                        "",
                        stringResource(R.string.home_pre_race_reg_checklist_expanded__title)
                    )
                } else {
                    // Any other case, such as a pre-race or past-year header for an unregistered
                    // user, shows the registration call to action, with the year inserted into the
                    // title string.
                    HeaderCallToAction(
                        stringResource(R.string.home_pre_race_not_reg__subtitle),
                        dimensionResource(R.dimen.home_header_heading_font_size),
                        stringResource(R.string.home_pre_race_not_reg__title, year.toString()),
                        dimensionResource(R.dimen.home_header_body_font_size)
                    ) {
                        // The button tracks RegisterButtonClicked first and then passes the
                        // registration URL to showDialogCallback. If the config or any link in the
                        // chain is null, an empty string is passed instead.
                        ButtonFactory.ActionButton(
                            text = stringResource(R.string.home_pre_race_not_reg__sort),
                            onClick = {
                                analytics?.track(RegisterButtonClicked)
                                showDialogCallback(config?.urls?.registration?.url ?: "")
                            }
                        )
                    }
                }
            }
            // HomeCardsBackground is emitted after the header as a sibling in whatever layout the
            // caller places HomeHeader in.
            HomeCardsBackground()
        }
    }
}
