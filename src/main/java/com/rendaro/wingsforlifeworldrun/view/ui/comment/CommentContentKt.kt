/*
 * Draws one comment as a white row with a round avatar, the writer's name, a relative posting time
 * and the message, on a full-width box tinted with backgroundColor. When onSwipeForOption is set,
 * the row gets the swipeForOption modifier and a clickable layer beneath it reports commentId. If
 * actionsContent is given, it sits between that layer and the row. The only local state is the
 * remembered expanded flag, which sets how many lines of the message show when limitLines is true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatRelativeTime
import com.rendaro.wingsforlifeworldrun.view.ui.common.swipeForOption
import java.time.Instant
import java.time.OffsetDateTime

/**
 * limitLines turns on the four-line cap and tap-to-expand. createdAtMillis is added to the device
 * clock to get the reference time for the relative timestamp. Passing null for onSwipeForOption
 * removes both the swipe modifier and the clickable layer.
 */
@Composable
fun CommentContent(
    modifier: Modifier = Modifier,
    config: GlobalConfig,
    avatarUrl: String,
    commentId: String,
    userName: String,
    commentPostedAt: OffsetDateTime,
    commentMessage: String,
    limitLines: Boolean,
    createdAtMillis: Long,
    onSwipeForOption: ((String) -> Unit)? = null,
    onUserProfileClicked: (String) -> Unit,
    backgroundColor: Color = ThemeColors.Ivory,
    actionsContent: (@Composable () -> Unit)? = null
) {
    // Captured here because formatRelativeTime is an extension on the Context and is called
    // further down, inside the Column.
    val context = LocalContext.current
    // The caller's modifier is chained after fillMaxWidth, wrapContentHeight and background, so
    // padding passed in shrinks the content but leaves the backgroundColor fill covering the full
    // bounds.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor)
            .then(modifier)
    ) {
        // Emitted before the comment row, so the row is drawn on top of the actions. The end that
        // the swipe uncovers hands the comment id to onSwipeForOption.
        onSwipeForOption?.let { Box(modifier = Modifier.matchParentSize().clickable { it(commentId) }) }
        // In a Box, later children draw above earlier ones and get touches first, so actions
        // content overlapping the click layer takes taps before the layer does.
        actionsContent?.invoke()

        // Starts collapsed; tapping the text of a limited comment shows all of it.
        var expanded by remember { mutableStateOf(false) }
        // Swipe handling is added only when onSwipeForOption is set.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .let { base -> if (onSwipeForOption == null) base else base.swipeForOption() }
                .background(ThemeColors.White)
                .padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            // The avatar and the name open the writer's profile (commentId carries the writer's id).
            val avatarPx = with(LocalDensity.current) { 40.dp.toPx().toInt() }
            // The image is requested at the pixel size it is shown at, both sides avatarPx. For
            // example, 40.dp at density 2.625 is 105.0 px, and toInt gives 105. Crop then fills
            // the square before the circle clip.
            AsyncImage(
                model = config.buildFitUrl(avatarPx, avatarPx, avatarUrl),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable { onUserProfileClicked(commentId) }
            )
            // weight(1f) gives the column all width left after the avatar and its 8.dp gap, so
            // long names and messages wrap instead of pushing past the row. The timestamp below
            // treats createdAtMillis as a signed shift. For example, -5000 moves "now" back 5 s,
            // so the comment reads 5 s younger.
            Column(modifier = Modifier.padding(start = 8.dp).weight(1f)) {
                // The name and the avatar call onUserProfileClicked with the same value,
                // commentId.
                Text(
                    text = userName,
                    style = MaterialTheme.typography.subtitle2,
                    modifier = Modifier.clickable { onUserProfileClicked(commentId) }
                )
                // createdAtMillis is the offset of the server's clock, so "now" is the server's.
                Text(
                    text = context.formatRelativeTime(commentPostedAt.toInstant(), Instant.ofEpochMilli(System.currentTimeMillis() + createdAtMillis)),
                    style = MaterialTheme.typography.caption
                )
                // With limitLines true and expanded false, the message stops at 4 lines with an
                // ellipsis, and a tap lifts the cap to Int.MAX_VALUE. With limitLines false, there
                // is no cap and the clickable is disabled, so taps do nothing.
                Text(
                    text = commentMessage,
                    maxLines = if (limitLines && !expanded) 4 else Int.MAX_VALUE,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clickable(enabled = limitLines) { expanded = !expanded }
                )
            }
        }
    }
}
