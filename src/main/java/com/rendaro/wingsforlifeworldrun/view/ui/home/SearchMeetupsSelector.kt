/*
 * Picks the meetups value out of a search result's data, returned typed only as Any?.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.model.search.SearchDataResult

internal object SearchMeetupsSelector : (SearchDataResult) -> Any? {
    override fun invoke(result: SearchDataResult): Any? {
        return result.data.meetups
    }
}
