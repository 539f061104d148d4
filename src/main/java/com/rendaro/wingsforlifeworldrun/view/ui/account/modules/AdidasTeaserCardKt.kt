/*
 * Draws a promotional card for a teaser whose content depends on `teaser.claimRestriction?.id`.
 * The card's height is derived from the screen width, and every scaled font and badge size is a
 * fraction of that height over 240. An accent-colored top area stacks a cropped background image,
 * a headline, body text and an optional badge. A lighter bottom area holds copy, an optional claim
 * button and a shirt image. All visible strings come from `globalConfig.getString` keys, and
 * pressing the button passes the same `teaser` back through `onClaimTshirtClicked`.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.annotation.SuppressLint

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.config.Text
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

/**
 * Suppresses the lint check on reading screen width from `Configuration`, since the sizing below
 * is derived from `screenWidthDp` rather than from the card's own layout constraints.
 */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun AdidasTeaserCard(
    modifier: Modifier = Modifier,
    teaser: UserInfo.Teaser,
    onClaimTshirtClicked: (UserInfo.Teaser) -> Unit,
    globalConfig: GlobalConfig
) {
    // Card width in pixels, taken from the screen width
    val density = LocalDensity.current
    // This value only feeds the height calculation; the card's drawn width still comes from
    // `modifier`, so any padding the caller adds does not shrink the height. Example: 360dp at
    // density 3 gives 1080px.
    val cardWidth = with(density) { LocalConfiguration.current.screenWidthDp.dp.toPx() }

    // Calculate height (based on 0.9576271:1 aspect ratio)
    val cardHeight = cardWidth / 0.9576271f

    // `RoundedCornerShape(8)` with an `Int` means 8 percent corners. Inside, the top box (weight
    // 2) and bottom column (weight 1.3) split the fixed column height about 61/39 percent.
    // Example: 1080px width gives a height of about 1127.9px, so roughly 683px top and 444px
    // bottom.
    Card(
        modifier = modifier, shape = RoundedCornerShape(8), border = BorderStroke(
            width = 1.dp, color = AppColors.accent
        )
    ) {
        // Create main column with consistent height
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(with(LocalDensity.current) { cardHeight.toDp() })
        ) {
            // Top part with background and texts
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.accent)
                    .weight(2f)
            ) {
                // Background image
                Image(
                    painter = painterResource(id = R.drawable.bg_adidas),
                    contentDescription = "Background",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

                // Teaser texts
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The headline size is 39/240 of the card height, converted from pixels to sp.
                    // Example: 1127.9px gives about 183px, which is about 61sp at density 3 with a
                    // font scale of 1.
                    Text(
                        text = globalConfig.getString(Text.HOME_ADIDAS_CLAIM_SHIRT_HEADLINE),
                        fontSize = with(LocalDensity.current) { (39f / 240f * cardHeight).toSp() },
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )

                    // The body text uses 15/240 of the card height, about 70px for a 1127.9px
                    // card, and sits 8dp below the headline.
                    Text(
                        text = globalConfig.getString(Text.HOME_ADIDAS_CLAIM_SHIRT_TEXT),
                        fontSize = with(LocalDensity.current) { (15f / 240f * cardHeight).toSp() },
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }

                // Badge
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 8.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // A null `claimRestriction` or null id draws no badge. Ids other than 0, 2 and
                    // 3 also fall through the `when` with nothing drawn. This Box is placed after
                    // the text column inside the same Box, so the badge is drawn over it, aligned
                    // to the end at the top.
                    teaser.claimRestriction?.id?.let {
                        val restrictionId = it

                        // Different handling based on the restriction ID
                        when {
                            // Ids 0 and 3 share the same badge, an icon followed by the qualified
                            // text on an accent pill.
                            restrictionId == 0 || restrictionId == 3 -> {
                                // For ID 0 or 3, show the badge
                                Row(
                                    modifier = Modifier
                                        .background(
                                            color = AppColors.accent,
                                            shape = RoundedCornerShape(6.67.dp)
                                        )
                                        .padding(9.dp, 6.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The badge is 37/240 of the card height, about 174px for a
                                    // 1127.9px card.
                                    val badgeHeight =
                                        with(LocalDensity.current) { (37f / 240f * cardHeight).toDp() }

                                    // `size()` applies `badgeHeight` to both width and height, so
                                    // the icon box is square and `ContentScale.Fit` letterboxes
                                    // non-square artwork inside it.
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_adidas_badge),
                                        contentDescription = null,
                                        contentScale = ContentScale.Fit,
                                        modifier = Modifier.size(badgeHeight)
                                    )

                                    Spacer(modifier = Modifier.width(8.dp))

                                    // The qualified label scales at 13/240 of the card height, so
                                    // it shrinks and grows with the badge.
                                    Text(
                                        text = globalConfig.getString(Text.HOME_ADIDAS_YOU_QUALIFIED),
                                        fontSize = with(LocalDensity.current) { (13f / 240f * cardHeight).toSp() },
                                        color = Color.White
                                    )
                                }
                            }

                            // Id 2 draws only a logo with a fixed 60.67dp width and the same
                            // 37/240 height as the badge. No text is shown, and the claim button
                            // further down is also hidden for this id.
                            restrictionId == 2 -> {
                                // For ID 2, show the image instead of the badge
                                Image(
                                    painter = painterResource(id = R.drawable.ic_white_logo),
                                    contentDescription = null,
                                    contentScale = ContentScale.Fit,
                                    modifier = Modifier
                                        .width(
                                            60.67.dp
                                        )
                                        .height(
                                            with(LocalDensity.current) { (37f / 240f * cardHeight).toDp() })
                                )
                            }
                        }
                    }

                }
            }

            // Bottom part
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.row_bgc)
                    .weight(1.3f)
                    .padding(8.dp)
            ) {
                // Apparel texts are used for id 3
                val isTeaserForAll = teaser.claimRestriction?.id == 3

                // `isTeaserForAll` is false when the restriction or id is null, so those cases get
                // the collab headline, the same as ids 0 and 2.
                Text(
                    text = globalConfig.getString(if (isTeaserForAll) Text.HOME_ADIDAS_APPAREL else Text.HOME_ADIDAS_COLLAB),
                    fontSize = with(LocalDensity.current) { (14f / 240f * cardHeight).toSp() },
                    color = AppColors.accent,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The Row's 8dp padding adds to the Column's 8dp, so the content sits 16dp in from
                // the card edges. The fixed 16dp spacer is taken out first, and the remaining
                // width is split 70/30 between the text column and the shirt image.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Column(
                        modifier = Modifier
                            .weight(0.7f)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The call-to-action text uses 12/240 of the card height, the same size as
                        // the button label, and switches to the inbox text only for id 3.
                        Text(
                            text = globalConfig.getString(if (isTeaserForAll) Text.HOME_ADIDAS_DIRECT_TO_INBOX else Text.HOME_ADIDAS_CTA_TEXT),
                            fontSize = with(LocalDensity.current) { (12f / 240f * cardHeight).toSp() },
                            color = AppColors.txt_on_light
                        )

                        // Adjust button margin depending on condition
                        val buttonPadding = if (isTeaserForAll) 12.dp else 8.dp

                        // Button must not be displayed if id is 2
                        if (teaser.claimRestriction?.id != 2) {
                            // The button is hidden only when the id equals 2. A null restriction
                            // compares as not equal to 2, so the button still shows in that case.
                            // Its disabled colors match the enabled ones, so the button looks the
                            // same whether enabled or not.
                            Button(
                                onClick = { onClaimTshirtClicked(teaser) },
                                colors = ButtonColors(
                                    containerColor = AppColors.accent,
                                    contentColor = Color.White,
                                    disabledContainerColor = AppColors.accent,
                                    disabledContentColor = Color.White
                                ),
                                contentPadding = PaddingValues(16.dp, 12.dp),
                                shape = RoundedCornerShape(4.dp),
                                modifier = Modifier.padding(top = buttonPadding)
                            ) {
                                // The label size matches the call-to-action text above (12/240 of
                                // the card height), so both scale together.
                                Text(
                                    text = globalConfig.getString(Text.HOME_ADIDAS_CLAIM_SHIRT_BTN),
                                    fontSize = with(LocalDensity.current) { (12f / 240f * cardHeight).toSp() },
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.width(16.dp))

                    // The shirt gets the remaining 30 percent weight and fills the row height,
                    // with `Fit` keeping its aspect ratio inside that slot.
                    Image(
                        painter = painterResource(id = R.drawable.tshirt_adidas),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .weight(0.3f)
                            .fillMaxHeight()
                    )
                }
            }
        }
    }
}
