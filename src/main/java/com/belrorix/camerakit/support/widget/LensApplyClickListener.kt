package com.belrorix.camerakit.support.widget

import android.view.View
import com.belrorix.camerakit.lenses.LensesComponent

internal class LensApplyClickListener(
    private val lenses: LensesComponent,
    private val layout: CameraLayout
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Uses layout.availableGroupIds as read at click time, and the results go to
        // AvailableLensesConsumer.
        lenses.groups.observeGroups(
            LensesComponent.LensGroups.GroupsState.AvailableGroups(
                layout.availableGroupIds
            ),
            AvailableLensesConsumer(
                lenses
            )
        )
    }
}
