// Stand-in for the creative-sharing SDK that hands a photo or video from the lens preview to the
// camera messaging app (not served by any public registry). Members are the ones the lens preview's
// share code calls; the share goes out as an ACTION_SEND intent.
package com.belrorix.creativekit

import android.content.Context
import com.belrorix.creativekit.api.SnapCreativeKitApi
import com.belrorix.creativekit.media.SnapMediaFactory

object SnapCreative {
    @JvmStatic
    fun getApi(context: Context): SnapCreativeKitApi = SnapCreativeKitApi(context)

    @JvmStatic
    fun getMediaFactory(context: Context): SnapMediaFactory = SnapMediaFactory(context)
}
