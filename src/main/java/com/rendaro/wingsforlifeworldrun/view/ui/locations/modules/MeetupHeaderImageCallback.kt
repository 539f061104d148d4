package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.graphics.Bitmap
import com.rendaro.wingsforlifeworldrun.model.common.ImageType

/** Forwards a picked bitmap as the meetup's header image. */
internal class MeetupHeaderImageCallback(
    private val onImageSelected: (Bitmap, ImageType) -> Unit,
) : (Bitmap) -> Unit {
    /**
     * Every bitmap picked here is tagged MeetupHeader; other image types need their own callback.
     */
    override fun invoke(bitmap: Bitmap) {
        onImageSelected(bitmap, ImageType.MeetupHeader)
    }
}
