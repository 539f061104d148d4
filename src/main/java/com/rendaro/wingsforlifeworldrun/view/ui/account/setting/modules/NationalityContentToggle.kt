package com.rendaro.wingsforlifeworldrun.view.ui.account.setting.modules

/**
 * Singleton that takes a Boolean and has an empty body, so every value is ignored.
 */
internal object NationalityContentToggle: (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
