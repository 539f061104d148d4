/*
 * AsyncError subclass created from a throwable and labeled with the fixed string SetupError.
 */
package app.recording

class SetupFailureSignal(throwable: Throwable) : AsyncError("SetupError")
