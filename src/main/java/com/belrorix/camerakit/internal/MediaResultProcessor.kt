/*
 * Converts a media picker result into a Completion. It describes the picked item as image, cropped
 * image or video media and passes it, together with the lens core's media processor, to
 * LensIdHolder.process. Only single-item results are processed; any other result logs a warning
 * and completes with EmptyStatus.
 */
package com.belrorix.camerakit.internal

import com.belrorix.camerakit.MediaProcessor

class MediaResultProcessor(@JvmField val component: LensCore) :
    Mapper<MediaProcessor.MediaPickerSource.PickerResult, Completion> {
    override fun map(inputResult: MediaProcessor.MediaPickerSource.PickerResult): Completion =
        when (inputResult) {
            is MediaProcessor.MediaPickerSource.PickerResult.SingleItemResult -> {
                val processor = component.mediaProcessing().processor()
                val item = inputResult.item
                // Only URI-backed originals are handled. Any other item, including a crop of an
                // image that is not URI-backed, throws IllegalStateException.
                val media = when {
                    item is MediaProcessor.Media.Image.Original.ByUri -> {
                        val uri = UriParser.parse(item.uri.toString())
                        val rotation = MediaConversions.toRotation(item.rotation)
                        // ImageMedia takes height before width.
                        ImageMedia(uri, item.height, item.width, rotation)
                    }
                    item is MediaProcessor.Media.Image.Cropped &&
                        item.original is MediaProcessor.Media.Image.Original.ByUri -> {
                        // The is-check in the branch condition ensures this cast succeeds.
                        val original = item.original as MediaProcessor.Media.Image.Original.ByUri
                        val uri = UriParser.parse(original.uri.toString())
                        val rotation = MediaConversions.toRotation(original.rotation)
                        val cropRegion = item.cropRegion
                        // The crop region is relative; scale it to the image size.
                        val width = original.width.toFloat()
                        val height = original.height.toFloat()
                        // For example, a 1000x500 image with region left 0.1, top 0.2, right 0.5
                        // and bottom 0.8 gives CropRect(100, 100, 500, 400).
                        val cropRect = CropRect(
                            cropRegion.left * width,
                            cropRegion.top * height,
                            cropRegion.right * width,
                            cropRegion.bottom * height
                        )
                        CroppedImageMedia(uri, original.height, original.width, rotation, listOf(cropRect))
                    }
                    // Video rotation is always Rotation.NORMAL; no rotation is read from the item.
                    item is MediaProcessor.Media.Video.Original.ByUri ->
                        VideoMedia(UriParser.parse(item.uri.toString()), Rotation.NORMAL)
                    else -> throw IllegalStateException("Unexpected media type $item")
                }
                LensIdHolder.process(processor, media)
            }
            else -> {
                SharedState.warn(
                    "DefaultLensMediaProcessor",
                    "Result.WithMediaItemsToPick can't be processed when " +
                            "LensesComponent.MediaPicker is disabled."
                )
                EmptyStatus
            }
        }
}
