package logging

import timber.log.Timber

/**
 * The app's log: every call goes to Timber, whose planted trees decide where lines end up (the
 * debug-log setting plants or uproots them). [instance], [shared], [logger], [tree] and [LOGGER]
 * are this same logger, for callers that reach it through a holder.
 */
object Logger {
    val instance: Logger get() = this
    val shared: Logger get() = this
    val logger: Logger get() = this
    val tree: Logger get() = this
    @Suppress("PropertyName")
    val LOGGER: Logger get() = this

    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)
    fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)
    fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)
    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)
    fun error(throwable: Throwable?, message: String? = null) = Timber.e(throwable, message)
    fun error(message: String?, throwable: Throwable?) = Timber.e(throwable, message)
    fun log(message: String?) = Timber.d(message)

    fun d(message: String?) = debug(message)
    fun i(message: String?) = info(message)
    fun w(message: String?) = warn(message)
    fun e(message: String?) = error(message)

    fun logMessage(message: String?) = info(message)
    fun logError(message: String?) = error(message)
    fun logError(throwable: Throwable) = error(throwable)
    fun logException(throwable: Throwable) = error(throwable)
    fun exception(throwable: Throwable) = error(throwable)
    fun report(throwable: Throwable) = error(throwable)
    fun recordException(throwable: Throwable) = error(throwable)
}
