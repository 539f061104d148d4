/*
 * Ignores the carousel controller it receives and returns Unit, so invoking it leaves every
 * carousel setting as it was.
 */
package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.lenses.LensesComponent

/**
 * Default lenses carousel configuration; does nothing.
 */
internal object LensesCarouselConfiguration : (LensesComponent.Carousel.CarouselController) -> Unit {
    override fun invoke(builder: LensesComponent.Carousel.CarouselController) = Unit
}
