/*
 * Holds fixed composable lambdas for the home screen header, built from string, dimension and
 * drawable resources. notRegisteredHeader feeds sortButton into HeaderFactory.headerCallToAction,
 * and thankYouMessage builds a message from two strings. The two header views then wrap one of
 * these in the same HeaderFactory.headerView call. The current date and time are read each time a
 * lambda composes, not once when the object is created.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import java.time.LocalDate
import java.time.ZonedDateTime

internal object ComposableSingletonsHeaderFactoryKt {
  val sortButton: @Composable () -> Unit = {
    ButtonFactory.button(
      text = stringResource(R.string.home_pre_race_not_reg__sort),
      onClick = { }
    )
  }

  /**
   * The title resource is formatted with the device's current year as a string, so the text
   * changes when the year changes.
   */
  val notRegisteredHeader: @Composable () -> Unit = {
    HeaderFactory.headerCallToAction(
      stringResource(R.string.home_pre_race_not_reg__subtitle),
      dimensionResource(R.dimen.home_header_heading_font_size),
      stringResource(R.string.home_pre_race_not_reg__title, LocalDate.now().year.toString()),
      dimensionResource(R.dimen.home_header_body_font_size),
      sortButton
    )
  }

  /**
   * ZonedDateTime.now() is evaluated on every composition, so each recomposition passes a fresh
   * time.
   */
  val notRegisteredHeaderView: @Composable () -> Unit = {
    HeaderFactory.headerView(null, ZonedDateTime.now(), 31400000, null, { }, false, null, true, notRegisteredHeader)
  }

  val thankYouMessage: @Composable () -> Unit = {
    HeaderFactory.headerMessage(
      stringResource(R.string.home_post_race__thank_you_for_registering),
      stringResource(R.string.home_pre_race_reg_checklist_expanded__title)
    )
  }

  /**
   * Matches notRegisteredHeaderView in every argument except the final content lambda, so a change
   * to the shared arguments must be made in both.
   */
  val registeredHeaderView: @Composable () -> Unit = {
    HeaderFactory.headerView(null, ZonedDateTime.now(), 31400000, null, { }, false, null, true, thankYouMessage)
  }

  /**
   * wrapContentSize sizes the box to the 24 dp image, and Center places the image in the middle if
   * the box gets more room.
   */
  val unionIcon: @Composable () -> Unit = {
    Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.Center) {
      Image(
        painter = painterResource(R.drawable.ic_union),
        contentDescription = "",
        modifier = Modifier.size(24.dp)
      )
    }
  }
}
