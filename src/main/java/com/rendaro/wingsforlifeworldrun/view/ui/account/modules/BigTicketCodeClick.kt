/*
 * Passes the event's id to onCodeClick and then calls onDone, so onDone runs only after
 * onCodeClick returns normally and never if it throws.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class BigTicketCodeClick(val onCodeClick: Function1<String, Unit>, val eventData: RunEventData, val onDone: Function0<Unit>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val str = eventData.event.id
        onCodeClick.invoke(str)
        onDone.invoke()
    }
}
