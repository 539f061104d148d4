/*
 * Turns a finished capture into something shareable. getShareUri wraps a file in a FileProvider
 * content URI, and shareToSnapchat sends a JPEG photo or an MP4 video through Creative Kit. The
 * media type is matched exactly, so any other type, including null, sends nothing. Failures while
 * building or sending the media are logged and swallowed, so the caller gets no signal.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.belrorix.creativekit.SnapCreative
import com.belrorix.creativekit.exceptions.SnapMediaSizeException
import com.belrorix.creativekit.exceptions.SnapVideoLengthException
import com.belrorix.creativekit.media.SnapPhotoContent
import com.belrorix.creativekit.media.SnapVideoContent
import java.io.File
import timber.log.Timber

fun getShareUri(activity: PreviewActivity, file: File, applicationId: String): Uri {
    // The authority is "<applicationId>.fileprovider". If no provider declares it, getUriForFile
    // throws IllegalArgumentException.
    val authority = "$applicationId.fileprovider"
    return FileProvider.getUriForFile(activity, authority, file)
}

fun Context.shareToSnapchat(file: File, mediaType: String?) {
    Timber.d("shareToSnapchat")
    val snapCreativeKitApi = SnapCreative.getApi(this)
    // For example, "image/jpeg" sends a photo with a logging ShareResultCallback, "video/mp4"
    // sends a video, and "image/png" falls through both branches.
    if (mediaType == "image/jpeg") {
        val snapMediaFactory = SnapCreative.getMediaFactory(this)
        try {
            val snapPhotoFile = snapMediaFactory.getSnapPhotoFromFile(file)
            Timber.d("photoFile was ${snapPhotoFile.file}")
            val snapPhotoContent = SnapPhotoContent(snapPhotoFile)
            snapCreativeKitApi.send(snapPhotoContent, ShareResultCallback())
        } catch (ex: SnapMediaSizeException) {
            Timber.e(ex)
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    } else if (mediaType == "video/mp4") {
        val snapMediaFactory = SnapCreative.getMediaFactory(this)
        try {
            // A video that is too large or too long throws inside this try and is only logged, not
            // sent.
            val snapVideoFile = snapMediaFactory.getSnapVideoFromFile(file)
            val snapVideoContent = SnapVideoContent(snapVideoFile)
            // The callback is null here, so no outcome is logged for video sends, unlike for
            // photos.
            snapCreativeKitApi.send(snapVideoContent, null)
        } catch (ex: SnapMediaSizeException) {
            Timber.e(ex)
        } catch (ex: SnapVideoLengthException) {
            Timber.e(ex)
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }
}
