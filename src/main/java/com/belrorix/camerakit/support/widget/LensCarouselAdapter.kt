package com.belrorix.camerakit.support.widget

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer

/**
 * A RecyclerView-based implementation of [LensesCarouselListView.CarouselAdapter] that supports
 * custom inflation of carousel item views as well as custom on-click behavior.
 */
open class LensCarouselAdapter<IV>(
    /**
     * A callback to invoke with the position of an adapter item that was clicked.
     */
    internal val onItemClicked: (Int) -> Unit,

    /**
     * A method which is expected to perform the inflation of a new view specific to an intended
     * carousel item, based on a parent [ViewGroup].
     */
    private val inflateItemView: (ViewGroup) -> IV
) : LensesCarouselListView.CarouselAdapter<LensCarouselAdapter.CarouselViewHolder<IV>>()
    where IV : View, IV : Consumer<LensesComponent.Carousel.CarouselItemListener.CarouselItem> {

    private var items: List<LensesComponent.Carousel.CarouselItemListener.CarouselItem> = emptyList()

    class CarouselViewHolder<ItemView : View>(
        val carouselItemView: ItemView
    ) : RecyclerView.ViewHolder(carouselItemView)

    init {
        // Item IDs come from getItemId. This must be set before the adapter is attached.
        setHasStableIds(true)
    }

    override fun getItems(): List<LensesComponent.Carousel.CarouselItemListener.CarouselItem> = items

    override fun setItems(value: List<LensesComponent.Carousel.CarouselItemListener.CarouselItem>) {
        // The old list is captured before the swap because LensDiffCallback reads the new list
        // back through getItems. Move detection is off, so reorders dispatch as removals plus
        // insertions.
        val previousItems = items
        items = value
        DiffUtil.calculateDiff(LensDiffCallback(previousItems, this), false).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Derived from the id's hash, so equal ids always give equal item IDs.
     */
    override fun getItemId(position: Int): Long = items[position].id.hashCode().toLong()

    override fun getItemViewType(position: Int): Int {
        // Idle items get view type 0 and all others get 1. Both types are inflated by the
        // same inflateItemView.
        return when (items[position]) {
            is LensesComponent.Carousel.CarouselItemListener.CarouselItem.IdleItem -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: CarouselViewHolder<IV>, position: Int) {
        holder.carouselItemView.accept(items[position])
        // A fresh listener is set on each bind, and it resolves the position only when clicked.
        holder.itemView.setOnClickListener(CarouselItemClickListener(this, holder))
    }

    /**
     * Every new item view gets an accessibility delegate that labels its click action.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder<IV> =
        inflateItemView(parent).let { view ->
            ViewCompat.setAccessibilityDelegate(view, LensAccessibilityDelegate(view))
            CarouselViewHolder(view)
        }
}
