package app.audio

/**
 * The audio is turned on.
 */
data object AudioOn : AudioDownloadStatus
