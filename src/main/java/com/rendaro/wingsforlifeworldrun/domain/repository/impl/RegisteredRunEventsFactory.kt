/*
 * Supplies UserProfileRunEventPagingSource instances for one userId. Every invoke creates a new
 * source and hands it the repository's account and event APIs, user preferences, race time
 * repository and network time repository.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

internal class RegisteredRunEventsFactory(
    private val userId: String,
    private val repository: UserProfileRepositoryImpl,
) : () -> UserProfileRunEventPagingSource {
    override fun invoke() =
        UserProfileRunEventPagingSource(
            userId = userId,
            accountApi = repository.accountApi,
            eventApi = repository.eventApi,
            userPreferences = repository.userPreferences,
            raceTimeRepository = repository.raceTimeRepository,
            networkTimeRepository = repository.networkTimeRepository,
        )
}
