package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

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
    // A null type list becomes empty.
    val autofillNode = AutofillNode(autofillTypes = autofillTypes.orEmpty(), onFill = onFill)
    // Registers the node so the autofill service can find the field.
    LocalAutofillTree.current += autofillNode

    onGloballyPositioned {
        // The service needs the field's current window bounds, refreshed on each layout.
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
