/*
 * Suspends until a pointer presses down and returns that pointer's id, so a drag can follow it
 * alone.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId

internal suspend fun AwaitPointerEventScope.awaitPointerId(): PointerId {
    val first = awaitFirstDown()
    return first.id
}
