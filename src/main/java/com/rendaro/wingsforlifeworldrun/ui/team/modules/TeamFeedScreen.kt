/*
 * Renders a paged team comment feed, a single comment row and a screen for writing a new comment.
 * TeamFeedScreen takes Paging items and draws one TeamCommentContent per loaded comment, passing a
 * delete callback only to rows the current user may remove. TeamCommentContent stacks an opaque,
 * optionally swipeable comment body over a delete button, so the button is reachable only once the
 * body moves aside. TeamPostCommentScreen keeps the draft text in local state and hands it to the
 * caller when the post button is pressed.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import android.text.Html

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items

import coil.compose.rememberImagePainter

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.components.TextFieldFactory
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamComment
import com.rendaro.wingsforlifeworldrun.ui.team.drawSwipeToDismiss

import java.time.temporal.ChronoUnit
import java.util.Locale

import com.rendaro.wingsforlifeworldrun.view.theme.BackgroundMain
import com.rendaro.wingsforlifeworldrun.view.theme.DisabledButtonColor
import com.rendaro.wingsforlifeworldrun.view.theme.Gray1
import com.rendaro.wingsforlifeworldrun.view.theme.PrimaryButtonColor
import com.rendaro.wingsforlifeworldrun.view.theme.ScreenBackground
import com.rendaro.wingsforlifeworldrun.view.theme.SecondaryTextColor

@Composable
fun TeamFeedScreen(
  config: GlobalConfig?,
  teamFeedItems: LazyPagingItems<TeamComment>,
  currentUserId: String?,
  isModerator: Boolean,
  showPostButton: Boolean,
  onUserWillPostComment: () -> Unit,
  onCommentDeleted: (String) -> Unit,
  topBarContent: @Composable () -> Unit,
) {

  // Created here rather than inside the list so the scroll position survives the list being hidden
  // and shown again.
  val lazyListState = rememberLazyListState()
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(color = ScreenBackground),
  ) {

    topBarContent()

    // The weight takes all height left after the top bar, so the post button below can be aligned
    // to the bottom of the visible feed area.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .weight(1f, fill = true),
      contentAlignment = Alignment.TopCenter,
    ) {

      /*empty*/
      androidx.compose.animation.AnimatedVisibility(
        visible = teamFeedItems.itemCount == 0 && teamFeedItems.loadState.mediator?.refresh is LoadState.NotLoading,
        enter = fadeIn(),
        exit = fadeOut(),
      ) {
      }

      // The list shows only once at least one item is loaded, and it fades in and out as the count
      // crosses zero.
      androidx.compose.animation.AnimatedVisibility(
        visible = teamFeedItems.itemCount > 0,
        enter = fadeIn(),
        exit = fadeOut(),
      ) {

        LazyColumn(
          modifier = Modifier,
          state = lazyListState,
        ) {
          // Keys must be unique among loaded items, because LazyColumn rejects duplicate keys; a
          // null entry is a Paging placeholder for an item not yet loaded and draws nothing.
          items(teamFeedItems, key = { it.id }) { comment ->
            if (comment != null) {
              // Because && binds tighter than ||, this reads as showPostButton or (own comment
              // with a known user id); a null currentUserId never matches a creator id on its own.
              val showDelete = showPostButton || comment.creator?.id == currentUserId && currentUserId != null
              TeamCommentContent(
                modifier = Modifier, config = config, comment = comment, expanded = false, onCommentDeleted = if (showDelete) onCommentDeleted else null
              )
            }
          }

          item("Footer") {
          }
        }
      }

      // Declared after the list inside the same Box, so the button is drawn over the list's bottom
      // edge instead of pushing it up.
      if (isModerator || showPostButton) {
        Box(
          modifier = Modifier
            .padding(start = 24.dp, end = 24.dp, bottom = 32.dp)
            .align(Alignment.BottomCenter),
          contentAlignment = Alignment.TopCenter,
        ) {
          ButtonFactory.primary(
            modifier = Modifier
              .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
              backgroundColor = PrimaryButtonColor,
            ),
            text = stringResource(R.string.__button_label_wrtie_something),
            onClick = onUserWillPostComment,
          )
        }
      }
    }
  }
}

