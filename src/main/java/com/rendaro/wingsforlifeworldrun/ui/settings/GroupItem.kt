/*
 * A settings group: a header id and the list items under it.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import zg.f_2

data class GroupItem(
    @f_2(name = "headerId") val headerId: String,
    @f_2(name = "listItems") val listItems: List<ListItem>
)
