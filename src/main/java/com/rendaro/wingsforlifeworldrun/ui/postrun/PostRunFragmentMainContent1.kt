/*
 * Records in user preferences that the user has already run, but only if the captured shown state
 * reads false when this suspend block executes.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class PostRunFragmentMainContent1(
    val fragment: PostRunFragment,
    val shownState: State<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!shownState.value) {
            fragment.userPreferences.setUserAlreadyRan(true)
        }
    }
}
