/*
 * Builds a home-screen card that invites the user to share with friends: an arrow image spanning
 * the full width with an uppercase header laid over its right half, a black full-width button
 * below it, and a divider after the card. ShareWithFriendsCard is the public entry point. It
 * passes the click callback unchanged to the private InviteFriendsCard, where the button's onClick
 * calls it. Neither function holds any state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.rendaro.wingsforlifeworldrun.view.AppDimens
import com.rendaro.wingsforlifeworldrun.view.DrawableResources
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.ColorButtonBlack
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import java.util.Locale

@Composable
private fun InviteFriendsCard(
    onInviteFriendsClicked: () -> Unit
) {
    // The padding comes before the background in the modifier chain, so the 24dp vertical margins
    // stay outside the white area.
    Column(
        modifier = Modifier
            .padding(vertical = 24.dp)
            .background(Color.White)
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            val (imageRef, textRef) = createRefs()
            // Header text starts at the horizontal middle of the image
            val guideline = createGuidelineFromStart(0.5f)

            Image(
                painter = painterResource(id = DrawableResources.SHARE_ACTIVITY_SCREEN_ICON_ARROW),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(imageRef) {
                        // The image is linked to all four parent edges with fillToConstraints, so
                        // its width matches the layout. FillWidth then scales its height to keep
                        // the aspect ratio, and that height decides how tall the layout is.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                contentScale = ContentScale.FillWidth
            )

            Text(
                text = stringResource(id = StringResources.INVITE_FRIENDS_HEADER).uppercase(Locale.getDefault()),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = 58.dp, vertical = 20.dp)
                    .constrainAs(textRef) {
                        // The text spans from the guideline to the image's end edge and is centred
                        // vertically on the image. The 58dp horizontal padding, applied before
                        // constrainAs, narrows the space left for wrapping.
                        start.linkTo(guideline)
                        top.linkTo(imageRef.top)
                        bottom.linkTo(imageRef.bottom)
                        end.linkTo(imageRef.end)
                    },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3
                    .copy(fontSize = with(LocalDensity.current) {
                        // Converting the dimension from dp to sp through the current density
                        // divides by the font scale, so the header keeps a fixed on-screen size
                        // whatever the user's font-size setting.
                        dimensionResource(id = AppDimens.EXTRA_HIGH_ALFA_EMPHASIZE).toSp()
                    })
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 10.dp, end = 24.dp)
        ) {
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = ColorButtonBlack),
                text = stringResource(id = StringResources.INVITE_FRIENDS),
                onClick = { onInviteFriendsClicked() }
            )
        }
    }
}

@Composable
fun ShareWithFriendsCard(
    onInviteFriendsClicked: () -> Unit
) {

    // The card and the divider are emitted as siblings without a wrapper, so the caller's layout
    // decides how they are arranged.
    InviteFriendsCard(
        onInviteFriendsClicked
    )

    CardDivider()
}
