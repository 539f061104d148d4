/*
 * Renders partner logos as items of a LazyRow, each image loaded asynchronously from a logo path
 * that the global config turns into a full URL, with the caller's content as one last item. A
 * single remembered set of names, shared by every item, gates the viewed callback, while taps go
 * straight to the click callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.partners

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.config.Partner

/**
 * A row of the partners' logos (the dark-theme logo first, as the row sits on a dark background),
 * scrolling sideways when it is wider than the screen. Each partner is reported as viewed once,
 * and a tap reports its name and URL; [content] follows the logos.
 */
@Composable
fun PartnerCarousel(
    globalConfig: () -> GlobalConfig?,
    partners: List<Partner>,
    onPartnerViewed: (String) -> Unit,
    onPartnerClicked: (String, String) -> Unit,
    content: @Composable RowScope.() -> Unit = {},
) {
    // A plain set, not Compose state, so adding to it never recomposes; add returns false for a
    // name already in it, so two partners with the same name are reported once.
    val viewedPartners = remember { mutableSetOf<String>() }
    LazyRow(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Items scrolled out of view are disposed, and this effect runs again when they return;
        // the set keeps that from reporting the partner a second time.
        items(partners) { partner ->
            LaunchedEffect(partner.name) { if (viewedPartners.add(partner.name)) onPartnerViewed(partner.name) }
            // A partner without a logo, or with neither path, gets a null path and so a null image
            // model, and so does a missing global config.
            val path = partner.logo?.let { it.pathDark ?: it.pathLight }
            // Padding comes before clickable, so the 6dp on each side lies outside the tap area; a
            // null partner URL is passed on as an empty string.
            Image(
                painter = rememberAsyncImagePainter(path?.let { globalConfig()?.originalUrl(it) }),
                contentDescription = partner.name,
                modifier = Modifier
                    .fillMaxHeight()
                    .widthIn(min = 60.dp, max = 110.dp)
                    .padding(horizontal = 6.dp)
                    .clickable { onPartnerClicked(partner.name, partner.url.orEmpty()) },
                contentScale = ContentScale.Fit,
            )
        }
        item { Row(content = content) }
    }
}
