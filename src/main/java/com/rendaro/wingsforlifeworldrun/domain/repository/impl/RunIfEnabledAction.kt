/*
 * Wraps a logging block so that it runs only when the stored configuration enables audio logging,
 * and passes it a network-time timestamp.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.first
import java.time.format.DateTimeFormatter

internal class RunIfEnabledAction(
    private val owner: AudioLoggingRepositoryImpl,
    private val block: suspend (timestamp: String) -> Unit
) {
    suspend fun run() {
        // The timestamp is built before the configuration check, with six fractional digits and Z
        // as literal text.
        val timestamp = owner.networkTimeRepository.now()
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"))

        // Get the current configuration
        val configuration = owner.appPreferences.configurationFlow().first()

        // Only log if audio logging is enabled
        if (configuration?.enableAudioLogging != true) return

        block(timestamp)
    }
}
