package com.rendaro.wingsforlifeworldrun.audio

import com.rendaro.wingsforlifeworldrun.ui.running.RunningInProgressState
import kotlin.jvm.internal.Ref
import state.RunningState

// Arms once the gap reaches the threshold, then reports true while the gap is back at or below it.
fun thresholdReached(runningState: RunningState, progress: Int, previousProgress: Double, threshold: Double, armedRef: Ref.BooleanRef): Boolean {
    // A previousProgress of zero or below never arms nor reports.
    val inProgress: Boolean = runningState is RunningInProgressState && previousProgress > 0

    if (inProgress && progress - previousProgress >= threshold) {
        armedRef.element = true
    }

    // Exactly at the threshold one call both arms and reports true, e.g. gap 100 with threshold
    // 100. armedRef is never cleared here.
    val isReached: Boolean = inProgress && armedRef.element && progress - previousProgress <= threshold

    return isReached
}
