/*
 * Builds the first Crashlytics breadcrumb from current account, registration, extra data and
 * audio-pack values, stores it, and sends it as custom keys.
 */
package com.rendaro.wingsforlifeworldrun.domain.consent

import app.config2.CrashlyticsBreadcrumb
import kotlinx.coroutines.flow.first

internal suspend fun setInitialBreadcrumb(initializer: FirebaseCrashlyticsInitializer) {
    // Each flow is read once with first(); missing ids become empty strings.
    val userId = initializer.userPreferences.userInfoFlow.first()?.id.orEmpty()
    val participantId = initializer.accountRepository.getCurrentParticipant().first()?.id.orEmpty()
    val isRegistered = initializer.accountRepository.isRegisteredForRaceYear().first()
    val extraData = initializer.runEventExtraDataRepository.getExtraData()
    val eventAxId = initializer.userPreferences.raceAudioPackId.first().orEmpty()
    val userAxId = initializer.userPreferences.trainingAudioPackId.first().orEmpty()
    with(initializer) {
        // Stored so the update functions can copy it later; before this runs, their copy calls
        // yield null.
        sessionUpdate = CrashlyticsBreadcrumb(
            userId = userId,
            participantId = participantId,
            isRegistered = isRegistered,
            extraData = extraData,
            raceDayAxId = eventAxId,
            trainingAxId = userAxId
        )
        sessionUpdate?.getBreadcrumb()?.let { breadcrumb ->
            crashlytics.setCustomKeys(breadcrumb)
        }
    }
}
