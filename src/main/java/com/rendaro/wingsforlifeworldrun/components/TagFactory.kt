/*
 * Draws a pill-shaped label: a Surface sized to its text, filled with the given colour and holding
 * the string resource in upper case. RoundedCornerShape(50) rounds each corner by 50 percent of
 * the shorter side, so both ends become full semicircles.
 */
package com.rendaro.wingsforlifeworldrun.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

class TagFactory {
  companion object {
    @Composable
    fun RoundedCornerTag(label: Int, color: Color) {
      // The text style is h4 copied with its size forced to 14 sp, so h4's other settings stay
      // unchanged.
      Surface(
          modifier = Modifier.wrapContentSize(),
          shape = RoundedCornerShape(50),
          color = color,
          content = {
            Text(
                text = stringResource(label).uppercase(Locale.getDefault()),
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp),
                style = MaterialTheme.typography.h4.copy(
                    fontSize = 14.sp
                )
            )
          })
    }
  }
}
