/*
 * Replaces donations with a new paged query, cached in viewModelScope so collectors share loaded
 * pages.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

fun AccountViewModel.updateDonationsList() {
    this.donations.value = this.accountRepository.getUserDonations().cachedIn(this.viewModelScope)
}
