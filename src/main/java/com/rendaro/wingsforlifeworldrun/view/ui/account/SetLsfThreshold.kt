/*
 * Hands the threshold string to settingRepository unparsed and unvalidated.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

suspend fun AccountViewModel.setLsfThreshold(lsfThreshold: String) {
    this.settingRepository.setLsfThreshold(lsfThreshold)
}
