/*
 * Adds Compose autofill support to a modifier. Each variant builds an AutofillNode for the given
 * types and registers it in the local autofill tree. It keeps the node's window-space bounds
 * current on every layout pass, and asks the platform autofill service to start or cancel filling
 * as focus changes. Filled values go through rememberUpdatedState, so the newest onFill is called
 * even though the node is rebuilt only when the type list changes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.autofill(autofillTypes: List<AutofillType>, onFill: (String) -> Unit): Modifier = composed {
  val autofillManager = LocalAutofill.current
  val currentOnFill = rememberUpdatedState(onFill)
  // Keyed on autofillTypes, so a new node is made only when the list stops being equal. The lambda
  // reads currentOnFill at fill time instead of capturing onFill.
  val autofillNode = remember(autofillTypes) { AutofillNode(autofillTypes = autofillTypes, onFill = { currentOnFill.value(it) }) }
  // The tree stores nodes by id, so re-adding the same node on each recomposition replaces it
  // rather than duplicating it.
  LocalAutofillTree.current += autofillNode
  onGloballyPositioned(AutofillNodeBoundsListener(autofillNode))
    .onFocusChanged(AutofillFocusListener(autofillManager, autofillNode))
}

@OptIn(ExperimentalComposeUiApi::class)
private fun AutofillNodeBoundsListener(autofillNode: AutofillNode): (LayoutCoordinates) -> Unit = { autofillNode.boundingBox = it.boundsInWindow() }

/**
 * When no Autofill is provided, focus changes do nothing.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun AutofillFocusListener(autofillManager: Autofill?, autofillNode: AutofillNode): (FocusState) -> Unit = {
  if (autofillManager != null) {
    if (it.isFocused) {
      autofillManager.requestAutofillForNode(autofillNode)
    } else {
      autofillManager.cancelAutofillForNode(autofillNode)
    }
  }
}

/**
 * Easily add autofill to an input field in Compose
 *
 * @param autofillTypes List<AutofillType>— declaring what kind of information a specific field contains
 * @param onFill (value: String) → Unit—the callback which returns the filled value from the autofill service
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.Companion.autofill(
    autofillTypes: List<AutofillType>?,
    onFill: (String) -> Unit,
): Modifier = composed {
    val autofill = LocalAutofill.current
    val currentOnFill = rememberUpdatedState(onFill)
    // A null type list becomes an empty list; the node is still created and registered.
    val autofillNode = remember(autofillTypes) { AutofillNode(autofillTypes = autofillTypes.orEmpty(), onFill = { currentOnFill.value(it) }) }
    LocalAutofillTree.current += autofillNode

    onGloballyPositioned {
        autofillNode.boundingBox = it.boundsInWindow()
    }.onFocusChanged { focusState ->
        autofill?.run {
            if (focusState.isFocused) {
                requestAutofillForNode(autofillNode)
            } else {
                cancelAutofillForNode(autofillNode)
            }
        }
    }
}
