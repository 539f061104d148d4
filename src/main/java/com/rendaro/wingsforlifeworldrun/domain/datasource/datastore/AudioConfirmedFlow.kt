/*
 * Maps each emitted Preferences snapshot to the audio-confirmed flag, so collectors get false
 * while nothing is stored.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<Preferences>.audioConfirmedFlow(): Flow<Boolean> {
    return map { it.audioConfirmedValue() }
}
