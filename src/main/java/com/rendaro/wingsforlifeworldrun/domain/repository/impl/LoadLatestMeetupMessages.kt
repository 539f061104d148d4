/*
 * Fetches the first page of a meetup's comments in the user's language, unwraps the response with
 * mapOrThrow and returns at most the first four; a page of ten yields four, a page of two yields
 * both, and an empty page yields an empty list.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment
import kotlinx.coroutines.CoroutineScope

internal class LoadLatestMeetupMessages(
    private val repository: LocationsRepositoryImpl,
    private val meetupId: String
): suspend (CoroutineScope) -> List<MeetupComment> {
    override suspend fun invoke(scope: CoroutineScope): List<MeetupComment> {
        val connectApi = repository.connectApi
        return connectApi.getMeetupComments(repository.userPreferences.getLanguage(), meetupId, 1)
            .mapOrThrow()
            .data
            .take(4)
    }
}
