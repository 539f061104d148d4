/*
 * Wraps a collector and forwards each RunningState except Ready, so the wrapped collector never
 * receives Ready.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.login

import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import kotlinx.coroutines.flow.FlowCollector

class ReadyFilterCollector(private val upstream: FlowCollector<RunningState>) : FlowCollector<RunningState> {
    override suspend fun emit(value: RunningState) {
        // Ready is dropped silently. Other values pass straight through in order, on the caller's
        // coroutine.
        if (value != RunningState.Ready) {
            upstream.emit(value)
        }
    }
}
