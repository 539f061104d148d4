/*
 * Draws one row of a lazy country list: a selectable setting item, marked as selected when its
 * code equals the shared nationality state, followed by a 1dp divider. A click is handled by
 * NationalityContentSelectNationality, which updates that state and passes the changed user info
 * to onUpdate.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.setting.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

class NationalityItemContent(
    private val countries: List<CountryData>,
    private val nationality: MutableState<String>,
    private val selectableCountries: List<CountryData>,
    private val onUpdate: (UserInfo?) -> Unit,
    private val info: UserInfo?,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The row's label and selected check both come from countries at this index.
        val item = countries[index]
        showSettingSelectableItem(
            selected = nationality.value == item.code,
            title = item.name,
            onClick = NationalityContentSelectNationality(
                selectableCountries,
                index,
                onUpdate,
                info,
                nationality
            )
        )
        Divider(
            color = AppColors.dividerColor(),
            thickness = 1.dp
        )
    }
}
