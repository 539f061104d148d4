// Stand-in for play-services-maps' BitmapDescriptor and BitmapDescriptorFactory (they need Google Play services' map
// renderer, which can't run here): the image the stand-in map draws a marker with.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(internal val bitmap: Bitmap)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)
}
