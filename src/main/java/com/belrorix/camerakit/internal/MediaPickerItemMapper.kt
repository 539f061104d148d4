/*
 * Turns media picker events into picker actions: reaching the last visible item emits Empty, and
 * selecting an item emits a SelectMediaAction for its media id.
 */
package com.belrorix.camerakit.internal

import app.lenses.bridge.MediaPickerView

internal object MediaPickerItemMapper : (MediaPickerView.MediaPickerViewEvent) -> Observable<out PickerAction> {
    override fun invoke(event: MediaPickerView.MediaPickerViewEvent): Observable<out PickerAction> {
        return when (event) {
            MediaPickerView.MediaPickerViewEvent.LastItemVisible -> Observable.just(Empty)
            is MediaPickerView.MediaPickerViewEvent.ItemSelected -> {
                // Assumes the selected item is a MediaItem; any other kind throws
                // ClassCastException.
                val item = event.item as MediaPickerView.MediaPickerItem.MediaItem
                Observable.just(SelectMediaAction(LensId(item.mediaId)))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
