/*
 * One settings entry by id; hasDetail defaults to true and warningColor to false.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import zg.f_2

data class ListItem(
    @f_2(name = "itemId") val itemId: String,
    @f_2(name = "hasDetail") val hasDetail: Boolean = true,
    @f_2(name = "warningColor") val warningColor: Boolean = false,
)
