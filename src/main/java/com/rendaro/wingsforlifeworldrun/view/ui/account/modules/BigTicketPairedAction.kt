/*
 * Runs two actions in order, first then second, and the second is skipped if the first throws.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class BigTicketPairedAction(val onFirstAction: Function0<Unit>, val onSecondAction: Function0<Unit>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onFirstAction()
        onSecondAction()
    }
}
