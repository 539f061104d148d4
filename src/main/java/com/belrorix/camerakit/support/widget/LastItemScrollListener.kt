package com.belrorix.camerakit.support.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * Implementation of the [RecyclerView.OnScrollListener] which calculates the last visible item and emits a last item visible
 * event to the [MediaPickerView]. It won't report the same last visible item again, until it sees a new last visible item.
 */
class LastItemScrollListener (
    private val layoutManager: LinearLayoutManager,
    private val mediaPickerView: MediaPickerView,
    private val lastReportedPosition: Ref.IntRef
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val adapter = mediaPickerView.adapter

        // With an empty adapter both sides can be -1 (RecyclerView.NO_POSITION), which also
        // matches here.
        if (lastVisibleItemPosition == adapter.itemCount - 1) {
            // The shared ref blocks repeat events for the same position. Once items are appended,
            // a new last position reports again.
            if (lastReportedPosition.element != lastVisibleItemPosition) {
                lastReportedPosition.element = lastVisibleItemPosition

                mediaPickerView.dispatchEvent(y8.f_2.a_2.b_2.a)
            }
        }
    }
}
