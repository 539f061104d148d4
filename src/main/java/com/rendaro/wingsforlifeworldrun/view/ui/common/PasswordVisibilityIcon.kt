/*
 * Draws the icon inside the password toggle. When passwordVisible.value is true it picks the hide
 * drawable with the hide-icon test tag, and when it is false it picks the unhide drawable with the
 * show-icon tag. Both icons use the ThemeColors.Secondary tint and have no content description.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

internal class PasswordVisibilityIcon(private val passwordVisible: MutableState<Boolean>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reading passwordVisible.value here ties this content to the state, so a toggle
            // redraws it through the other branch.
            if (passwordVisible.value) {
                // Each branch sits in its own replaceable group with a distinct key, so switching
                // branches replaces the icon's slots instead of reusing them. Each start call must
                // stay paired with its end call.
                composer.startReplaceableGroup(1766411877)
                Icon(
                    painter = painterResource(R.drawable.ic_password_hide),
                    contentDescription = null,
                    modifier = Modifier.semantics(mergeDescendants = false, properties = PasswordTextFieldHideIconSemantics),
                    tint = ThemeColors.Secondary,
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1766412249)
                Icon(
                    painter = painterResource(R.drawable.ic_password_unhide),
                    contentDescription = null,
                    modifier = Modifier.semantics(mergeDescendants = false, properties = PasswordTextFieldShowIconSemantics),
                    tint = ThemeColors.Secondary)
                composer.endReplaceableGroup()
            }
        }
    }
}