@Composable
fun TeamCommentContent(
  modifier: Modifier = Modifier,
  config: GlobalConfig?,
  comment: TeamComment,
  expanded: Boolean,
  onCommentDeleted: ((String) -> Unit)? = null,
) {

  val ctx = LocalContext.current
  // CenterEnd places the narrower delete button at the trailing edge; the full-width comment body
  // declared after it is drawn on top.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .wrapContentHeight()
      .background(color = BackgroundMain)
      .then(modifier),
    contentAlignment = Alignment.CenterEnd,
  ) {
    // Delete button at the end of the row, behind the comment content
    Button(
      modifier = Modifier
        .fillMaxWidth(0.3f),
      onClick = {
        onCommentDeleted?.invoke(comment.id)
      },
      content = {
      },
    )

    // The swipe modifier is added only when a delete callback exists, and base is kept if
    // drawSwipeToDismiss returns null; the background after it gives the body an opaque surface
    // that hides the button.
    ConstraintLayout(
      modifier = Modifier
        .fillMaxWidth()
        .let { base ->
          if (onCommentDeleted != null) base.drawSwipeToDismiss() ?: base else base
        }
        .background(color = ScreenBackground)
        .padding(horizontal = 24.dp, vertical = 16.dp),
    ) {

      val (imageRef, nameRef, timeRef, textRef) = createRefs()

      val imageSize = 32.dp
      // Converted to pixels so the requested server-side resize matches the on-screen size, e.g.
      // 32dp at density 3.0 asks for a 96 by 96 image.
      val imageSizePx = with(LocalDensity.current) { imageSize.toPx().toInt() }

      val image = comment.creator?.image
      val imageUrlPath = image?.path
      // Stays null unless the creator has an image with a path and a config is present to build
      // the resized URL.
      val resizedImageUrlString =
        if (image == null || imageUrlPath == null || config == null) null else config.resizedImageUrl(imageSizePx, imageSizePx, imageUrlPath)

      Image(
        modifier = Modifier
          .clip(CircleShape)
          .size(imageSize)
          .constrainAs(imageRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
          },
        painter = rememberImagePainter(data = resizedImageUrlString),
        contentDescription = null,
        contentScale = ContentScale.FillHeight,
      )

      // For example, empty first and last names join to " ", trim to "", count as blank and fall
      // back to the placeholder string; a missing creator falls back the same way.
      val fullName = comment.creator?.let { "${it.firstName} ${it.lastName}".trim() }
        ?.takeUnless { it.isBlank() }
        ?: stringResource(R.string.account_settings_name__placeholder_for_null_name)
      Text(
        modifier = Modifier
          .constrainAs(nameRef) {
            // The name is centred vertically on the avatar and fills the space between the avatar
            // and the time; bias 0 keeps it left-aligned, and the ellipsis stops a long name from
            // overlapping the time.
            linkTo(top = imageRef.top, bottom = imageRef.bottom)
            linkTo(start = imageRef.end, end = timeRef.start, startMargin = 8.dp, endMargin = 8.dp, bias = 0f)
          },

        text = fullName.uppercase(Locale.getDefault()),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.h5,
      )

      val time = comment.postedAt

      // Whole elapsed days are counted, so 23 hours still uses the relative form and 24 hours or
      // more shows a dated form such as a month abbreviation, day and year in the default locale;
      // a time in the future gives a negative count and falls through to the relative branch.
      val timeString = if (time.until(java.time.OffsetDateTime.now(), ChronoUnit.DAYS) >= 1) {
        val dateFormat = java.time.format.DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())
        time.format(dateFormat)
      } else {
        // The value is in minutes: below 60 it is shown as is, otherwise it is divided by 60 with
        // integer division, so 150 minutes shows as 2.
        val hours = time.until(java.time.OffsetDateTime.now(), ChronoUnit.MINUTES)
        if (hours < 60) ctx.getString(R.string.__1_sm_ago, "$hours") else ctx.getString(R.string.your_team__1_sh_ago, "${hours / 60}")
      }

      Text(
        modifier = Modifier
          .constrainAs(timeRef) {
            linkTo(top = imageRef.top, bottom = imageRef.bottom)
            end.linkTo(parent.end)
          },

        text = timeString,
        style = MaterialTheme.typography.body1.copy(
          color = SecondaryTextColor,
          fontSize = 12.sp,
        ),
      )
      // The body starts under the name with a 6dp gap and lines up with the name after the avatar;
      // its text is the comment parsed as HTML and reduced to plain text, dropping tags and
      // decoding entities.
      Text(
        modifier = Modifier
          .padding(end = 40.dp)
          .constrainAs(textRef) {
            linkTo(top = nameRef.bottom, bottom = parent.bottom, topMargin = 6.dp)
            linkTo(start = imageRef.end, end = parent.end, startMargin = 8.dp, bias = 0f)
          },

        text = Html.fromHtml(comment.text, Html.FROM_HTML_MODE_LEGACY).toString(),
        style = MaterialTheme.typography.body1.copy(
          color = Gray1
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = if (expanded) 2 else Int.MAX_VALUE,
      )
    }
  }
}

@Composable
fun TeamPostCommentScreen(
  isModerator: Boolean,
  onPostComment: (String) -> Unit,
  topBarContent: @Composable () -> Unit,
) {

  val focusManager = LocalFocusManager.current
  // Remembered so the same requester stays attached to the text field across recompositions, which
  // lets the effect at the end move focus to it.
  val focusRequester = remember { FocusRequester() }
  // The draft lives only in this composable's state, so it resets to empty whenever the screen
  // leaves composition.
  var text by remember { mutableStateOf("") }
  val modifier = Modifier
  Column(
    modifier = modifier
      .fillMaxSize(),
  ) {

    topBarContent()
    Column(
      modifier = modifier
        .padding(horizontal = 24.dp),
    ) {

      Text(
        modifier = modifier
          .padding(top = 48.dp, bottom = 32.dp),
        text = stringResource(R.string.__button_label_wrtie_something).uppercase(Locale.getDefault()),
        style = MaterialTheme.typography.h3,
      )

      // The form action only clears focus, closing the keyboard; it does not post the comment.
      TextFieldFactory(
        focusRequester = focusRequester,
        text = text,
        placeholder = stringResource(R.string.team_write_something__start_typing_here).uppercase(Locale.getDefault()),
        onValueChange = { text = it },
        onFormAction = {
          focusManager.clearFocus()
        },
      )
      Spacer(Modifier.height(32.dp))

      // Enabled only when the draft has a non-whitespace character, but onPostComment gets the
      // text untrimmed, including any leading or trailing spaces.
      ButtonFactory.primary(
        modifier = modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
          backgroundColor = PrimaryButtonColor,
          disabledBackgroundColor = DisabledButtonColor,
        ),
        text = stringResource(R.string.team_write_something__button_label),
        enabled = text.isNotBlank(),
        isActionBtn = isModerator,
        onClick = {
          onPostComment(text)
        },
      )
    }
  }

  // Keyed on Unit, so it runs once each time the screen enters composition, after the text field
  // holding the requester has been composed, and opens the field ready for typing.
  LaunchedEffect(Unit) {
    focusRequester.requestFocus()
  }
}
