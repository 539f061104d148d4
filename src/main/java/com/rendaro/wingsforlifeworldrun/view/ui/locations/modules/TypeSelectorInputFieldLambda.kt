/*
 * Keeps the ten arguments of a TypeSelectorInputField call in fields, together with changedFlags,
 * so the call can be made again later. Invoking it with a composer passes those stored values,
 * that composer and a flag derived from changedFlags back to TypeSelectorInputField.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import androidx.compose.ui.text.input.b1_2
import kotlin.jvm.internal.Lambda

internal class TypeSelectorInputFieldLambda(
    val label: String,
    val placeholder: String,
    val value: String,
    val selectedItem: Any?,
    val items: List<Any?>,
    val textFieldValue: b1_2,
    val onValueChange: Function1<String, Unit>,
    val onItemSelected: Function1<Any?, Unit>,
    val itemToString: Function1<Any?, String>,
    val onDismiss: Function0<Unit>,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<h_2, Int, Unit> {

    override fun invoke(composer: h_2, changed: Int) {
        // The last argument comes from changedFlags captured at construction with its lowest bit
        // set: 4 becomes 5 and 5 stays 5 before u1_2.a receives it.
        TypeSelectorInputField(
            label,
            placeholder,
            value,
            selectedItem,
            items,
            textFieldValue,
            onValueChange,
            onItemSelected,
            itemToString,
            onDismiss,
            composer,
            u1_2.a(changedFlags or 1)
        )
    }
}
