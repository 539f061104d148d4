/*
 * Builds a screen scaffold with a white background that passes the caller's top bar straight
 * through and hands each snackbar message to the caller's snackbar composable. The caller's
 * content sits in a Box padded first by the scaffold's inner padding, then by the navigation bar
 * and keyboard insets.
 */
package com.rendaro.wingsforlifeworldrun.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.insets.navigationBarsWithImePadding
import com.google.accompanist.insets.ui.Scaffold

class ScaffoldFactory {
  companion object {
    @Composable
    fun KeyboardAwareScaffold(
        scaffoldState: ScaffoldState,
        topBar: @Composable () -> Unit,
        snackbar: @Composable (SnackbarData) -> Unit,
        content: @Composable () -> Unit
    ) {
      // The snackbar host gets its state from scaffoldState. A message shown through
      // scaffoldState.snackbarHostState therefore reaches the snackbar parameter here as
      // SnackbarData.
      Scaffold(
        scaffoldState = scaffoldState,
        backgroundColor = Color.White,
        topBar = topBar,
        snackbarHost = {
          SnackbarHost(
            hostState = it,
            snackbar = {
              snackbar(it)
            }
          )
        },
        content = {
          // Keeps the content clear of the navigation bar and the soft keyboard
          Box(
            modifier = Modifier
              .padding(it)
              .navigationBarsWithImePadding()
          ) {
            content()
          }
        })
    }
  }
}
