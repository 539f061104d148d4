package app.audio

/**
 * The audio is turned off.
 */
data object AudioOff : AudioDownloadStatus
