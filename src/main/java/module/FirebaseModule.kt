package module

import android.content.Context
import android.content.pm.PackageInfo
import coil.ImageLoader
import com.rendaro.wingsforlifeworldrun.view.ui.util.TooLargeImageInterceptor

/**
 * Module of the bindings read from the platform and the image library: the app's own package info
 * and the image loader that WflApp installs as Coil's default.
 */
class FirebaseModule {
    fun providePackageInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)

    fun provideImageLoader(context: Context): ImageLoader = ImageLoader.Builder(context)
        .components { add(TooLargeImageInterceptor()) }
        .build()
}
