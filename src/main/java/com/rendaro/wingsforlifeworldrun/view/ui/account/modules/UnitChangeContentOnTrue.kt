/*
 * Each invoke calls onResult once with a fixed true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import kotlin.jvm.internal.Lambda

internal class UnitChangeContentOnTrue(val onResult: (Boolean) -> Unit) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onResult(true)
    }
}
