/*
 * Holder class whose private constructor stops instantiation; it declares no members.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations;

public final class LocationsViewModelModule {
    private LocationsViewModelModule() {}

}
