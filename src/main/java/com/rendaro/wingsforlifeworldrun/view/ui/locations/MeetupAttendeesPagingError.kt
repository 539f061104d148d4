package com.rendaro.wingsforlifeworldrun.view.ui.locations

/** Suspending adapter around [onRetry]. */
class MeetupAttendeesPagingError(val onRetry: (String?) -> Unit) : suspend (String?) -> Unit {
    /**
     * The text, null when the error gave none, is passed on as it is.
     */
    override suspend fun invoke(text: String?) {
        onRetry.invoke(text)
    }
}
