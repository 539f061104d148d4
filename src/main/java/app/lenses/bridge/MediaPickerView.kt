/*
 * Defines a media picker view that consumes picker models and emits view events to subscribers. A
 * model is either hidden or visible with a list of items, and each item is a loading placeholder
 * or a media entry. Callers push a model through accept and register for last-item-visible and
 * item-selected events through subscribe, which returns a Closeable for that registration.
 */
package app.lenses.bridge

import android.graphics.RectF
import common.Consumer
import java.io.Closeable

interface MediaPickerView : Consumer<MediaPickerView.MediaPickerModel> {

    sealed class MediaPickerItem {

        /**
         * Placeholder item with no fields, shared as one instance.
         */
        object LoadingItem : MediaPickerItem() {

            override fun toString() = "MediaPicker.View.Item.Loading"

        }

        data class MediaItem(
            val mediaId: String,
            val iconUri: String?,
            val cropRect: RectF?,
            val label: String,
            val selected: Boolean
        ) : MediaPickerItem() {

            // Only present (non-null / true) fields are folded into the hash.
            override fun hashCode(): Int {
                // Equal items have equal fields, so this hash stays consistent with the generated
                // equals, which compares all five fields.
                var hashCode = mediaId.hashCode()
                if (iconUri != null) {
                    hashCode = hashCode * 31 + iconUri.hashCode()
                }
                if (selected) {
                    // A selected item adds 1 after the multiply and an unselected one skips the
                    // step, so the flag still changes the hash.
                    hashCode = hashCode * 31 + 1
                }
                val rect = cropRect
                // With a running hash of 10 and no rect, result is 310; a rect hashing to 5 gives
                // (310 + 5) * 31 = 9765. Int overflow wraps without error.
                val result = (if (rect != null) hashCode * 31 + rect.hashCode() else hashCode) * 31
                // The label hash is added last without a further multiply, so result 310 and label
                // hash 7 give 317.
                return label.hashCode() + result
            }

            /**
             * Fields print in a different order from the constructor, with selected before
             * cropRect.
             */
            override fun toString() =
                "MediaPicker.View.Item.Media(id=$mediaId, iconUri=$iconUri, selected=$selected, cropRect=$cropRect, label=$label)"

        }

    }

    sealed class MediaPickerModel {

        object HiddenModel : MediaPickerModel() {

            override fun toString() = "MediaPicker.View.Model.Hidden"

        }

        /**
         * Data-class equality compares the item lists element by element, so two models holding
         * equal items are equal.
         */
        data class VisibleModel(
            val items: List<MediaPickerItem>
        ) : MediaPickerModel() {

            override fun toString() = "MediaPicker.View.Model.Visible(items=$items)"

        }

    }

    sealed class MediaPickerViewEvent {

        object LastItemVisible : MediaPickerViewEvent() {

            override fun toString() = "MediaPicker.View.Event.LastItemVisible"

        }

        /**
         * The item type also admits LoadingItem, not only MediaItem.
         */
        data class ItemSelected(val item: MediaPickerItem) : MediaPickerViewEvent() {

            override fun toString() = "MediaPicker.View.Event.ItemSelected(item=$item)"

        }

    }

    /** Subscribes given consumer to this view. */
    fun subscribe(consumer: Consumer<MediaPickerViewEvent>): Closeable

}
