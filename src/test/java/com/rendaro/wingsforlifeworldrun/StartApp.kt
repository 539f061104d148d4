package com.rendaro.wingsforlifeworldrun

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import backend.Backend
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.squareup.moshi.Moshi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import testsupport.runOnMain
import java.io.File

/**
 * Starts the program as its host does: the backend stand-in on 127.0.0.1, the app's configuration URL setting and
 * the place search pointed at it, then the launcher activity from the manifest's launch intent in the app's own
 * Application; its first screen is saved to target/start-screen.png.
 * Run it with: mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {

    companion object {
        /** Where the Places stand-in asks its places service. */
        const val PLACES_URL = "com.google.android.libraries.places.url"

        /** What the system does as the app's process starts and Robolectric does not: create the manifest's content providers. */
        fun startProviders(app: Application) {
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
        }
    }

    @Test
    fun start() {
        val backend = Backend.start()
        System.setProperty(PLACES_URL, backend.url)
        try {
            val app = RuntimeEnvironment.getApplication()
            startProviders(app)
            runOnMain { AppPreferences(app, Moshi.Builder().build()).setConfigurationUrl(backend.configUrl) }
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(launcher, intent).setup().get()
            // The first screen is there once the configuration has come from the backend (the app loads it on IO
            // threads) and the main thread has settled.
            val end = System.currentTimeMillis() + 30_000
            while (backend.requests.none { it.endsWith("/countries") } && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            repeat(40) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("start screen of ${launcher.simpleName} (application ${app.javaClass.name}, backend ${backend.url}, " +
                "requests ${backend.requests}) saved to target/start-screen.png")
        } finally {
            System.clearProperty(PLACES_URL)
            backend.stop()
        }
    }
}
