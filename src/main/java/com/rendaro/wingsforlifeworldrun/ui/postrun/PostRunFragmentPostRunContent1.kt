/*
 * Copies a finished run's result into the screen's UI states: the raw distance, the display time,
 * the formatted distance and the pace. When the result state reads null, nothing is written and
 * the earlier values stay.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.util.RunResult
import extensions.formatDistance
import kotlinx.coroutines.CoroutineScope

internal class PostRunFragmentPostRunContent1(
    val runResultState: State<RunResult?>,
    val context: Context,
    val distanceState: MutableState<Int?>,
    val timeState: MutableState<String>,
    val isKmState: State<Boolean>,
    val formattedDistanceState: MutableState<String?>,
    val paceState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val runResult = runResultState.value
        runResult?.let { result ->
            distanceState.value = result.distance
            // A null formatted time falls back to the placeholder resource string, so timeState
            // never becomes null.
            timeState.value = result.formattedTime ?: context.getString(
                R.string.elapsed_time_placeholder,
            )

            // The unit flag is read once here and once for pace, so a later unit switch shows up
            // only when this block runs again.
            formattedDistanceState.value = result.distance.formatDistance(
                isKmState.value,
            )
            paceState.value = result.formatPace(isKmState.value) ?: context.getString(
                R.string.pace_placeholder,
            )
        }
    }
}
