/*
 * Writes the given boolean setting through the setting repository when invoked, leaving the
 * account state untouched.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.domain.model.BooleanSettingType

internal class SetBooleanSettingJob(
    private val viewModel: AccountViewModel,
    private val type: BooleanSettingType,
    private val value: Boolean
) {
    suspend operator fun invoke() {
        with(viewModel) { settingRepository.setBooleanSetting(type, value) }
    }
}
