/*
 * Flags in app preferences that the user from the first static-config emission has already run.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.o0_2

internal suspend fun RunSessionRepositoryImpl.setUserAlreadyRanOnPreferences() {
    val userId = o0_2(userPreferences.getStaticConfigFlow()).first().userId
    appPreferences.setUserAlreadyRan(userId, true)
}
