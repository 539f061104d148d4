/*
 * Syncs the local user info from remote, then reloads the registered run events.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

private suspend fun LocationsViewModel.updateUserInfo() =
    this.run {
        accountRepository.updateLocalUserInfoFromRemote()
        getRegisteredRunEvents()
    }
