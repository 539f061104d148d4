/*
 * Runs on demand to take the controller carried by one applied adjustment, record it in the shared
 * reference, and pass it with the slider view's adjustment property to the updater.
 */
package com.belrorix.camerakit.support.widget

import kotlin.jvm.internal.Ref

class AdjustmentApplier(
    private val adjustmentControllerRef: Ref.ObjectRef<w8.b_2.a_2.a_3?>,
    private val appliedAdjustment: w8.b_2.c_2.c_3.a_2,
    private val adjustmentPropertyUpdater: (Any?, w8.b_2.a_2.a_3) -> Unit,
    private val adjustmentController: AdjustmentSliderView
) : Runnable {

    override fun run() {
        val controller = appliedAdjustment.b as w8.b_2.a_2.a_3
        // The reference is set before the updater runs, so the updater can already read the new
        // controller through the shared reference.
        adjustmentControllerRef.element = controller;
        adjustmentPropertyUpdater.invoke(adjustmentController.adjustmentProperty, controller)}
    }
