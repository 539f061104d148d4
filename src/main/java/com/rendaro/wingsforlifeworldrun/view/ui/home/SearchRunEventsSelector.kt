/*
 * Reads the runEvents value from a search result's data and hands it back typed only as Any?.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.model.search.SearchDataResult

internal object SearchRunEventsSelector : (SearchDataResult) -> Any? {
    override fun invoke(result: SearchDataResult): Any? {
        return result.data.runEvents
    }
}
