/*
 * Stateless callback whose invoke does nothing, so a single shared object serves every use.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

internal object MyLocationDotClick : Function0<Unit> {

    override fun invoke() {
    }

}
