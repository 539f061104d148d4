/*
 * Tells DiffUtil how the old media picker items compare with the items held by a MappingCollector,
 * so list updates can be computed.
 */
package com.belrorix.camerakit.support.widget

import androidx.recyclerview.widget.DiffUtil
import app.lenses.bridge.MediaPickerView.MediaPickerItem

internal class CameraItemDiffCallback(
    private val oldItems: List<MediaPickerItem>,
    private val newState: MappingCollector
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newState.items.size

    override fun areItemsTheSame(oldIndex: Int, newIndex: Int): Boolean {
        val oldItem = oldItems[oldIndex]
        val newItem = newState.items[newIndex]
        // Media items match by mediaId, and any two loading items count as the same item. A
        // loading placeholder is therefore kept in place rather than removed and reinserted.
        return oldItem is MediaPickerItem.MediaItem && newItem is MediaPickerItem.MediaItem &&
            oldItem.mediaId == newItem.mediaId ||
            oldItem is MediaPickerItem.LoadingItem && newItem is MediaPickerItem.LoadingItem
    }

    override fun areContentsTheSame(oldIndex: Int, newIndex: Int): Boolean {
        return oldItems[oldIndex] == newState.items[newIndex]
    }
}
