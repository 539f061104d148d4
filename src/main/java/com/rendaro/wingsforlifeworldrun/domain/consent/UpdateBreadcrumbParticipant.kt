/*
 * Replaces the participant id and registration flag in the stored breadcrumb, then re-sends it as
 * Crashlytics custom keys.
 */
package com.rendaro.wingsforlifeworldrun.domain.consent

import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData

internal suspend fun updateBreadcrumbParticipant(
    registrationAndParticipant: Pair<Boolean, ParticipantData?>,
    initializer: FirebaseCrashlyticsInitializer
) {
    // With no breadcrumb yet, nothing is copied or sent; a null participant becomes an empty id.
    initializer.sessionUpdate = initializer.sessionUpdate?.copy(
        participantId = registrationAndParticipant.second?.id.orEmpty(),
        isRegistered = registrationAndParticipant.first
    )
    initializer.sessionUpdate?.getBreadcrumb()?.let { breadcrumb ->
        initializer.crashlytics.setCustomKeys(breadcrumb)
    }
}
