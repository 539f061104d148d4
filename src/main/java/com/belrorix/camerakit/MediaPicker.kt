/*
 * Defines how media gets picked. startPicker receives a MediaPickerSource, and its createPicker
 * gets the requirements and a Consumer through which it delivers PickerResult values, then returns
 * a Closeable. Requirements ask for one item or several, each drawn from a non-empty set of media
 * types. Results mirror this as either one PickerItem or a list with an optional requestMore
 * callback. PickerItem values point to images or videos by Uri, and an image can be paired with a
 * Face rectangle.
 */
package com.belrorix.camerakit

import android.net.Uri
import common.Consumer
import v8.Processor
import java.io.Closeable

interface MediaPicker : Processor {

    /**
     * Returns a Closeable tied to the picking started with the given source.
     */
    fun startPicker(mediaPickerSource: MediaPickerSource): Closeable

    /**
     * Media picker source supplies media items for a single or a multiple media item request.
     */
    interface MediaPickerSource {
        /**
         * Creates new Media Picker instance
         * @param mediaRequirements hints for the underlying Media Picker implementation
         */
        @Throws(Exception::class)
        fun createPicker(
            mediaRequirements: MediaRequirements,
            createMediaPicker: Consumer<PickerResult>
        ): Closeable

        sealed class MediaRequirements {
            /**
             * The leaf types are StillMediaKind and MotionMediaKind under MediaKind,
             * AudioOnlyMediaKind under AudioMediaKind, and the deprecated LegacyMediaType.
             */
            sealed class MediaType {
                sealed class MediaKind : MediaType() {
                    object StillMediaKind : MediaKind()
                    object MotionMediaKind : MediaKind()
                }

                sealed class AudioMediaKind : MediaType() {
                    object AudioOnlyMediaKind : AudioMediaKind()
                }

                @Deprecated("LegacyMediaType")
                object LegacyMediaType : MediaType()
            }

            data class SingleMediaItemRequirements(
                val mediaTypes: Set<MediaType>
            ) : com.belrorix.camerakit.MediaPicker.MediaPickerSource.MediaRequirements() {
                /**
                 * LinkedHashSet keeps the given order and drops repeats, so (StillMediaKind,
                 * MotionMediaKind, StillMediaKind) becomes {StillMediaKind, MotionMediaKind}.
                 */
                constructor(vararg mediaTypes: MediaType) : this(LinkedHashSet(listOf(*mediaTypes)))

                init {
                    // Calling with no media types, or with an empty set, throws
                    // IllegalArgumentException from require.
                    require(mediaTypes.isNotEmpty()) { "Media types cannot be empty." }
                    // The first media type is read but not used.
                    val firstMediaType = mediaTypes.iterator().next()
                }

                override fun toString(): String = "Requirements.SingleMediaItem(mediaTypes=$mediaTypes)"
            }

            data class MultipleMediaItemsRequirements(
                val mediaTypes: Set<MediaType>
            ) : com.belrorix.camerakit.MediaPicker.MediaPickerSource.MediaRequirements() {
                /**
                 * Uses the same order-keeping, repeat-dropping conversion as the single-item
                 * requirements.
                 */
                constructor(vararg mediaTypes: MediaType) : this(LinkedHashSet(listOf(*mediaTypes)))

                init {
                    require(mediaTypes.isNotEmpty()) { "Media types cannot be empty." }
                    // The first media type is read but not used.
                    val firstMediaType = mediaTypes.iterator().next()
                }

                override fun toString(): String = "Requirements.MultipleMediaItemsToPickFrom(mediaTypes=$mediaTypes)"
            }

        }

        sealed class PickerResult {
            data class SingleItemResult(val item: PickerItem) : PickerResult() {
                override fun toString(): String = "Result.WithSingleMediaItem(item=$item)"
            }

            /**
             * requestMore is optional and defaults to null; a single-item result has no such
             * callback.
             */
            data class MultiItemResult(
                val items: List<PickerItem>,
                val requestMore: Runnable? = null
            ) : PickerResult() {
                override fun toString(): String = "Result.WithMediaItemsToPickFrom(items=$items, requestMore=$requestMore)"
            }
        }
    }

    sealed class PickerItem {

        sealed class ImageItem : com.belrorix.camerakit.MediaPicker.PickerItem() {

            /**
             * Face is not itself a PickerItem and reaches results only through ImageWithFace.
             */
            data class Face(val x: Float, val y: Float, val width: Float, val height: Float) {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (javaClass != other?.javaClass) return false

                    other as Face

                    return x == other.x && y == other.y && width == other.width && height == other.height
                }
            }

            data class ImageWithFace(val image: ImageContent, val face: Face) : ImageItem() {
                override fun toString(): String = "Image.WithFace(image=$image, face=$face)"
            }

            sealed class ImageContent : ImageItem() {
                /**
                 * rotationDegrees defaults to 0 when the caller passes no rotation.
                 */
                data class ImageUriSource(
                    val uri: Uri,
                    val width: Int,
                    val height: Int,
                    val rotationDegrees: Int = 0
                ) : ImageContent() {
                    override fun toString(): String =
                        "Image.Original.ByUri(uri='$uri', width=$width, height=$height, rotationDegrees=$rotationDegrees)"
                }
            }
        }

        sealed class VideoItem : com.belrorix.camerakit.MediaPicker.PickerItem() {
            sealed class VideoContent : VideoItem() {
                /**
                 * durationInMillis is the clip length in milliseconds, held as a Long.
                 */
                data class VideoUriSource(
                    val uri: Uri,
                    val durationInMillis: Long
                ) : VideoContent() {
                    override fun toString(): String =
                        "Video.Original.ByUri(uri='$uri', durationInMillis=$durationInMillis)"
                }
            }
        }

    }
}
