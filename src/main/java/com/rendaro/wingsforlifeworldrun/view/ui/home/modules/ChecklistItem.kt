package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import com.rendaro.wingsforlifeworldrun.R

/**
 * Only title and message have no default, so every item must supply them.
 */
data class ChecklistItem(
    val imageId: Int = R.drawable.ic_globe,
    val isSuccess: Boolean? = false,
    val isGreyOut: Boolean? = false,
    val isActionable: Boolean = true,
    val shouldShowIcon: Boolean = true,
    val title: String,
    val message: String,
    val buttonLabel: String = "",
    val onButtonClicked: (() -> Unit)? = null,
)
