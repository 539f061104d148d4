/*
 * Adapts a single Boolean toggle into a settings callback, always tagging the change as the
 * LiveActivity setting.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import com.rendaro.wingsforlifeworldrun.domain.model.BooleanSettingType

internal class LiveTrackingChangeHandler(
    private val onChange: (BooleanSettingType, Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onChange(BooleanSettingType.LiveActivity, value)
    }
}
