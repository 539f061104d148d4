/*
 * Passes the refresh period to settingRepository without any range check.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

suspend fun AccountViewModel.setLiveActivityRefreshTimePeriod(refreshTimePeriod: Long) {
    this.settingRepository.setLiveActivityRefreshPeriod(refreshTimePeriod)
}
