/*
 * When invoked, opens the app URL taken from the current global config.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.runtime.State
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import links.UrlOpener

private class PostRunOpenLinkAction(
    private val fragment: PostRunFragment,
    private val configState: State<GlobalConfig?>,
) : () -> Unit {
    override fun invoke() {
        // A null anywhere along the config chain yields no URL, and the call then does nothing.
        val url = configState.value?.urls?.locations?.urlApp
        url?.let { UrlOpener.openUrl(fragment.requireContext(), it) }
    }
}
