/*
 * Bundles the permission config, country data, a loaded flag and two optional string lists into
 * one Quintuple in argument order; null lists are kept as null here and only become empty lists in
 * LocationsConfigBuilder.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.config2.PermissionConfig
import com.rendaro.wingsforlifeworldrun.model.common.Quintuple
import com.rendaro.wingsforlifeworldrun.model.event.CountryData

internal object PermissionQuintupleFactory: (
    PermissionConfig,
    List<CountryData>?,
    Boolean,
    List<String>?,
    List<String>?
) -> Quintuple<
        PermissionConfig,
        List<CountryData>?,
        Boolean,
        List<String>?,
        List<String>?
    >
{
    override fun invoke(
        permissionConfig: PermissionConfig,
        countries: List<CountryData>?,
        permissionLoaded: Boolean,
        permittedCountries: List<String>?,
        excludedCountries: List<String>?
    ) = Quintuple(permissionConfig, countries, permissionLoaded, permittedCountries, excludedCountries)
}
