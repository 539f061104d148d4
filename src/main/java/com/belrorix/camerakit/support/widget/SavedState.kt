/*
 * Keeps a view's label, flags, aspect ratio, string values and Bundle items through instance-state
 * saving, on top of the parent state held by AbsSavedState. writeToParcel and the private parcel
 * constructor must handle the fields in exactly the same order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.belrorix.camerakit.support.widget

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.customview.view.AbsSavedState
import com.belrorix.camerakit.support.camera.AspectRatio

internal class SavedState : AbsSavedState {
    var label: String? = null
    var enabled = true
    var visible = true
    var aspectRatio: AspectRatio = AspectRatio.RATIO_16_9
    var mirrored = false
    var flipped = false
    var gridEnabled = false
    var values: Array<String?> = arrayOf()
    val items: ArrayList<Bundle> = ArrayList()

    constructor(superState: Parcelable) : super(superState)

    /**
     * Booleans travel as ints, with any nonzero value read as true; a null string array comes back
     * as an empty one.
     */
    private constructor(parcel: Parcel, loader: ClassLoader?) : super(parcel, loader) {
        label = parcel.readString()
        enabled = parcel.readInt() != 0
        visible = parcel.readInt() != 0
        // The ratio is stored by enum name; a null name restores RATIO_16_9, while a name that
        // matches no constant makes valueOf throw IllegalArgumentException.
        aspectRatio = parcel.readString()?.let { AspectRatio.valueOf(it) }
            ?: AspectRatio.RATIO_16_9
        mirrored = parcel.readInt() != 0
        flipped = parcel.readInt() != 0
        gridEnabled = parcel.readInt() != 0
        values = parcel.createStringArray() ?: arrayOf()
        // Items are read into the existing list using Bundle's class loader rather than the loader
        // passed in.
        parcel.readList(items, Bundle::class.java.classLoader)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(superState, flags)
        out.writeString(label)
        out.writeInt(if (enabled) 1 else 0)
        out.writeInt(if (visible) 1 else 0)
        out.writeString(aspectRatio.name)
        out.writeInt(if (mirrored) 1 else 0)
        out.writeInt(if (flipped) 1 else 0)
        out.writeInt(if (gridEnabled) 1 else 0)
        out.writeStringArray(values)
        out.writeList(items)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.ClassLoaderCreator<SavedState> =
            object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source, null)
                }

                override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
                    return SavedState(source, loader)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
