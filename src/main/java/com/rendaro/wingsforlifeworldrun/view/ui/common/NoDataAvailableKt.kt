/*
 * Shows a list's empty state in the middle of the whole screen: an h3 message, with a button 24 dp
 * below it that runs the caller's callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** The empty state of a list: a message and a button that leads to the first entry. */
@Composable
fun NoDataAvailable(text: String, button: String, clickCallback: () -> Unit) {
    // fillMaxSize with Center arrangement centres the pair in the available space, 24 dp in from
    // each edge.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = text, style = MaterialTheme.typography.h3, textAlign = TextAlign.Center)
        Button(onClick = clickCallback, modifier = Modifier.padding(top = 24.dp)) {
            Text(text = button)
        }
    }
}
