package com.belrorix.camerakit.support.widget

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.belrorix.camerakit.lenses.LensesComponent
import com.rendaro.wingsforlifeworldrun.R
import common.Consumer
import java.io.Closeable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The lens carousel: the lens engine shows and hides it with [accept], and it reports the user's
 * choices (a selected item, the close button, the items on screen) to its observers.
 */
class LensesCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), LensesComponent.Carousel.CarouselItemListener {

    private val observers = CopyOnWriteArrayList<Consumer<LensesComponent.Carousel.CarouselItemListener.CarouselEvent>>()

    val listView: LensesCarouselListView
    val closeButton: View

    init {
        LayoutInflater.from(context).inflate(R.layout.camera_kit_lenses_carousel, this, true)
        listView = requireViewById<LensesCarouselListView>(R.id.camerakit_lenses_carousel_list)
        closeButton = requireViewById<View>(R.id.camerakit_lenses_carousel_close)
        closeButton.setOnClickListener(CarouselClickListener(this))
        listView.addOnItemSelectedCallback { item ->
            sendEvent(LensesComponent.Carousel.CarouselItemListener.CarouselEvent.ItemSelected(item))
        }
        listView.visibleItemsCallback = { items ->
            sendEvent(LensesComponent.Carousel.CarouselItemListener.CarouselEvent.VisibleItemsChanged(items))
        }
        visibility = View.GONE
    }

    override fun accept(visibility: LensesComponent.Carousel.CarouselItemListener.CarouselVisibility) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post { accept(visibility) }
            return
        }
        when (visibility) {
            is LensesComponent.Carousel.CarouselItemListener.CarouselVisibility.Visible -> {
                listView.items = visibility.items
                listView.showSelected(visibility.selectedItemPosition)
                closeButton.visibility = if (visibility.closeable) View.VISIBLE else View.GONE
                this.visibility = View.VISIBLE
            }
            LensesComponent.Carousel.CarouselItemListener.CarouselVisibility.Hidden -> {
                this.visibility = View.GONE
                listView.items = emptyList()
            }
        }
    }

    override fun observe(consumer: Consumer<LensesComponent.Carousel.CarouselItemListener.CarouselEvent>): Closeable {
        observers.add(consumer)
        return Closeable { observers.remove(consumer) }
    }

    /** Tells every observer of [event]. */
    fun sendEvent(event: LensesComponent.Carousel.CarouselItemListener.CarouselEvent) {
        observers.forEach { it.accept(event) }
    }
}
