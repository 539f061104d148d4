/*
 * Holds download progress and an optional error. Each instance gets a random id by default, so two
 * otherwise equal states compare unequal.
 */
package app.config2

import java.util.UUID

data class AudioDownloadState(
    val progress: Float,
    val error : DownloadError? = null,
    val id : Int = UUID.randomUUID().hashCode()
)
