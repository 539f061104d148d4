/*
 * Appends swipeForOptionAction after this modifier, wrapped in composed so it is built per use
 * site.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.swipeForOption() = composed { then(swipeForOptionAction) }
