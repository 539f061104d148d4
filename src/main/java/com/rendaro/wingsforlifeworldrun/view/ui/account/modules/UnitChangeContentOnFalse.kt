/*
 * Each invoke calls onResult once with a fixed false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import kotlin.jvm.internal.Lambda

internal class UnitChangeContentOnFalse(val onResult: (Boolean) -> Unit) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onResult(false)
    }
}
