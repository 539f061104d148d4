package com.rendaro.wingsforlifeworldrun.view.ui.account.setting.modules

import com.rendaro.wingsforlifeworldrun.model.event.CountryData

/**
 * Throws for an index outside countries; otherwise always returns null.
 */
class NationalityItemKey(private val countries: List<CountryData>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is read, but no content type is given for it.
        countries[index]
        return null
    }
}
