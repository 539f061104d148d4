/*
 * Passes a click on a carousel item to the adapter, using the holder's position as read at click
 * time.
 */
package com.belrorix.camerakit.support.widget

import android.view.View

internal class CarouselItemClickListener(private val adapter: LensCarouselAdapter<*>,
    private val holder: LensCarouselAdapter.CarouselViewHolder<*>) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onItemClicked(holder.adapterPosition)
    }
}
