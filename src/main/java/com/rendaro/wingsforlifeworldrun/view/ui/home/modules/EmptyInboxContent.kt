/*
 * Shows the empty-inbox state. A centred title and description are stacked in a full-size padded
 * column, followed by content supplied by the caller.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R

@Composable
fun EmptyInbox(content: @Composable () -> Unit) {
    // Centre arrangement plus centre alignment place the whole stack in the middle of the screen,
    // inside 32dp of padding on every side.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // minLines = 2 reserves two lines of height for the title even when its text is shorter,
        // so the description below starts at a fixed offset.
        Text(
            text = stringResource(id = R.string.inbox_empty_title),
            style = WingsforlifeTypography.headlineSmall,
            color = Neutral900,
            minLines = 2,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(id = R.string.inbox_empty_description),
            style = WingsforlifeTypography.bodyLarge,
            color = Neutral800,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 8.dp),
        )
        content()
    }
}
