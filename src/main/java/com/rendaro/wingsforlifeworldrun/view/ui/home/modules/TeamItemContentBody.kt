package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.search.TeamItem

/**
 * Displayed team info
 *
 * @param item Chosen team
 * @param config Global config
 * @param currencyType Currency type
 * @param onClick On team clicked callback, receives the team id
 */
@Composable
fun TeamItemContent(
    item: TeamItem,
    config: GlobalConfig,
    currencyType: CurrencyType,
    onClick: (String) -> Unit
) {
    // The full-width row is the tap target, and tapping passes only item.id, so the callback never
    // receives the TeamItem itself.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(item.id) }
    )
}
