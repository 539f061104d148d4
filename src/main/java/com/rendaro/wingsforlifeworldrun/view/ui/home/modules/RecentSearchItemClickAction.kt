/*
 * Click handler that passes the captured query string to onItemClick each time it runs.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

internal class RecentSearchItemClickAction(
    val onItemClick: Function1<String, Unit>,
    val query: String,
) : Function0<Unit> {
    override fun invoke() {
        onItemClick(query)
    }
}
