/*
 * AsyncError labelled RunningError, with 0 passed as its second argument.
 */
package app.recording

internal class RunningErrorException(throwable: Throwable) : AsyncError("RunningError", 0)
