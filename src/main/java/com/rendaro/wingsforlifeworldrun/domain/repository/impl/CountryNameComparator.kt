/*
 * Orders CountryData by name so that country lists sort alphabetically by that field.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import java.util.Comparator

class CountryNameComparator : Comparator<CountryData> {
    /**
     * compareValues places a null name before any non-null one.
     */
    override fun compare(a: CountryData, b: CountryData): Int = compareValues(a.name, b.name)
}
