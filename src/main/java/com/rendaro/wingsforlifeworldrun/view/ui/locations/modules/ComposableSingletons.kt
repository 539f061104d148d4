/*
 * Holds fixed, parameter-free pieces of Compose UI (icons, labels, spacers, snackbar content and a
 * drag-handle bar), grouped into one nested object per screen. Each piece is a lambda stored once
 * as a @JvmField on an object, so every reference gets the same instance. The receiver type of
 * each lambda (RowScope, LazyItemScope, AnimatedVisibilityScope or none) only decides which slot
 * it can be passed into; no body uses its receiver. None of them read or write shared state, so no
 * call order matters.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ErrorSnackComponent
import com.rendaro.wingsforlifeworldrun.view.ui.common.InfoSnack
import com.rendaro.wingsforlifeworldrun.view.ui.locations.MapClusterItem
import java.util.Locale

object ComposableSingletons {

    object LocationsScreenKt {

        @JvmField
        val lambda1: @Composable () -> Unit = {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_clock),
                contentDescription = "",
                tint = ThemeColors.Ink
            )
        }

        @JvmField
        val lambda2: @Composable () -> Unit = {
            Icon(
                imageVector = s.e_2.a(),
                contentDescription = "",
                tint = ThemeColors.Ink
            )
        }

        /**
         * uppercase(Locale.getDefault()) follows the device locale's case rules, so the same
         * string resource can render with different capitals on different devices.
         */
        @JvmField
        val lambda3: @Composable () -> Unit = {
            Text(
                text = stringResource(id = R.string.search_this_area).uppercase(Locale.getDefault()),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.caption.copy(color = ThemeColors.Red)
            )
        }

        /**
         * Splits the message on "|": part 0 is the text shown and part 1 picks the style. For
         * example, "Saved|info" gives ["Saved", "info"] and shows an info snack with "Saved".
         * Every message must contain a "|" because parts[1] is read without a check, and any text
         * after a second "|" is dropped.
         */
        @JvmField
        val lambda4: @Composable (SnackbarData) -> Unit = { snackbarData ->
            // The snackbar message carries its kind after a "|" separator.
            val parts = snackbarData.message.split("|")
            val message = parts[0]
            if (parts[1] == "error") {
                // Only the exact, case-sensitive text "error" reaches the error component.
                ErrorSnackComponent(message)
            } else {
                // Every other kind, including an empty one, falls back to the info snack with
                // fixed red and white colours.
                InfoSnack(message, ThemeColors.Red, ThemeColors.White)
            }
        }

        /**
         * painterResource loads whatever drawable id the item carries, so iconResId must name a
         * drawable resource. A null description leaves the image without an accessibility label.
         */
        @JvmField
        val lambda5: @Composable (MapClusterItem) -> Unit = { item ->
            Image(
                painter = painterResource(id = item.iconResId),
                contentDescription = null
            )
        }

        /**
         * The label is uppercased with the default locale and padded only on its trailing side.
         */
        @JvmField
        val lambda6: @Composable () -> Unit = {
            Text(
                text = stringResource(id = R.string.buttons__map).uppercase(Locale.getDefault()),
                modifier = Modifier.padding(end = 16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.caption.copy(color = ThemeColors.White)
            )
        }

        /**
         * Here the padding sits on the leading side, and no tint is passed, so the icon uses
         * Icon's default tint.
         */
        @JvmField
        val lambda7: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.ic_map_white),
                contentDescription = null,
                modifier = Modifier.padding(start = 16.dp)
            )
        }

        @JvmField
        val lambda8: @Composable AnimatedVisibilityScope.() -> Unit = {
            Icon(
                imageVector = t.b_2.a(),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                tint = ThemeColors.Accent
            )
        }
    }

    /**
     * Icons and a list spacer for the messages screen. Both icons use the WhiteAlt tint.
     */
    object MessagesScreenKt {

        @JvmField
        val lambda1: @Composable () -> Unit = {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_report),
                contentDescription = "",
                tint = ThemeColors.WhiteAlt
            )
        }

        @JvmField
        val lambda2: @Composable () -> Unit = {
            Icon(
                imageVector = u.f_2.a(),
                contentDescription = "",
                tint = ThemeColors.WhiteAlt
            )
        }

        /**
         * The 90 dp spacer is list item content, so it adds blank scroll space inside the list
         * rather than outside it.
         */
        @JvmField
        val lambda3: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(90.dp))
        }
    }

    /**
     * Close icon drawn in the theme red from a drawable resource.
     */
    object FilterBottomSheetKt {

        @JvmField
        val lambda1: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "",
                tint = ThemeColors.Red
            )
        }
    }

    object ParticipantListScreenKt {

        /**
         * The RowScope receiver lets this text be passed as button-style row content. copy keeps
         * the rest of the button typography and overrides only colour and weight.
         */
        @JvmField
        val lambda1: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.captain_team_search_members__remove),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.button.copy(
                    color = ThemeColors.White,
                    fontWeight = FontWeight.W500
                )
            )
        }
    }

    object MeetupDetailScreenKt {

        @JvmField
        val lambda1: @Composable () -> Unit = {
            Icon(
                imageVector = u.t_2.a(),
                contentDescription = "",
                tint = ThemeColors.Ink
            )
        }

        /**
         * copy keeps the subtitle2 style but fixes the size at 14 sp, so this text does not follow
         * changes to subtitle2's own size.
         */
        @JvmField
        val lambda2: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.team_feed__view_all).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.subtitle2.copy(
                    color = ThemeColors.Secondary,
                    fontSize = 14.sp
                )
            )
        }

        /**
         * Row content that is shown or hidden through an AnimatedVisibilityScope, padded 24 dp on
         * both horizontal sides.
         */
        @JvmField
        val lambda3: @Composable AnimatedVisibilityScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.meetup_messages_description),
                modifier = Modifier.padding(horizontal = 24.dp),
                style = MaterialTheme.typography.body1
            )
        }
    }

    /**
     * Pieces used as list items and icons on the community tab. The NoMeetupsResults and
     * BlockMeetupViewOnRaceDay calls resolve from this same package.
     */
    object CommunityTabContentKt {

        @JvmField
        val lambda1: @Composable () -> Unit = {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_create),
                contentDescription = null,
                tint = ThemeColors.Red
            )
        }

        @JvmField
        val lambda2: @Composable LazyItemScope.() -> Unit = {
            NoMeetupsResults()
        }

        /**
         * Fixed 12 dp gap placed between list items.
         */
        @JvmField
        val lambda3: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(12.dp))
        }

        @JvmField
        val lambda4: @Composable LazyItemScope.() -> Unit = {
            BlockMeetupViewOnRaceDay()
        }
    }

    object RunEventDetailScreenKt {

        @JvmField
        val lambda1: @Composable RowScope.() -> Unit = {
            Icon(
                imageVector = u.e_2.a(),
                contentDescription = "",
                tint = ThemeColors.Ink
            )
        }

        @JvmField
        val lambda2: @Composable RowScope.() -> Unit = {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_expand),
                contentDescription = "",
                tint = ThemeColors.Ink
            )
        }

        /**
         * Modifier order matters here. The padding comes first, so it stays outside the bar. The
         * size comes next and limits the background to a 45 by 5.13 dp area. CircleShape then
         * rounds the short ends into semicircles.
         */
        @JvmField
        val lambda3: @Composable () -> Unit = {
            Box(
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 20.dp)
                    .size(45.dp, 5.13.dp)
                    .background(Color(0xFFD9D9D9), CircleShape)
            )
        }
    }

    /**
     * Spacer items of 8, 24 and 16 dp for the race-day list. Each one is a separate instance, so a
     * list can use different gaps in different places.
     */
    object RaceDayTabContentKt {

        @JvmField
        val lambda1: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(8.dp))
        }

        @JvmField
        val lambda2: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(24.dp))
        }

        @JvmField
        val lambda3: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
