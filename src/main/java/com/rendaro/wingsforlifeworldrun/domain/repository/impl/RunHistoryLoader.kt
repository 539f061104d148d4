/*
 * Fetches the user's run sessions with their language and bearer token, then builds a
 * RunHistoryData from the first session (with its track and camera kit config) plus any sessions
 * after it.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.config2.RunHistoryData
import app.config2.RunSessionData
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow

private class RunHistoryLoader(private val repository: RunSessionRepositoryImpl) {
    suspend fun load(): RunHistoryData? = with(repository) {
        val response = trainingRunApi.getRunSessionList(
            language = userPreferences.getLanguage(),
            token = userPreferences.getUserAuth()?.accessToken.prependBearer(),
            limit = 1
        )
        // An empty session list makes the whole load return null rather than a history with no
        // entries.
        val sessions = response.mapOrThrow().takeIf { it.isNotEmpty() } ?: return@with null
        // The newest session is loaded in full, the remaining ones are passed on as history.
        val latest = sessions.firstOrNull()?.let {
            with(it) {
                RunSessionData(
                    this,
                    getRunTrack(id),
                    cameraKitRepository.getCameraKitConfig(
                        type = run.type,
                        result.duration,
                        result.distance,
                        eventId = event?.id
                    )
                )
            }
        }
        // The rest is null, not an empty list, when only one session came back; with three
        // sessions it holds the second and third.
        RunHistoryData(latest, sessions.takeIf { it.size > 1 }?.drop(1))
    }
}
