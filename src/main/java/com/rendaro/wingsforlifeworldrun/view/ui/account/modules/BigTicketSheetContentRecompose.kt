/*
 * Re-invokes BigTicketSheetContent with the ten captured arguments and the composer, and ignores
 * the flags argument it is invoked with, so every pass uses the values fixed when this instance
 * was built.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.u1_2

import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class BigTicketSheetContentRecompose(val config: GlobalConfig?, val labels: List<String>, val content: String, val eventData: RunEventData?, val onTitleClick: () -> Unit, val onDateClick: (String) -> Unit, val onLocationClick: (String) -> Unit, val onCloseClick: (String) -> Unit, val onSecondaryClick: Function0<Unit>, val onPrimaryClick: Function0<Unit>, val changed: Int) : Lambda<Unit>(2), Function2<androidx.compose.runtime.h_2, Int, Unit> {
    override operator fun invoke(composer: androidx.compose.runtime.h_2, flags: Int) {
        // changed gets bit 0 forced by or 1 before u1_2.a, so 0 becomes 1 and 4 becomes 5, while
        // an odd value stays the same.
        BigTicketSheetContent(config, labels, content, eventData, onTitleClick, onDateClick, onLocationClick, onCloseClick, onSecondaryClick, onPrimaryClick, composer, u1_2.a(changed or 1))
    }
}
