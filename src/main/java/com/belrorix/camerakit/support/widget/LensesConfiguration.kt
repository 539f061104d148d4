package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.lenses.LensesComponent

/**
 * Default lenses configuration; does nothing.
 */
internal object LensesConfiguration : (LensesComponent.b_2) -> Unit {
    /**
     * Empty body, so invoking it never changes the builder.
     */
    override fun invoke(builder: LensesComponent.b_2) = Unit
}
