/*
 * Holds a full copy of SettingAccountDetail's nineteen arguments plus two integer masks, so that a
 * later call with a composer and an int can repeat the same call. It keeps no mutable state: every
 * field is a val fixed at construction. invoke passes the fields in declaration order, puts the
 * composer after onDismiss, and adds the two masks last. The changed argument of invoke is
 * ignored. Only the stored changedBits, with bit 0 forced on, and defaultBits, each passed through
 * u1_2.a, reach SettingAccountDetail.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import com.rendaro.wingsforlifeworldrun.domain.model.BooleanSettingType
import com.rendaro.wingsforlifeworldrun.model.account.ChangeEmailRequest
import com.rendaro.wingsforlifeworldrun.model.account.PasswordInfo
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import com.rendaro.wingsforlifeworldrun.view.ui.account.AccountActionState
import kotlin.jvm.internal.Lambda

// Restarts SettingAccountDetail with the captured arguments when its scope is recomposed.
internal class SettingAccountDetail8(
    val selectedIndex: Int,
    val title: String,
    val userInfo: UserInfo?,
    val globalConfig: GlobalConfig?,
    val currencyType: CurrencyType?,
    val enabled: Boolean,
    val countries: List<CountryData>?,
    val accountState: AccountActionState?,
    val onBackClick: () -> Unit,
    val onUserSaved: (UserInfo, Boolean) -> Unit,
    val onPasswordChanged: (PasswordInfo) -> Unit,
    val onEmailChanged: (ChangeEmailRequest, UserInfo) -> Unit,
    val onMetricToggled: (Boolean) -> Unit,
    val onCurrencySelected: (CurrencyType) -> Unit,
    val isEditable: Boolean,
    val onSettingToggled: (BooleanSettingType, Boolean) -> Unit,
    val onSaveClick: () -> Unit,
    val onRegister: (RegisterUserBody) -> Unit,
    val onDismiss: () -> Unit,
    val changedBits: Int,
    val defaultBits: Int,
) : Lambda<Unit>(2), Function2<h_2, Int, Unit> {
    /**
     * The arity 2 given to Lambda matches this two-argument invoke, and the caller's changed value
     * is never read.
     */
    override fun invoke(composer: h_2, changed: Int) {
        // The argument order must match SettingAccountDetail's parameter list exactly. Several
        // neighbouring parameters share a type, such as the Booleans enabled and isEditable and
        // the () -> Unit callbacks, so a swap would still compile. For example, a changedBits of 6
        // becomes 7 after `or 1`, while defaultBits is passed on as stored.
        SettingAccountDetail(
            selectedIndex,
            title,
            userInfo,
            globalConfig,
            currencyType,
            enabled,
            countries,
            accountState,
            onBackClick,
            onUserSaved,
            onPasswordChanged,
            onEmailChanged,
            onMetricToggled,
            onCurrencySelected,
            isEditable,
            onSettingToggled,
            onSaveClick,
            onRegister,
            onDismiss,
            composer,
            u1_2.a(changedBits or 1),
            u1_2.a(defaultBits)
        )
    }
}
