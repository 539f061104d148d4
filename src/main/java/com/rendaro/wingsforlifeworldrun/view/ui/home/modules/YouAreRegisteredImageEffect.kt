/*
 * Acts once on the painter's current state, and only when shouldShow holds. Loading or Empty sets
 * imageLoaded to true, and Success sets it to false. Error waits 5 seconds and then increments
 * retryAttempt, which YouAreRegisteredContent puts into its request so the image reloads.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import coil.compose.AsyncImagePainter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class YouAreRegisteredImageEffect(
    private val painter: AsyncImagePainter,
    private val shouldShow: State<Boolean>,
    private val imageLoaded: MutableState<Boolean>,
    private val retryAttempt: MutableIntState,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!shouldShow.value) {
            return
        }
        val state = painter.state
        // Empty is compared with == rather than is because it is a single object, not a class.
        if (state is AsyncImagePainter.State.Loading || state == AsyncImagePainter.State.Empty) {
            imageLoaded.value = true
        } else if (state is AsyncImagePainter.State.Success) {
            imageLoaded.value = false
        } else if (state is AsyncImagePainter.State.Error) {
            // Wait before bumping the attempt counter, which reloads the image
            delay(5000L)
            retryAttempt.intValue = retryAttempt.intValue + 1
        }
    }
}
