package com.belrorix.camerakit.support.widget

import android.view.View
import com.belrorix.camerakit.lenses.LensesComponent

internal class LensApplyClickListener(
    private val lenses: LensesComponent,
    private val layout: CameraLayout
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Uses layout.groupIds as read at click time, and the results go to
        // AvailableLensesConsumer.
        lenses.O0().b(
            LensesComponent.d_2.b_2.a_2(
                layout.groupIds
            ),
            AvailableLensesConsumer(
                lenses
            )
        )
    }
}
