/*
 * Supplies the lazy list's content type per index: every in-range index yields null, and
 * items[index] throws for an index outside the list.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import com.rendaro.wingsforlifeworldrun.model.event.CountryData

internal class NationalityItemsContentTypeLambda(
    private val items: List<CountryData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
