/*
 * Click action for one nationality row. It writes the chosen country's code into the shared
 * nationality state, then reports a copy of the user info carrying that code.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.setting.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.event.CountryData

internal class NationalityContentSelectNationality(
    private val countries: List<CountryData>,
    private val index: Int,
    private val onUpdate: (UserInfo?) -> Unit,
    private val info: UserInfo?,
    private val nationality: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // The index must be valid for countries, or this line throws.
        nationality.value = countries[index].code
        // A null info passes null to onUpdate, although the state above is still changed.
        onUpdate(info?.copy(nationality = nationality.value))
    }
}
