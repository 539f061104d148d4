/*
 * Creates new MeetupHistoryParams on each call from the repository's connectApi and
 * userPreferences, with the fixed value "past".
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

internal class PastMeetupsFactory(
    private val repository: LocationsRepositoryImpl
) : () -> MeetupHistoryParams {
    override fun invoke(): MeetupHistoryParams =
        MeetupHistoryParams(
            repository.connectApi,
            repository.userPreferences,
            "past"
        )
}
