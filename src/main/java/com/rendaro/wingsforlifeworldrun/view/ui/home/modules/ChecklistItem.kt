package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import com.rendaro.wingsforlifeworldrun.R

/**
 * Only title and description have no default, so every item must supply them.
 */
data class ChecklistItem(
    val icon: Int = R.drawable.ic_globe,
    val isSuccess: Boolean? = false,
    val isGreyOut: Boolean? = false,
    var isActionable: Boolean = true,
    var padding: Boolean = true,
    val shouldShowIcon: Boolean = true,
    val title: String,
    val description: String,
    val buttonLabel: String = "",
    val action: () -> Unit = {},
)
