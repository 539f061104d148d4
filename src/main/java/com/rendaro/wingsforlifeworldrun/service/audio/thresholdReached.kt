/*
 * Once a gap reaches the threshold, sets a flag the caller owns, then reports whether the gap sits
 * at or below the threshold.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import kotlin.jvm.internal.Ref

/**
 * @brief 功能/模块：在比赛进行中且 distToTarget 为正时，
 *        差值（elapsedSeconds - distToTarget）首次达到或超过阈值后锁定标志；
 *        之后差值回落到阈值及以下时返回 true。
 */
internal fun thresholdReached(state: RunningState, elapsedSeconds: Int, thresholdTime: Double, distToTarget: Double, flag: Ref.BooleanRef): Boolean
{
    // Any state other than InProgress, or a distToTarget of zero or less, returns false and leaves
    // the flag unchanged.
    val progressOn = (state is RunningState.InProgress) && distToTarget > 0
    // The flag is never cleared here; with threshold 10, dist 5 and elapsed 15, the gap is 10,
    // which sets it.
    if (progressOn && elapsedSeconds - distToTarget >= thresholdTime) flag.element = true

    // That same call returns true; elapsed 20 gives a gap of 15 and returns false.
    return progressOn && flag.element && elapsedSeconds - distToTarget <= thresholdTime
}
