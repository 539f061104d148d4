/*
 * Builds the home-screen promo cards in Compose. BasicCard is the shared template: it draws a
 * cropped background image, an optional top bar, a title, description and button column, then any
 * extra content, all under a card-specific MaterialTheme. RunningTogetherCard, SharePhotosCard and
 * StarterPackCard fill BasicCard with fixed resources and add a CardDivider.
 * CardWithBackgroundImage is a separate ConstraintLayout variant that takes a plain body string.
 * Click behaviour comes from caller lambdas, except SharePhotosCard, which opens its url itself.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.CardColorPalette
import com.rendaro.wingsforlifeworldrun.view.theme.ReferralCountColor
import com.rendaro.wingsforlifeworldrun.view.theme.ReferralLabelColor
import com.rendaro.wingsforlifeworldrun.view.theme.ReferralSeparatorColor
import com.rendaro.wingsforlifeworldrun.view.theme.WflTypography
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider

import java.util.Locale

/**
 * All layers share one Box and are drawn in order: image, topBar, text column, then content, so
 * each later layer paints over the earlier ones. Because the image uses matchParentSize, it takes
 * the size measured from the other children and never sets the card's height. A null alignment
 * leaves each Text at its default alignment.
 */
@Composable
fun BasicCard(
    imageResource: Int,
    titleResource: Int,
    descriptionResource: Int,
    buttonTextRes: Int,
    buttonCallback: () -> Unit,
    alignment: TextAlign? = null,
    content: @Composable BoxScope.() -> Unit = {},
    topBar: (@Composable BoxScope.() -> Unit)? = null
) {
    // The override applies only inside this card, so MaterialTheme.typography below resolves to
    // WflTypography and not to the app theme.
    MaterialTheme(colors = CardColorPalette, typography = WflTypography.typography) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(imageResource),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
            // topBar gets the Box scope and can use BoxScope modifiers such as align; when it is
            // null, nothing is drawn.
            topBar?.invoke(this)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                Text(
                    text = stringResource(titleResource),
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.h5,
                    textAlign = alignment
                )
                Text(
                    text = stringResource(descriptionResource),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    style = MaterialTheme.typography.body1,
                    textAlign = alignment
                )
                Button(
                    onClick = buttonCallback,
                    modifier = Modifier.padding(top = 16.dp)
                ) {
                    Text(text = stringResource(buttonTextRes))
                }
            }
            // Runs after the column in the same BoxScope, so anything it draws appears on top of
            // the text and button.
            content()
        }
    }
}

/**
 * This variant applies no MaterialTheme of its own, so its h5 and body1 styles come from whatever
 * theme surrounds the caller.
 */
@Composable
fun CardWithBackgroundImage(
    imageResource: Int,
    titleResource: Int,
    body: String,
    buttonTextRes: Int,
    backgroundAlpha: Float = 1.0f,
    buttonCallback: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The text column sets the height, and the image is tied to the column's top and bottom so
        // it only ever backs the text block.
        val (image, text) = createRefs()
        Image(
            painter = painterResource(imageResource),
            contentDescription = null,
            modifier = Modifier.constrainAs(image) {
                top.linkTo(text.top)
                bottom.linkTo(text.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // fillToConstraints stretches the image between the column's edges, and because
                // the column's padding sits inside its constrained bounds, that 16dp padding is
                // covered too.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            contentScale = ContentScale.Crop,
            alpha = backgroundAlpha
        )
        Column(
            modifier = Modifier
                .constrainAs(text) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .padding(16.dp)
        ) {
            Text(
                text = stringResource(titleResource),
                style = MaterialTheme.typography.h5
            )
            Text(
                text = body,
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.body1
            )
            Button(
                onClick = buttonCallback,
                modifier = Modifier.padding(top = 16.dp)
            ) {
                Text(text = stringResource(buttonTextRes))
            }
        }
    }
}

/**
 * Emits the card, summary, divider and tracking effect as siblings with no wrapping layout, so the
 * caller's layout places them.
 */
@Composable
fun RunningTogetherCard(
    numberOfFriendsReferred: Int,
    vouchersEarned: Int,
    onShareReferralLinkClicked: () -> Unit,
    trackOnInviteFriendsVisible: () -> Unit
) {
    BasicCard(
        imageResource = R.drawable.running_together_background,
        titleResource = R.string.home_running_together,
        descriptionResource = R.string.home_running_together_description,
        buttonTextRes = R.string.home_running_together_button,
        buttonCallback = onShareReferralLinkClicked
    )
    // With 3 friends and 1 voucher, the summary reads "<FRIENDS LABEL> 3 | <VOUCHERS LABEL> 1".
    // The labels and counts get different colours, and only the separator is enlarged.
    val referralSummary = buildAnnotatedString {
        withStyle(SpanStyle(color = ReferralLabelColor)) {
            // The label is uppercased with the device's default locale, so the casing rules follow
            // the user's language settings.
            append(stringResource(R.string.running_together_friends_referred).uppercase(Locale.getDefault()))
        }
        withStyle(SpanStyle(color = ReferralCountColor)) {
            append(" $numberOfFriendsReferred")
        }
        withStyle(
            SpanStyle(
                color = ReferralSeparatorColor,
                fontSize = 1.8.em,
                fontWeight = FontWeight.Medium,
                baselineShift = BaselineShift(-0.2f)
            )
        ) {
            append(" | ")
        }
        withStyle(SpanStyle(color = ReferralLabelColor)) {
            append(stringResource(R.string.vouchers_earned).uppercase(Locale.getDefault()))
        }
        withStyle(SpanStyle(color = ReferralCountColor)) {
            append(" $vouchersEarned")
        }
    }
    // Pulled up so the summary overlaps the bottom of the card above
    Text(
        text = referralSummary,
        modifier = Modifier
            .fillMaxWidth()
            .offset(y = (-16).dp),
        style = MaterialTheme.typography.caption.copy(textAlign = TextAlign.Center)
    )
    CardDivider()
    // The Unit key runs the tracking callback once each time this card enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        trackOnInviteFriendsVisible()
    }
}

@Composable
fun SharePhotosCard(url: String) {
    // The context is read during composition and captured by the click lambda, which starts the
    // view intent later.
    val context = LocalContext.current
    BasicCard(
        imageResource = R.drawable.share_photos_background,
        titleResource = R.string.send_photos_title,
        descriptionResource = R.string.want_to_be_featured_send_pics_text,
        buttonTextRes = R.string.upload_photos_button_label,
        buttonCallback = {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    )
    CardDivider()
}

/**
 * Unlike SharePhotosCard, this card does not open its url but passes it to the callback, so the
 * caller decides how to show it.
 */
@Composable
fun StarterPackCard(starterPackUrl: String, showDialogCallback: (String) -> Unit) {
    BasicCard(
        imageResource = R.drawable.digital_starter_pack_background,
        titleResource = R.string.home_pre_race_not_reg__title_pack,
        descriptionResource = R.string.home_pre_race_not_reg__description_pack,
        buttonTextRes = R.string.home_pre_race_not_reg__button_label_pack,
        buttonCallback = { showDialogCallback(starterPackUrl) }
    )
    CardDivider()
}
