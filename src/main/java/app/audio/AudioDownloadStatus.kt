package app.audio

/**
 * The state of the audio experience that the audio screens show: off, on or playing.
 */
sealed interface AudioDownloadStatus
