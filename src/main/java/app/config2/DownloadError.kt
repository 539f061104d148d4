/*
 * A closed set of download failure kinds, so a when over it can be exhaustive.
 */
package app.config2

sealed interface DownloadError{
    data object LowStorageError : DownloadError
    data object NotConnectedError : DownloadError
    data object GenericError : DownloadError
}
