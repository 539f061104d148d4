/*
 * Wraps a loading callback as the suspending block that LaunchedEffect takes; it clears the
 * loading flag each time it runs.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.CoroutineScope

/** Reports `false` to [onLoadingChanged] when launched. */
internal class MeetupAttendeesLoadingEffect(
    val onLoadingChanged: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onLoadingChanged.invoke(false)
    }
}
