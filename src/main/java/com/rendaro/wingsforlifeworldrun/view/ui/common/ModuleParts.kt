/*
 * Holds two stateless building blocks of the home modules. One is a full-width spacer whose height
 * comes from the spacer_md dimension resource. The other is an outlined white button for modules
 * drawn over images.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R

/** The gap below a home module, between it and the next one. */
@Composable
fun ModuleSpacer() {
    // The height is read from resources, so every module gap changes with that one dimension.
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.spacer_md))
    )
}

/** A pill-shaped outlined button with a white label, for modules drawn over an image or a dark background. */
@Composable
fun ImageButton(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    label: String,
    onClick: () -> Unit,
) {
    // RoundedCornerShape(50) rounds each corner by half the button's height, which gives the pill
    // shape. The transparent background lets the image behind show through.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(50),
        border = BorderStroke(1.dp, Color.White),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = Color.White),
        contentPadding = contentPadding,
    ) {
        Text(text = label, style = MaterialTheme.typography.button, color = Color.White)
    }
}
