package com.belrorix.camerakit.support.widget

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.belrorix.camerakit.lenses.LensesComponent
import com.rendaro.wingsforlifeworldrun.R
import common.Consumer
import java.io.Closeable

/**
 * One item of the lens carousel: the lens icon, faded while the lens is not loaded, with a
 * spinner while it loads. Binding an item starts watching its loading state.
 */
class LensesCarouselItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), Consumer<LensesComponent.Carousel.CarouselItemListener.CarouselItem> {

    /** Shows an icon URI in an image view; the item factory sets it. */
    var imageLoader: (String?, ImageView) -> Unit = { _, _ -> }

    private var loading: Closeable? = null

    private val iconView: ImageView get() = requireViewById<ImageView>(R.id.camerakit_lenses_carousel_item_icon)
    private val progressView: View get() = requireViewById<View>(R.id.camerakit_lenses_carousel_item_progress)

    override fun accept(item: LensesComponent.Carousel.CarouselItemListener.CarouselItem) {
        loading?.close()
        loading = null
        setFaded(false)
        setLoading(false)
        if (item is LensesComponent.Carousel.CarouselItemListener.CarouselItem.LoadableItem) {
            contentDescription = item.contentDescription
            imageLoader(item.iconUri, iconView)
            loading = item.load(LensesCarouselItemLoadingConsumer(this))
        } else {
            contentDescription = null
            iconView.setImageResource(R.drawable.camera_kit_lenses_carousel_idle_item)
        }
    }

    fun setFaded(faded: Boolean) = onMain {
        iconView.alpha = if (faded) FADED_ALPHA else 1f
    }

    fun setLoading(loading: Boolean) = onMain {
        progressView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onDetachedFromWindow() {
        loading?.close()
        loading = null
        super.onDetachedFromWindow()
    }

    // Loading states may come from the lens engine's threads.
    private fun onMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else post(action)
    }

    private companion object {
        const val FADED_ALPHA = 0.5f
    }
}
