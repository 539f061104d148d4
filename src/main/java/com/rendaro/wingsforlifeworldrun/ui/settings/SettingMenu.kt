/*
 * Holds the grouped items that make up a settings menu.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import zg.f_2

data class SettingMenu  constructor(
    @f_2(name = "groupItems")
    val groupItems: List<GroupItem>
)
