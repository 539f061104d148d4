/*
 * Stores the user id, back stack entry and callbacks for UserProfileScreen, and runs that screen
 * with them when invoked with a composer. It behaves the same as UserProfileScreenWrapper.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.c1_2
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink

private class UserProfileScreenContent(
    private val userId: String,
    private val navBackStackEntry: c1_2,
    private val onShowFlag: (Boolean) -> Unit,
    private val onNameChange: (String) -> Unit,
    private val onOpenAccountTab: (Deeplink.AccountTab) -> Unit,
    private val onTextChange: (String) -> Unit,
    private val onBack: () -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        ignored: Int,
    ) {
        // The Int parameter is ignored, and only the captured changed value, with bit 0 set,
        // reaches the screen.
        UserProfileScreen(userId, navBackStackEntry, onShowFlag, onNameChange, onOpenAccountTab, onTextChange, onBack, composer, updateChangedFlags(changed or 1))
    }
}
