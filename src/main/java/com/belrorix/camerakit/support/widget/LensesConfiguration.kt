/*
 * Takes a component builder and returns Unit without calling it, leaving all builder settings
 * untouched.
 */
package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.lenses.LensesComponent

/**
 * Default lenses configuration; does nothing.
 */
internal object LensesConfiguration : (LensesComponent.ComponentBuilder) -> Unit {
    override fun invoke(builder: LensesComponent.ComponentBuilder) = Unit
}
