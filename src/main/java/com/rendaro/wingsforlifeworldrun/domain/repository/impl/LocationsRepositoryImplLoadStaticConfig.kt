/*
 * Fetches meetup static information from the connect API and saves it in user preferences.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow

suspend fun LocationsRepositoryImpl.loadStaticConfig() {
    // The save in also runs only after mapOrThrow has returned a value.
    connectApi.getMeetupStaticInformation().mapOrThrow().also { config ->
        userPreferences.setStaticConfig(config)
    }
}
