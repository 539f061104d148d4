/*
 * Installs on the given callback registrar a race-ended listener that wraps the fragment. Each run
 * of this suspend block calls setListener again with a new listener.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import callback.UnitCallback
import kotlinx.coroutines.CoroutineScope
import listener.PostRunFragmentRaceEndedListener

internal class PostRunFragmentPostRunContent2(
    val callbackRegistrar: UnitCallback,
    val fragment: PostRunFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callbackRegistrar.setListener(PostRunFragmentRaceEndedListener(fragment))
    }
}
