/*
 * Holds fixed composable lambdas for the connect screen, each created once with a constant key
 * through composableLambdaInstance, so callers can reuse the same instance for icons, uppercase
 * labels, a list spacer and an error snackbar. All but the snackbar lambda first test their change
 * flags and jump to the group end when the composer is skipping; otherwise they emit a single
 * Icon, Text or Spacer. The snackbar lambda takes snackbar data and the spacer lambda a
 * LazyItemScope as extra leading parameters.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.r0
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.view.DrawableResources
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ErrorSnack
import java.util.Locale

// Composable lambda instances shared by the connect screen.
object `ComposableSingletons$ConnectScreenKt` {
    // Skips recomposition when nothing has changed.
    val emptyContent: (Composer, Int) -> Unit = composableLambdaInstance(647161314, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Worked case: changed = 2 gives 2 and 0xb = 2, so a skipping composer jumps past the
            // group; changed = 3 gives 3 and falls through, though this lambda emits nothing
            // either way.
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit

    /**
     * Calls AppColors.iconTint() inside the composition, so the tint is read each time the lambda
     * actually runs rather than stored with the instance.
     */
    val outlinedIconContent: (Composer, Int) -> Unit = composableLambdaInstance(1170079358, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(androidx.compose.material.icons.outlined.r.a(Icons.Outlined), "", null, AppColors.iconTint(), composer, 3120, 4)
        }
    } as (Composer, Int) -> Unit

    val primaryLabelContent: (Composer, Int) -> Unit = composableLambdaInstance(-235545575, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The uppercase conversion uses the device's default locale, so casing follows it;
            // under a Turkish locale, for example, i becomes dotted İ.
            val label = stringResource(StringResources.primaryLabel, composer, 0).uppercase(Locale.getDefault())
            val style = MaterialTheme.getTypography(composer, 8).d()
            Text(label, null, 0L, 0L, null, null, null, 0L, null, TextAlign.Companion.a(), 0L, 0, false, 0, null, style, composer, 0, 0, 32254)
        }
    } as (Composer, Int) -> Unit

    /**
     * Loads its image from a drawable resource through painterResource, unlike the outlined and
     * small icons, which use Material vector icons.
     */
    val tintedIconContent: (Composer, Int) -> Unit = composableLambdaInstance(-351767252, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Passes null as the content description, while the outlined, small and plain icons
            // pass an empty string.
            Icon(painterResource(DrawableResources.tintedIcon, composer, 0), null, null, Color.Companion.e(), composer, 3128, 4)
        }
    } as (Composer, Int) -> Unit

    val smallIconContent: (Composer, Int) -> Unit = composableLambdaInstance(-377283483, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = SizeKt.y(Modifier, 20.dp)
            // The only icon here given a non-null modifier, built from Modifier and 20 dp through
            // SizeKt.y.
            Icon(androidx.compose.material.icons.filled.a.a(Icons.Filled), "", modifier, AppColors.smallIconTint(), composer, 3504, 0)
        }
    } as (Composer, Int) -> Unit

    /**
     * Has no skip check, so every invocation calls ErrorSnack with the value taken from the
     * snackbar data.
     */
    val errorSnackContent: (r0, Composer, Int) -> Unit = composableLambdaInstance(-1203284425, false) { snackbarData: r0, composer: Composer, changed: Int ->
        ErrorSnack(snackbarData.B(), composer, 0)
    } as (r0, Composer, Int) -> Unit

    /**
     * The mask is 0x51 instead of 0xb because of the extra LazyItemScope parameter: changed = 16
     * gives 16 and allows skipping, while 17 gives 17 and emits the 24 dp spacer.
     */
    val itemSpacerContent: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(1166236441, false) { itemScope: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Spacer(SizeKt.o(Modifier, 24.dp), composer, 6)
        }
    } as (LazyItemScope, Composer, Int) -> Unit

    val highlightLabelContent: (Composer, Int) -> Unit = composableLambdaInstance(-509701850, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val label = stringResource(StringResources.highlightLabel, composer, 0).uppercase(Locale.getDefault())
            // copy keeps every other attribute of the same typography style used by the primary
            // label and replaces only the color, so the two labels differ only in string and
            // color.
            val style = MaterialTheme.getTypography(composer, 8).d().copy(color = AppColors.highlightTextColor())
            Text(label, null, 0L, 0L, null, null, null, 0L, null, TextAlign.Companion.a(), 0L, 0, false, 0, null, style, composer, 0, 0, 32254)
        }
    } as (Composer, Int) -> Unit

    val decorativeIconContent: (Composer, Int) -> Unit = composableLambdaInstance(944208643, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(painterResource(DrawableResources.decorativeIcon, composer, 0), null, null, 0L, composer, 56, 12)
        }
    } as (Composer, Int) -> Unit

    val plainIconContent: (Composer, Int) -> Unit = composableLambdaInstance(-792284450, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(painterResource(DrawableResources.plainIcon, composer, 0), "", null, 0L, composer, 56, 12)
        }
    } as (Composer, Int) -> Unit
}
