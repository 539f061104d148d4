/*
 * Returns fetchMeetupDetails for the given city and country, run in a supervisorScope nested
 * inside a coroutineScope.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.supervisorScope

internal suspend fun LocationsRepositoryImpl.getMeetupData(city: String, country: String) =
    coroutineScope {
        supervisorScope {
            fetchMeetupDetails(city, country)
        }
    }
