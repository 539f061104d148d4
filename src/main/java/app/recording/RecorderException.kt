/*
 * RecorderError built from the given message, with 0 as its second argument.
 */
package app.recording

internal class RecorderException(message: String) : RecorderError(message, 0)
