/*
 * Provides image helpers. One turns a drawable resource into a Google Maps BitmapDescriptor. One
 * makes a tap on a modified element open the content picker and decode the pick to a Bitmap. One
 * turns a Bitmap into a JPEG multipart form part, so picker output can feed createImagePart
 * directly.
 */
package com.rendaro.wingsforlifeworldrun.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.io.ByteArrayOutputStream
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Returns null only when getDrawable gives null. A drawable with no intrinsic size reports -1, and
 * createBitmap then throws instead.
 */
fun bitmapDescriptorFromResource(context: Context, id: Int): BitmapDescriptor? {
    val drawable =
        ContextCompat.getDrawable(context, id) ?: return null
    val bitmapWidth = drawable.intrinsicWidth
    val bitmapHeight = drawable.intrinsicHeight
    // A drawable paints only inside its bounds, so the bounds must match the bitmap before draw.
    drawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
    val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

/**
 * composed lets each modified element remember its own launcher, because the launcher can only be
 * registered during composition.
 */
@SuppressLint("UnnecessaryComposedModifier")
fun Modifier.selectImageClickable(
    onImageSelected: (Bitmap) -> Unit
): Modifier = composed {
    val context = LocalContext.current

    // GetContent yields null when the user leaves without picking, and in that case nothing
    // happens.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri: Uri? ->

            if (uri != null) {
                try {
                    // ImageDecoder is only available from API 28
                    val bitmap: Bitmap? = when (Build.VERSION.SDK_INT < 28) {
                        true -> MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
                        else -> {
                            val source = ImageDecoder.createSource(context.contentResolver, uri)
                            ImageDecoder.decodeBitmap(source)
                        }
                    }
                    bitmap?.let(onImageSelected)

                } catch (e: Exception) {
                    // Decode and I/O failures are logged and dropped, so onImageSelected is not
                    // called.
                    Logger.e("Exception when handling bitmap $e")
                }
            }

        }

    clickable {
        launcher.launch("image/*")
    }
}

/**
 * Compresses the whole image in memory at JPEG quality 90. For example, fileName avatarImage gives
 * the part name avatarImage and the filename avatarImage.jpg.
 */
fun Bitmap.createImagePart(fileName: String): MultipartBody.Part {
    val bos = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 90, bos)
    val bitmapByteArray: ByteArray = bos.toByteArray()

    val requestFile: RequestBody = bitmapByteArray.toRequestBody(
        "image/jpeg".toMediaType(),
        0,
        bitmapByteArray.size
    )
    return MultipartBody.Part.createFormData(fileName, "$fileName.jpg", requestFile)
}
