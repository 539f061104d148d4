/*
 * When invoked, compares the user now held in userState with originalUser, then either hands the
 * edited user to onSave or calls onNoChange.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.f1_2
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import kotlin.jvm.internal.Lambda

internal class SettingAccountDetailSaveCallback(
    val userState: f1_2<UserInfo?>,
    val originalUser: UserInfo?,
    val onSave: (UserInfo, Boolean) -> Unit,
    val onNoChange: () -> Unit,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val updatedUser = userState.value
        // The comparison uses equals. If the state holds null while originalUser is not null, the
        // two differ, yet neither callback runs.
        if (updatedUser != originalUser) {
            updatedUser?.let {
                // The second argument is always true on this path.
                onSave(it, true)
                return
            }
        } else {
            onNoChange()
        }
    }
}
