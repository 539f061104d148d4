/*
 * Compares the list an adapter held before setItems with its current items, which are read from
 * the adapter on every call. Because of this, it must run after the adapter's items are replaced.
 * Items match by identity, or by same class and equal id, and their contents match by equals.
 */
package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.lenses.LensesComponent
import androidx.recyclerview.widget.DiffUtil

internal class LensDiffCallback(
    private val oldItems: List<LensesComponent.Carousel.CarouselItemListener.CarouselItem>,
    private val adapter: LensCarouselAdapter<*>
)  : DiffUtil.Callback(){
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = adapter.getItems().size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = adapter.getItems()[newItemPosition]
        return when {
            oldItem === newItem -> true
            oldItem.javaClass != newItem.javaClass -> false
            else -> oldItem.id == newItem.id
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == adapter.getItems()[newItemPosition]
}
