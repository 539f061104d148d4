package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.RunEventRowContent

/**
 * Displayed run event rows
 *
 * @param events Run events to show
 * @param config Global config
 * @param list List passed to each row
 * @param onClick On event clicked callback
 */
fun LazyListScope.runEventItemsContent(
    events: List<RunEventItem>,
    config: GlobalConfig,
    list: List<String>,
    onClick: (String) -> Unit
) {
    // Adds one lazy row per event with no key, so rows are tracked by position; an empty list adds
    // nothing.
    items(events) { item ->
        Box(modifier = Modifier.padding(horizontal = 24.dp)) {
            // Every row gets the same config, list and onClick; only the 24dp horizontal inset is
            // added here.
            RunEventRowContent(config, list, item, onClick)
        }
    }
}
