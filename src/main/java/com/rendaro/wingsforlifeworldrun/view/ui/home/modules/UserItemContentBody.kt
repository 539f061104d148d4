package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.search.UserItem

/**
 * @param config Global config
 * @param list String list shown with the user
 * @param item Chosen user
 * @param onClick On user clicked callback, receives the user id
 */
@Composable
fun UserItemContent(
    config: GlobalConfig,
    list: List<String>,
    item: UserItem,
    onClick: (String) -> Unit
) {
    // Tapping anywhere across the full-width row reports item.id, as TeamItemContent does, so the
    // callback never receives the UserItem.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(item.id) }
    )
}
