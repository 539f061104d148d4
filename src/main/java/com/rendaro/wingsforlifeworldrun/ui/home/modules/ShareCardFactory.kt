/*
 * Builds a home-screen card that invites users to grow the community. It shows a background image
 * with an uppercase caption over its lower half, and a full-width green button below it. A click
 * on the button records an analytics event when an analytics instance is given, and then runs the
 * caller's callback. ShareWithFriendsCard draws the same card followed by a divider.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import app.analytics.AnalyticsEvent
import java.util.Locale
import com.rendaro.wingsforlifeworldrun.view.theme.Theme

/**
 * The class holds no state; both composables sit in the companion object, so callers use them as
 * ShareCardFactory.InviteFriendsCard(...).
 */
class ShareCardFactory {
    companion object {
        @Composable
        fun InviteFriendsCard(analytics: Analytics?, onInviteFriendsClicked: () -> Unit) {
            // Padding comes before background in the chain, so the 24dp top and bottom margins
            // stay outside the dark gray area.
            Column(Modifier.padding(vertical = 24.dp).background(Color.DarkGray)) {
                ConstraintLayout(Modifier.fillMaxWidth()) {
                    val (inviteImage, buttonInviteFriends) = createRefs()
                    // The text is placed in the lower half of the background image
                    val centerGuideline = createGuidelineFromTop(0.5f)
                    // The image is linked to all four parent edges with fillToConstraints width
                    // and FillWidth scaling, so it spans the card's full width.
                    Image(
                        painter = painterResource(R.drawable.invite_friends_card_background),
                        contentDescription = null,
                        modifier = Modifier.constrainAs(inviteImage) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                        },
                        contentScale = ContentScale.FillWidth
                    )
                    // The text sits between the mid-height guideline and the image's bottom edge
                    // and is centred on the image; the 58dp side padding keeps long captions away
                    // from the image edges.
                    Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(horizontal = 58.dp, vertical = 20.dp)
                            .constrainAs(buttonInviteFriends) {
                                top.linkTo(centerGuideline)
                                bottom.linkTo(inviteImage.bottom)
                                start.linkTo(inviteImage.start)
                                end.linkTo(inviteImage.end)
                            },
                        text = stringResource(R.string.grow_the_wflwr_community_text).uppercase(Locale.getDefault()),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1.merge(
                            TextStyle(
                                fontSize = with(LocalDensity.current) {
                                    dimensionResource(R.dimen.invite_friends_card_font_size).toSp()
                                },
                                letterSpacing = (-0.5).sp,
                            )
                        )
                    )
                }
                // Insets the button 24dp from each side and leaves a 10dp gap below the image.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 24.dp,
                            top = 10.dp,
                            end = 24.dp,
                            bottom = 0.dp)) {
                    ButtonFactory.Button(
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Theme.Green),
                        label = stringResource(id = R.string.home_pre_race_not_reg__button_label_invite)
                    ) {
                        // With a null analytics the event is skipped, but the callback still runs;
                        // tracking always happens before the callback.
                        analytics?.trackEvent(AnalyticsEvent.InvitePracticeFriends)
                        onInviteFriendsClicked()
                    }
                }
            }
        }

        /**
         * Emits the card and the divider as two siblings with no wrapping layout, so the caller's
         * parent decides how they are arranged.
         */
        @Composable
        fun ShareWithFriendsCard(analytics: Analytics?, onInviteFriendsClicked: () -> Unit) {
            InviteFriendsCard(analytics, onInviteFriendsClicked)
            CardDivider()
        }
    }
}
