/*
 * Draws a filled close icon inside an icon button and passes taps straight to the caller's onClick
 * handler.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CloseButton(
    contentPadding: PaddingValues = PaddingValues(8.dp),
    onClick: () -> Unit
) {
    IconButton(onClick = onClick) {
        // Padding goes on the icon, not the button, and the null content description leaves the
        // icon unlabelled for accessibility services.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            modifier = Modifier.padding(contentPadding)
        )
    }
}
