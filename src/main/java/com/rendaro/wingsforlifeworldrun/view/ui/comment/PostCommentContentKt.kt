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
import com.rendaro.wingsforlifeworldrun.view.ui.common.textAreaField
import java.util.Locale

/**
 * Screen for writing a comment. The typed text stays local and is passed to onPostComment only
 * when the button is clicked.
 */
@Composable
fun PostCommentContent(
  postButtonEnabled: Boolean,
  onPostComment: (String) -> Unit,
  topBarContent: @Composable () -> Unit
) {
  val focusManager = LocalFocusManager.current
  val focusRequester = remember { FocusRequester() }
  // Kept with remember, so the draft survives recomposition but not a configuration change or
  // leaving the screen.
  val commentState = remember { mutableStateOf("") }
  Column(
    modifier = Modifier.fillMaxSize()
  ) {
    topBarContent()
    Column(
      modifier = Modifier.padding(horizontal = 24.dp)
    ) {
      // The label is uppercased with the device locale, so locale-specific case rules apply.
      Text(
        text = stringResource(R.string.__button_label_wrtie_something).toUpperCase(
          Locale.getDefault()
        ),
        modifier = Modifier.padding(top = 48.dp, bottom = 32.dp),
        style = MaterialTheme.typography.c
      )
      textAreaField(
        focusRequester = focusRequester,
        value = commentState.value,
        labelText = stringResource(id = R.string.team_write_something__start_typing_here).toUpperCase(
          Locale.getDefault()
        ),
        onChanged = {
          commentState.value = it
        },
        onDoneClicked = {
          focusManager.clearFocus()
        }
      )
      Spacer(modifier = Modifier.height(32.dp))
      // Whether the button is enabled depends only on postButtonEnabled, not on what has been
      // typed.
      ActionButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(id = R.string.team_write_something__button_label),
        loading = commentState.value.isNotBlank(),
        enabled = postButtonEnabled,
        buttonColors = ButtonDefaults.buttonColors(
          backgroundColor = ThemeColors.Red,
          disabledBackgroundColor = ThemeColors.Slate
        ),
        onClick = {
          onPostComment.invoke(commentState.value)
        }
      )
    }
  }
  // Keyed on Unit, so focus is requested once when the screen enters composition, after the field
  // that holds focusRequester has been composed.
  LaunchedEffect(key1 = Unit) {
    focusRequester.requestFocus()
  }
}
