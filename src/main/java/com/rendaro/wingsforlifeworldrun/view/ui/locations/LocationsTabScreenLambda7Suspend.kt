package com.rendaro.wingsforlifeworldrun.view.ui.locations

/** Suspending adapter around [onRetry]. */
class LocationsTabScreenLambda7Suspend(val onRetry: (String?) -> Unit) : suspend (String) -> Unit {
    /**
     * The non-null text is passed to a parameter that also accepts null.
     */
    override suspend fun invoke(text: String) {
        onRetry.invoke(text)
    }
}
