/*
 * Builds Coil cache keys from a URI's string form. For android.resource URIs it appends the
 * current night-mode bits, so light and dark variants of one resource are cached separately.
 */
package app.imagecache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

import coil.key.Keyer
import coil.request.Options

internal class UriCacheKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // The masked value is UI_MODE_NIGHT_NO (16), YES (32) or UNDEFINED (0). In night mode
            // this gives a key ending "-32".
            val dayNightMode = options.context.resources.configuration.uiMode and
                            Configuration.UI_MODE_NIGHT_MASK
            data.toString() + '-' + dayNightMode
        } else {
            data.toString()
        }
    }
}
