/*
 * Wraps the stored Context as a one-argument callback that opens the given url through
 * viewInBrowser.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import android.content.Context
import browser.viewInBrowser

internal class TeamFragmentContent4ViewInBrowser(
    private val teamFragmentContent4_signal: Context,
) : Function1<String, Unit> {
    override operator fun invoke(url: String) {
        teamFragmentContent4_signal.viewInBrowser(url)
    }
}
