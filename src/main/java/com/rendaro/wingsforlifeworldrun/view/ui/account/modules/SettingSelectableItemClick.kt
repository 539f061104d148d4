/*
 * Wraps a no-argument callback, so each invoke calls onClick exactly once.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import kotlin.jvm.internal.Lambda

internal class SettingSelectableItemClick(val onClick: () -> Unit) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
