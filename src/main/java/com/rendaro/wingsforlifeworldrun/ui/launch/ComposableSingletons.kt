/*
 * Holds three composable lambdas for the launch screen as values of an object, so each lambda
 * instance is created once when the object is first used and then reused by callers. headerContent
 * is an extension on AnimatedVisibilityScope, so it can only be passed where that receiver is
 * supplied, such as AnimatedVisibility content. It stacks a headline and a subtitle at the bottom
 * of the space it fills. The two icon lambdas take no receiver, and both are sized by the
 * launch_horizontal_padding dimension for their height.
 */
package com.rendaro.wingsforlifeworldrun.ui.launch

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.R

import common.WFLWRColors

import java.util.Locale

internal object ComposableSingletons {
  // Header texts shown inside the launch screen's AnimatedVisibility
  val headerContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The headline is uppercased with the device's default locale at composition time, so casing
      // rules follow that locale; maxLines caps it at two lines.
      Text(
          text = stringResource(R.string.login__run_together_for_the_same_goal).uppercase(Locale.getDefault()),
          modifier = Modifier.fillMaxWidth(),
          color = WFLWRColors.red,
          textAlign = TextAlign.Center,
          maxLines = 2,
          style = MaterialTheme.typography.h1.copy(
              fontFamily = FontFamily(Font(R.font.tglt_bold_condensed))
          )
      )
      // Fixed 12dp gap between the headline and the subtitle.
      Spacer(modifier = Modifier.height(12.dp))
      Text(
          text = stringResource(R.string.sign_up_register__create_an_account_to),
          modifier = Modifier.fillMaxWidth(),
          color = WFLWRColors.dark,
          textAlign = TextAlign.Center,
          maxLines = 2,
          style = MaterialTheme.typography.body1
      )
    }
  }

  /**
   * The tint replaces the drawable's own colours with the brand red, and the null
   * contentDescription makes screen readers treat the icon as decorative.
   */
  val facebookIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_facebook_iso),
        contentDescription = null,
        modifier = Modifier
            .height(dimensionResource(R.dimen.launch_horizontal_padding))
            .wrapContentSize(),
        colorFilter = ColorFilter.tint(WFLWRColors.red)
    )
  }

  /**
   * No colorFilter here, so the Google drawable keeps its own colours, unlike the tinted Facebook
   * icon.
   */
  val googleIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_google),
        contentDescription = null,
        modifier = Modifier
            .height(dimensionResource(R.dimen.launch_horizontal_padding))
            .wrapContentSize()
    )
  }
}
