package com.rendaro.wingsforlifeworldrun.domain.consent

import app.config2.CrashlyticsBreadcrumb
import kotlinx.coroutines.flow.first

private suspend fun setBreadcrumb1(initializer: FirebaseCrashlyticsInitializer) {
    // Each value is a one-time snapshot taken with first(); missing IDs become empty strings.
    val userId = initializer.userPreferences.observeUserInfo().first()?.userId.orEmpty()
    val participantId = initializer.accountRepository.observeParticipantData().first()?.id.orEmpty()
    val isRegistered = initializer.accountRepository.observeIsRegistered().first()
    val extraData = initializer.runEventExtraDataRepository.getExtraData()
    val eventAxId = initializer.userPreferences.observeEventAxId().first().orEmpty()
    val userAxId = initializer.userPreferences.observeUserAxId().first().orEmpty()
    with(initializer) {
        // Later partial updates copy this breadcrumb and do nothing until it has been set here.
        sessionUpdate = CrashlyticsBreadcrumb(
            userId = userId,
            participantId = participantId,
            isRegistered = isRegistered,
            extraData = extraData,
            eventAxId = eventAxId,
            userAxId = userAxId
        )
        sessionUpdate?.breadcrumbMap?.let { breadcrumb ->
            crashlytics.setCustomKeys(breadcrumb)
        }
    }
}
