/*
 * Renders home-screen cards with Compose: a captioned image card, a plain image card, a text
 * announcement card, a shared title row and a card that asks for the notification permission. The
 * three content cards use a 6 dp rounded shape on ThemeColors.WhiteAlt and pass taps to the
 * caller's onClick. The captioned card places an optional chip row above its body through
 * CustomCardWrapper. Both image cards end with DecoratedTitleRow. The notification card keeps a
 * remembered flag for whether a permission result has come back, and an effect reacts when that
 * flag changes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import android.Manifest
import android.os.Build

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.Dimens
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

import java.util.Locale

/**
 * Card with an image, a title row and an optional description. Taps on the image and on the
 * description both call onClick, while the title row and the chip row above them have no click
 * handler.
 */
@Composable
fun CustomCaptionedImageCard(
    imageUrl: String,
    title: String,
    description: String,
    label: String?,
    showTitle: Boolean,
    showSubtitle: Boolean,
    epochSeconds: Long,
    onClick: () -> Unit
) {
    Card(
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = ThemeColors.WhiteAlt)
    ) {
        // The chip row is passed as the overlay and is enabled only when label is non-null and
        // non-empty. With no label, the date chip is hidden too, even when epochSeconds is set.
        CustomCardWrapper(
            isEnabled = !label.isNullOrEmpty(),
            contentOverlay = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // label.orEmpty() never yields an empty string here, because the overlay is
                    // skipped whenever label is null or empty.
                    ChipOverlay(listOf(label.orEmpty()))
                    // Zero or negative seconds count as no date, so only the label chip is drawn
                    // and SpaceBetween leaves it at the start of the row.
                    if (epochSeconds > 0) {
                        ChipOverlay(listOf(epochSeconds.formatSmartDateTime()))
                    }
                }
            }
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                NetworkImage(
                    imageUrl = imageUrl,
                    isRounded = false,
                    onClick = onClick
                )
                DecoratedTitleRow(
                    title = title,
                    showTitle = showTitle,
                    showSubtitle = showSubtitle
                )
                // An empty description drops the text block entirely, so no empty padded clickable
                // area remains.
                if (description.isNotEmpty()) {
                    Text(
                        text = replaceBasicHtmlStyleTags(description),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(Dimens.SpacingBase)
                            .clickable(onClick = onClick),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

            }
        }
    }
}

/**
 * Stacks an optional overlay above the main content in a Column. The overlay and the 16 dp gap
 * below it appear only when isEnabled is true and an overlay is given; otherwise the content is
 * drawn alone.
 */
@Composable
fun CustomCardWrapper(
    isEnabled: Boolean,
    contentOverlay: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    Column {
        if (isEnabled && contentOverlay != null) {
            contentOverlay()
            Spacer(Modifier.height(16.dp))
        }
        content()
    }
}

/**
 * Image-only card in which the whole Card surface is clickable. The title row gets no title, so it
 * shows only the dot and star decorations that the two flags select.
 */
@Composable
fun CustomImageCard(
    imageUrl: String,
    showTitle: Boolean,
    showSubtitle: Boolean,
    epochSeconds: Long,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier.clickable { onClick() },
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = ThemeColors.WhiteAlt)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            NetworkImage(
                imageUrl = imageUrl,
                isRounded = false
            )

            DecoratedTitleRow(
                showTitle = showTitle,
                showSubtitle = showSubtitle
            )
        }
    }
}

/**
 * Text card with a chip row, an optional title and an optional body. Only the body text is
 * tappable, and only when onClick is non-null.
 */
@Composable
fun CustomTextAnnouncementCard(
    title: String?, description: String, label: String?,
    showTitle: Boolean, showText: Boolean,
    epochSeconds: Long,
    onClick: (() -> Unit)? = null
) {
    Card(
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = ThemeColors.WhiteAlt)
    ) {
        Column(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The chip is always composed, with an empty string when label is null, so the
                // date text still sits at the row's end.
                ChipOverlay(text = listOf(label.orEmpty()))

                // Unlike in the captioned card, the date here is plain small text rather than a
                // chip. It is shown whenever epochSeconds is positive, whatever the label is.
                if (epochSeconds > 0) {
                    Text(
                        text = "${epochSeconds.formatSmartDateTime()}",
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            // Both the flag and a non-empty title are needed, so a null title with showTitle true
            // shows nothing.
            if (showTitle && !title.isNullOrEmpty()) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    text = replaceBasicHtmlStyleTags(title),
                    style = MaterialTheme.typography.titleLarge,
                )
            }
            if (description.isNotEmpty() && showText) {
                // When onClick is null, clickable is disabled and given an empty lambda, so the
                // text ignores taps.
                Text(
                    text = replaceBasicHtmlStyleTags(description),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.clickable(enabled = onClick != null, onClick = onClick ?: {})
                )
            }
        }
    }
}

