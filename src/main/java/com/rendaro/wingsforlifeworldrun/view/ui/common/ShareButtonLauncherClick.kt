/*
 * On click, hands the launcher a wrapper that calls onClick, so the launcher decides when it runs.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

internal class ShareButtonLauncherClick(
    private val launcher: (() -> Unit) -> Unit,
    private val onClick: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        launcher(ShareButtonClickAction(onClick))
    }
}
