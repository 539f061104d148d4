/*
 * Shows a divider, then a card saying the user reached the finish line but is tagged as
 * disqualified, then a separator strip whose height matches that card. The card reports its pixel
 * height through onGloballyPositioned into remembered state. That state is converted to dp and
 * given to the Spacer, so the spacer follows the card only after a layout pass and the
 * recomposition it triggers. On the first frame the stored height is 0 and the spacer has no
 * height.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.registration.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.ActionViewBackgroundColor
import com.rendaro.wingsforlifeworldrun.view.theme.ActionViewErrorTagColor
import com.rendaro.wingsforlifeworldrun.view.theme.ActionViewSeparatorColor
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.RoundedCornerTag

import java.util.Locale

@Composable
fun FlagshipRunRegisteredContent(){
    Column {
        // Starts at 0 and is written from the layout callback. Each change recomposes this Column
        // so the spacer picks up the new height, for example 300 px becoming 150.dp at density 2.
        var contentHeight by remember {
            mutableStateOf(0)
        }
        // Measured content height is in pixels, converted to dp here
        val contentHeightDp = with(LocalDensity.current) { contentHeight.toDp() }

        CardDivider()
        // The height reported is the size at the point where onGloballyPositioned sits in the
        // modifier chain. Moving it before or after the padding changes what the spacer copies.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(ActionViewBackgroundColor)
                .padding(24.dp)
                .onGloballyPositioned { coordinate ->
                    contentHeight = coordinate.size.height
                }
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title is uppercased with the device's default locale. The 12.dp end padding
                // keeps it apart from the tag beside it.
                Text(
                    text = stringResource(id = StringResources.YOU_REACHED_THE_FINISH_LINE).uppercase(Locale.getDefault()),
                    modifier = Modifier.padding(end = 12.dp),
                    style = MaterialTheme.typography.g()
                )

                // The disqualified label uses the error colour on the card background, so it
                // stands out against the surface it sits on.
                RoundedCornerTag(
                    StringResources.DISQUALIFIED,
                    ActionViewErrorTagColor,
                    ActionViewBackgroundColor
                )
            }

            Text(
                text = stringResource(id = StringResources.TOO_BAD),
                modifier = Modifier.padding(vertical = 8.dp),
                style = MaterialTheme.typography.a()
            )
        }
        // Separator as tall as the measured content above
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(contentHeightDp)
                .background(ActionViewSeparatorColor)
        )
    }
}
