package com.rendaro.wingsforlifeworldrun.components

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.DrawableResources
import com.rendaro.wingsforlifeworldrun.view.theme.hintColor

// The icons and labels the text fields of TextFieldFactoryKt show.

object IconDelegate {
    /** The icon of the button that clears a field. */
    @Composable
    fun RemoveIcon() = Icon(painter = painterResource(DrawableResources.XCircle), contentDescription = null)
}

@Composable
fun SearchPlaceholderIcon() = Icon(imageVector = Icons.Filled.Search, contentDescription = null, tint = hintColor)

@Composable
fun SearchFieldPlaceholder() = Text(text = stringResource(R.string.search), color = hintColor)

@Composable
fun TrailingIcon() = IconDelegate.RemoveIcon()

@Composable
fun CancelButton() = Text(text = stringResource(R.string.cancel))

/** The width of a text field's indicator line while it has focus. */
val FocusedIndicatorLineThickness = TextFieldDefaults.FocusedBorderThickness

/** The width of a text field's indicator line without focus. */
val UnfocusedIndicatorLineThickness = TextFieldDefaults.UnfocusedBorderThickness
