/*
 * Selection callback that ignores the label: only for a non-null value does it pass that value to
 * onSelected and then call onDone, and a null value does nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class BigTicketSelectAction(val onSelected: Function1<String, Unit>, val onDone: Function0<Unit>) : Lambda<Unit>(2), Function2<String, String?, Unit> {
    override fun invoke(label: String, value: String?) {
        if (value != null) {
            onSelected.invoke(value)
            onDone.invoke()
            return
        }
    }
}
