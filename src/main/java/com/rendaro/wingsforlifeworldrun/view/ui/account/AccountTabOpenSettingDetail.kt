package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.navigation.NavHostController

class AccountTabOpenSettingDetail(
    private val navController: NavHostController,
) : (SettingItem) -> Unit {

    fun openSettingDetail(item: SettingItem) {
        // The route is the item's string resource id appended to the prefix, which the detail
        // route reads back as the screen's type.
        navController.navigate("SettingDetailRoute/" + item.itemResourceId)
    }

    override fun invoke(p1: SettingItem) {
        openSettingDetail(p1)
    }
}