/**
 * Draws a row with an optional dot and an optional upper-cased title at the start, and an optional
 * star icon at the end.
 */
@Composable
fun DecoratedTitleRow(
    title: String? = null,
    showTitle: Boolean,
    showSubtitle: Boolean
) {
    // fillMaxSize followed by wrapContentHeight makes the Box span the available width while
    // taking only its content's height. This gives the start and end alignments below opposite
    // edges to sit on.
    Box(modifier = Modifier.fillMaxSize().wrapContentHeight()) {
        Row(
            modifier = Modifier.align(alignment = Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The primary-coloured 8 dp dot and its 6.5 dp gap are drawn when showTitle is false,
            // not when it is true.
            if (showTitle.not()) {
                Canvas(modifier = Modifier.size(8.dp)) {
                    drawCircle(color = ThemeColors.Primary)
                }
                Spacer(modifier = Modifier.width(6.5.dp))
            }
            if (title != null) {
                // Upper-casing uses the device's default locale, so the result depends on it;
                // under a Turkish locale, for example, "i" becomes a dotted capital İ.
                Text(
                    text = title.uppercase(Locale.getDefault()),
                    textAlign = TextAlign.Center,
                    style = androidx.compose.material.MaterialTheme.typography.subtitle2
                )
            }
        }
        // The star is aligned to the Box's end, not placed inside the Row, so it stays at the
        // right edge however long the title is.
        if (showSubtitle) {
            Image(
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterEnd),
                painter = painterResource(id = R.drawable.ic_star),
                contentDescription = "",
            )
        }
    }
}

/*
* The denial callback only runs once the notification permission has been requested
*/
@OptIn(
    ExperimentalPermissionsApi::class,
    ExperimentalFoundationApi::class
)
/**
 * Prompt card shown only on API 33 and above while POST_NOTIFICATIONS is not granted. Tapping the
 * card body launches the system request, and the corner icon calls onCloseClicked.
 */
@Composable
fun TurnOnNotificationsCard(
    onNotificationsRequestDenied: () -> Unit,
    onCloseClicked: () -> Unit
) {
    // Set when any permission result comes back and never reset, so within this composition it
    // only ever moves from false to true.
    var permissionRequested by remember { mutableStateOf(false) }
    // Below API 33 the state is null, so the card is never shown and no request can be launched.
    val permissionState = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            rememberPermissionState(
                permission = Manifest.permission.POST_NOTIFICATIONS,
                onPermissionResult = {
                    permissionRequested = true
                }
            )
        }
        else -> {
            null
        }
    }
    // Keyed on the flag, the effect does work only after the flag turns true. Later results leave
    // the key unchanged and don't rerun the effect.
    LaunchedEffect(permissionRequested) {
        if (permissionRequested.not()) return@LaunchedEffect
        val status = permissionState?.status
        // Denial is reported only when the Denied status carries shouldShowRationale; a Denied
        // status without it calls nothing.
        if (status is PermissionStatus.Denied && status.shouldShowRationale) {
            onNotificationsRequestDenied.invoke()
        }
    }
    // A null state, as below API 33, maps to false. A granted permission also hides the card, so
    // the card disappears once the status reports granted.
    val showCard = permissionState?.status?.isGranted?.not() ?: false
    if (showCard) {
        Card(
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(containerColor = ThemeColors.WhiteAlt)
        ) {
            // The whole column is the tap target for requesting the permission. The close icon's
            // own click handler takes taps on the icon, so closing does not also launch the
            // request.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(Dimens.SpacingSmall)
                    .clickable { permissionState?.launchPermissionRequest() }
            ) {
                // push the close icon to the end, like a top right corner on the card
                Box(modifier = Modifier.fillMaxWidth()) {
                    // onClickLabel "Close" with Role.Button gives accessibility services an action
                    // name and role, even though contentDescription is empty.
                    Image(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .size(24.dp)
                            .combinedClickable(
                                onClickLabel = "Close",
                                role = Role.Button,
                                onClick = onCloseClicked
                            ),
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = ""
                    )
                }
                Image(
                    modifier = Modifier.padding(
                        top = Dimens.SpacingLarge4,
                        bottom = Dimens.SpacingBase
                    ),
                    painter = painterResource(id = R.drawable.ic_bell_off),
                    contentDescription = ""
                )
                // Title and description are centre-aligned to match the column's horizontal
                // centring of the bell icon above them.
                Text(
                    modifier = Modifier.padding(bottom = Dimens.SpacingBase),
                    text = stringResource(id = R.string.home_card_turn_on_notifications_title),
                    style = MaterialTheme.typography.titleLarge,
                    textAlign = TextAlign.Center
                )
                Text(
                    modifier = Modifier.padding(bottom = Dimens.SpacingSmall),
                    text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        stringResource(id = R.string.home_card_turn_on_notifications_description_33)
                    } else {
                        stringResource(id = R.string.home_card_turn_on_notifications_description)
                    },
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
