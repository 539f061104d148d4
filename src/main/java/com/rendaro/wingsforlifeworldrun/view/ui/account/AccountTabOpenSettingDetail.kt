package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.navigation.NavHostController

class AccountTabOpenSettingDetail(
    private val navController: NavHostController,
) : (SettingItem) -> Unit {

    fun openSettingDetail(item: SettingItem) {
        // The route is the item's key appended to the prefix; for example, key "units" gives
        // "SettingDetailRoute/units".
        navController.navigate("SettingDetailRoute/" + item.key())
    }

    override fun invoke(p1: SettingItem) {
        openSettingDetail(p1)
    }
}
