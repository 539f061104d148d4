/*
 * Fetches one meetup by id from connectApi in the language read from userPreferences, unwraps the
 * response with mapOrThrow and returns its data; any exception thrown while fetching or unwrapping
 * reaches the caller.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.model.connect.Meetup
import kotlinx.coroutines.CoroutineScope

internal class LoadMeetup(
    private val repository: LocationsRepositoryImpl,
    private val meetupId: String
): suspend (CoroutineScope) -> Meetup {
    override suspend fun invoke(scope: CoroutineScope): Meetup {
        val connectApi = repository.connectApi
        return connectApi.getMeetup(repository.userPreferences.getLanguage(), meetupId).mapOrThrow().data
    }
}
