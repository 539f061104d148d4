/*
 * Builds a comment-writing screen: the caller's top content, an uppercased heading, a text area
 * and a post button. The caller only supplies the loading flag and the post callback. The typed
 * draft is kept in remembered state here, and it also decides whether the button is enabled. Once
 * the screen is first shown, the text area is asked for focus.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.TextAreaField
import java.util.Locale

/**
 * Screen for writing a comment. The typed text stays local and is passed to onPostMessageClick only
 * when the button is clicked.
 */
@Composable
fun PostCommentContent(
  isLoading: Boolean,
  onPostMessageClick: (String) -> Unit,
  topContent: @Composable () -> Unit
) {
  val focusManager = LocalFocusManager.current
  // Remembered so the same requester survives recomposition. It connects the text area below with
  // the focus request in the LaunchedEffect at the end.
  val focusRequester = remember { FocusRequester() }
  // Starts empty, so the button starts disabled; a whitespace-only draft such as "  " also keeps
  // it disabled. Plain remember keeps the draft across recomposition but not after this composable
  // leaves the composition.
  val commentState = remember { mutableStateOf("") }
  Column(
    modifier = Modifier.fillMaxSize()
  ) {
    // Placed outside the padded inner column, so the top content is not inset by the 24dp
    // horizontal padding.
    topContent()
    Column(
      modifier = Modifier.padding(horizontal = 24.dp)
    ) {
      // Uppercasing uses the device's default locale, so locale-specific case rules apply to the
      // heading and placeholder.
      Text(
        text = stringResource(R.string.__button_label_wrtie_something).uppercase(
          Locale.getDefault()
        ),
        modifier = Modifier.padding(top = 48.dp, bottom = 32.dp),
        style = MaterialTheme.typography.h6
      )
      // Finishing input only clears focus; the text is posted solely through the button below.
      TextAreaField(
        requester = focusRequester,
        value = commentState.value,
        placeholder = stringResource(id = R.string.team_write_something__start_typing_here).uppercase(
          Locale.getDefault()
        ),
        onValueChange = {
          commentState.value = it
        },
        onComplete = {
          focusManager.clearFocus()
        }
      )
      Spacer(modifier = Modifier.height(32.dp))
      // The button is enabled once something has been typed and shows a spinner while posting.
      ActionButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(id = R.string.team_write_something__button_label),
        isLoading = isLoading,
        enabled = commentState.value.isNotBlank(),
        colors = ButtonDefaults.buttonColors(
          backgroundColor = ThemeColors.Red,
          disabledBackgroundColor = ThemeColors.Slate
        ),
        onClick = {
          onPostMessageClick.invoke(commentState.value)
        }
      )
    }
  }
  // The key is the constant Unit, so the effect runs once each time this screen enters the
  // composition, not on every recomposition. Effects start after the composition is applied, so
  // the text area is already in place.
  LaunchedEffect(key1 = Unit) {
    focusRequester.requestFocus()
  }
}
