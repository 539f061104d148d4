/*
 * Wraps a Material 3 modal bottom sheet that always opens fully expanded, with rounded top
 * corners, a blush background and an optional drag handle. The content lambda receives a hide
 * function: calling it animates the sheet closed in a coroutine and then calls dismissCallback.
 * Dismissals the sheet raises itself, through onDismissRequest, reach the same callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetDialog(
    dismissCallback: () -> Unit,
    includeDragHandle: Boolean,
    content: @Composable (hideSheet: () -> Unit) -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set to true the sheet has no half-open stop, so hide() takes it
    // straight to hidden.
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(
      skipPartiallyExpanded = true)
    ModalBottomSheet(
      onDismissRequest = dismissCallback,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = ThemeColors.Blush,
      dragHandle = if (includeDragHandle) { { BottomSheetDefaults.DragHandle() }} else null,
      content = {
        // hides the sheet with its animation before reporting the dismissal
        content {
          // invokeOnCompletion runs whether the hide animation finished or its coroutine was
          // cancelled, so the visibility check below decides what happens next.
          coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
            // The dismissal is reported only if the sheet really ended hidden; if hiding was
            // interrupted and the sheet is still visible, dismissCallback is not called.
            if (!sheetState.isVisible) {
              dismissCallback()
            }
          }
        }
      })
}
