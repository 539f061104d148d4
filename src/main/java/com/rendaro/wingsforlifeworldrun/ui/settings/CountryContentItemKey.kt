package com.rendaro.wingsforlifeworldrun.ui.settings

import com.rendaro.wingsforlifeworldrun.data.network.EventApi

/**
 * Maps an item index to the key of that item for the LazyColumn.
 */
class CountryContentItemKey(
    private val key: (index: Int, item: EventApi.CountryData) -> Any,
    private val items: List<EventApi.CountryData>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when the index is outside items.
     */
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
