/*
 * Forwards a clicked cluster item to onClusterItemClicked as a MapClusterItem; a null item or any
 * other item type makes the cast throw.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.google.maps.android.clustering.b_2
import com.google.maps.android.clustering.c_2
import com.rendaro.wingsforlifeworldrun.view.ui.locations.MapClusterItem

class ClusterItemClickListener(val onClusterItemClicked: (MapClusterItem) -> Unit) :
    c_2.f_2 {
    override fun a(item: b_2?) {
        onClusterItemClicked(item as MapClusterItem)
    }
}
