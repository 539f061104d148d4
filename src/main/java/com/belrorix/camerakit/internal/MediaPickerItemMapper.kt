package com.belrorix.camerakit.internal

import com.belrorix.camerakit.internal.MediaPicker.MediaPickerView

internal object MediaPickerItemMapper : (MediaPickerView.MediaPickerEvent) -> Observable<out PickerAction> {
    override fun invoke(event: MediaPickerView.MediaPickerEvent): Observable<out PickerAction> {
        // Any event other than these two throws NoWhenBranchMatchedException.
        return when (event) {
            MediaPickerView.MediaPickerEvent.LastItemVisible -> Observable.just(Empty)
            is MediaPickerView.MediaPickerEvent.ItemSelected -> {
                // A selection must carry a MediaItem; any other item kind throws
                // ClassCastException.
                val item = event.item as MediaPickerView.MediaPickerItem.MediaItem
                Observable.just(SelectMediaAction(LensId(item.mediaId)))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
