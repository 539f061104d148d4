package app.recording

/** [Consumer] responsible for forwarding an exception to an [ErrorObserver]. */
internal class ErrorConsumer(
    private val errorObserver: ErrorObserver
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Passes every error on unchanged.
        errorObserver.onError(error)
    }
}
