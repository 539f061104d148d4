/*
 * Packs a countdown value and the caught and post-race flags into a Triple, in argument order.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlin.Triple

internal object PreRaceLiveActivityCountdown {
    suspend operator fun invoke(countdownValue: Long, isCaughtByCar: Boolean, isPostRace: Boolean): Triple<Long, Boolean, Boolean> = Triple(countdownValue, isCaughtByCar, isPostRace)
}
