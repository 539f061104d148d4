/*
 * A suspend function object that packs a registration flag and a participant into the Pair
 * updateBreadcrumbParticipant takes.
 */
package com.rendaro.wingsforlifeworldrun.domain.consent

import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData

internal object SetBreadcrumbPairFactory :
    suspend (Boolean, ParticipantData?) -> Pair<Boolean, ParticipantData?> {
    override suspend fun invoke(p1: Boolean, p2: ParticipantData?) = Pair(p1, p2)
}
