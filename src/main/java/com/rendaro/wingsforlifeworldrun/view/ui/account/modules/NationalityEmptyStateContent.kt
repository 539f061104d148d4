/*
 * Renders the no-results row that follows the country list; it reads the query and filtered list
 * on each invocation, so the message tracks both states.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.NoResultsContent

internal class NationalityEmptyStateContent(
    private val searchQuery: State<String>,
    private val filteredCountries: State<List<CountryData>>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // Visible only when the query has non-whitespace text and nothing matched, e.g. query
        // "xyz" with an empty list; a blank query with an empty list stays hidden. The query text
        // is formatted into the title string.
        NoResultsContent(
            visible = searchQuery.value.isNotBlank() && filteredCountries.value.isEmpty(),
            title = stringResource(R.string.explore_teams_searching_no_results__no_results_for_1_s,
                searchQuery.value),
            description = stringResource(R.string.your_team_searching_no_results__try_searching_again_or_maybe_go_run_a_mile_to_clear_your_thoughts_and_then_try_again)
        )
    }
}
