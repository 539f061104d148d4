/*
 * Produces fresh MessageParams on each invocation from the repository's connectApi and
 * userPreferences and the eventId fixed at construction.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

internal class MeetupMessagesFactory(
    private val repository: LocationsRepositoryImpl,
    private val eventId: String
) : () -> MessageParams {
    override fun invoke(): MessageParams =
        MessageParams(
            repository.connectApi,
            repository.userPreferences,
            eventId
        )
}
