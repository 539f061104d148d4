/*
 * Stores the chosen RetrofittingType via settingRepository; the view model's state is not touched
 * here.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.domain.model.RetrofittingType

suspend fun AccountViewModel.setRetrofittingType(retrofittingType: RetrofittingType) {
    this.settingRepository.setRetrofittingType(retrofittingType)
}
