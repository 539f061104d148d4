/*
 * Wraps a call to NationalityContent as a (Composer, Int) function, holding the user info, country
 * list and selection callback so the same arguments can be replayed with whatever composer is
 * handed in.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.event.CountryData

internal class NationalityContentComposable(
    private val info: UserInfo?,
    private val countries: List<CountryData>,
    private val onCountrySelected: (UserInfo?) -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // The incoming p2 is ignored; the stored flags, with the lowest bit set, are passed
        // through updateChangedFlags instead.
        NationalityContent(
            info = info,
            countries = countries,
            onCountrySelected = onCountrySelected,
            p1,
            updateChangedFlags(this.flags or 1)
        )
    }
}
