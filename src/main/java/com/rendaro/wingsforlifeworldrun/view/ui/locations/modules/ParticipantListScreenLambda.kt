/*
 * Stores every argument of one ParticipantListScreen call so it can be run again as a (Composer,
 * Int) function. invoke passes the values back positionally with the received composer and two
 * changed masks. The field order must therefore match ParticipantListScreen's parameter order. For
 * example, swapping two of the four Int changedBits values would still compile but would land them
 * in the wrong slots.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.common.Nationality
import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.rendaro.wingsforlifeworldrun.model.common.Quadruple
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.CountryData

/** Lambda wrapper for ParticipantListScreen(). */
internal class ParticipantListScreenLambda(
    private val pagingItems: LazyPagingItems<Any>,
    private val changedBits1: Int,
    private val changedBits2: Int,
    private val changedBits3: Int,
    private val changedBits4: Int,
    private val config: GlobalConfig,
    private val isEnabled: Boolean,
    private val teamNames: List<String>,
    private val countries: List<CountryData>,
    private val selectedTeams: List<String>,
    private val onTeamsSelected: (List<String>) -> Unit,
    private val onClear: () -> Unit,
    private val onQueryChange: (String?) -> Unit,
    private val onSearchSubmit: (String?) -> Unit,
    private val onSelect: (String) -> Unit,
    private val transform: (Any) -> String,
    private val quadrupleMapper: (Any) -> Quadruple<String, PathWrapper?, String?, Nationality?>,
    private val changed0: Int,
    private val changed1: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Only the first changed mask gets its lowest bit set before updateChangedFlags. The
        // second passes through updateChangedFlags as captured, and default goes through
        // untouched.
        ParticipantListScreen(
            pagingItems,
            changedBits1,
            changedBits2,
            changedBits3,
            changedBits4,
            config,
            isEnabled,
            teamNames,
            countries,
            selectedTeams,
            onTeamsSelected,
            onClear,
            onQueryChange,
            onSearchSubmit,
            onSelect,
            transform,
            quadrupleMapper,
            p1,
            updateChangedFlags(changed0 or 1),
            updateChangedFlags(changed1),
            default,
        )
    }
}
