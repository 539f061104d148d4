package com.rendaro.wingsforlifeworldrun.view.ui.account.setting.modules

/**
 * Singleton action whose invoke has an empty body, so calling it has no effect.
 */
internal object NationalityContentNoOp : () -> Unit {
    override fun invoke() {
    }
}
