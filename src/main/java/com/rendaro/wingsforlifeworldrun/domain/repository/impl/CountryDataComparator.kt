/*
 * Orders CountryData values by the natural ordering of their name field, for use wherever a
 * Comparator<CountryData> is accepted.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.event.CountryData

class CountryDataComparator : Comparator<CountryData> {

    override fun compare(first: CountryData, second: CountryData): Int {
        // compareValues puts a null name before any non-null name and treats two null names as
        // equal.
        return compareValues(first.name, second.name)
    }
}
