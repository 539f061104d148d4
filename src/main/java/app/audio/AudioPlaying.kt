package app.audio

/**
 * The audio is playing.
 */
data object AudioPlaying : AudioDownloadStatus
