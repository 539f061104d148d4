package com.belrorix.camerakit.support.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrorix.camerakit.lenses.LensesComponent
import com.rendaro.wingsforlifeworldrun.R
import java.io.Closeable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The lens carousel's list: a horizontal list of carousel items shown by a [CarouselAdapter].
 * A click on an item selects it: the list scrolls to it and the item-selected callbacks are told.
 */
class LensesCarouselListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * An adapter whose items are carousel items; setting items rebinds the rows that changed.
     */
    abstract class CarouselAdapter<VH : ViewHolder> : Adapter<VH>() {
        abstract fun getItems(): List<LensesComponent.Carousel.CarouselItemListener.CarouselItem>

        abstract fun setItems(value: List<LensesComponent.Carousel.CarouselItemListener.CarouselItem>)
    }

    /** Told of each item the user selects, with the item. */
    val itemSelectedCallbacks = CopyOnWriteArrayList<(LensesComponent.Carousel.CarouselItemListener.CarouselItem) -> Unit>()

    /** Told after the primary callbacks, with the item's position. */
    val secondaryItemSelectedCallbacks = CopyOnWriteArrayList<(Int) -> Unit>()

    /** Told when the items on screen change after a layout pass. */
    var visibleItemsCallback: ((List<LensesComponent.Carousel.CarouselItemListener.CarouselItem>) -> Unit)? = null

    /** A scroll waiting for the adapter's updates to be laid out. */
    var pendingScroll: Runnable? = null

    var selectedPosition = NO_POSITION
        private set

    private var lastVisibleRange = NO_POSITION to NO_POSITION
    private var lastVisibleItems: List<LensesComponent.Carousel.CarouselItemListener.CarouselItem> = emptyList()
    private val layoutListener = CarouselLayoutListener(this)

    val carouselAdapter = LensCarouselAdapter(
        ::onItemClicked,
        LensesCarouselItemFactory(R.layout.camera_kit_lenses_carousel_item, lensesCarouselImageLoader),
    )

    init {
        layoutManager = SmoothScrollerLinearLayoutManager(LinearLayoutManager.HORIZONTAL, false, context) {
            // Scrolled-to items stop in the middle of the list.
            (width - resources.getDimensionPixelSize(R.dimen.camera_kit_lenses_carousel_item_size)) / 2
        }
        adapter = carouselAdapter
    }

    var items: List<LensesComponent.Carousel.CarouselItemListener.CarouselItem>
        get() = carouselAdapter.getItems()
        set(value) {
            carouselAdapter.setItems(value)
        }

    fun addOnItemSelectedCallback(callback: (LensesComponent.Carousel.CarouselItemListener.CarouselItem) -> Unit): Closeable {
        itemSelectedCallbacks.add(callback)
        return CarouselListenerRemover(this, callback)
    }

    fun addOnSecondaryItemSelectedCallback(callback: (Int) -> Unit): Closeable {
        secondaryItemSelectedCallbacks.add(callback)
        return SecondaryCarouselListenerRemover(this, callback)
    }

    /** Marks [position] selected and scrolls to it, without telling the callbacks. */
    fun showSelected(position: Int) {
        selectedPosition = position
        if (position != NO_POSITION) {
            scrollToItem(position)
        }
    }

    /** Scrolls to [index] once the adapter has no updates waiting; a newer scroll replaces it. */
    fun scrollToItem(index: Int) {
        pendingScroll?.let(::removeCallbacks)
        pendingScroll = CarouselScrollRetry(this, index).also(::post)
    }

    internal fun onItemClicked(position: Int) {
        val item = items.getOrNull(position) ?: return
        showSelected(position)
        itemSelectedCallbacks.forEach { it(item) }
        secondaryItemSelectedCallbacks.forEach { it(position) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        pendingScroll?.let(::removeCallbacks)
        pendingScroll = null
        super.onDetachedFromWindow()
    }

    companion object {
        /** After each layout pass: reports the items on screen when their range or the items changed. */
        @JvmStatic
        fun handleGlobalLayout(carousel: LensesCarouselListView) {
            val manager = carousel.layoutManager as? LinearLayoutManager ?: return
            val range = manager.findFirstVisibleItemPosition() to manager.findLastVisibleItemPosition()
            val items = carousel.items
            val visible = if (range.first == NO_POSITION || range.second == NO_POSITION) {
                emptyList()
            } else {
                items.subList(range.first.coerceAtMost(items.size), (range.second + 1).coerceAtMost(items.size)).toList()
            }
            if (range == carousel.lastVisibleRange && visible == carousel.lastVisibleItems) return
            carousel.lastVisibleRange = range
            carousel.lastVisibleItems = visible
            carousel.visibleItemsCallback?.invoke(visible)
        }
    }
}
