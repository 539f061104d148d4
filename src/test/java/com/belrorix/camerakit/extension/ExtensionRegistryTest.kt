/*
 * Checks the extension registry in four tests. The first checks that the androidx Startup provider
 * creates the process-wide registry. The others use SimpleRegistry to show that extensions
 * registered for one id apply in registration order, and that the point and the registration each
 * release what was made exactly once. The last shows that a scoped registry's registrations stay
 * inside its scope.
 */
package com.belrorix.camerakit.extension

import android.app.Application
import androidx.startup.InitializationProvider
import com.belrorix.camerakit.extension.Extension.Registry.Companion.with
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.io.Closeable

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class)
class ExtensionRegistryTest {

    /** Appends [suffix] to the value; each point it made counts its closes in [closes]. */
    private class Suffix(val suffix: String, val closes: MutableList<String>) : Extension<String> {
        /**
         * The close records value plus suffix, so the closes list shows which output was released
         * and in what order.
         */
        override fun extend(value: String): Extension.Point<String> =
            Extension.Point.from(value + suffix, Closeable { closes.add(value + suffix) })
    }

    @Test
    fun `the startup provider declared in the manifest creates the registry`() {
        // What the system does when the app's process starts: create the manifest's content providers.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.rendaro.wingsforlifeworldrun.androidx-startup")
        assertNotNull(Extension.Registry.getOrNull())
    }

    @Test
    fun `registered extensions apply in order and closing the point releases each output once`() {
        val registry = SimpleRegistry()
        val closes = mutableListOf<String>()
        registry.register(Suffix("+a", closes), "lens")
        registry.register(Suffix("+b", closes), "lens")

        val point = registry.extend("x", "lens")
        // +a runs first on x, giving x+a, and +b then runs on that, giving x+a+b.
        assertEquals("x+a+b", point.value)
        assertEquals("other id is untouched", "x", registry.extend("x", "other").value)

        point.close()
        point.close()
        // Outputs are released last-made first: x+a+b before x+a. The second close adds nothing,
        // so closing a point twice releases nothing twice.
        assertEquals(listOf("x+a+b", "x+a"), closes)
    }

    @Test
    fun `closing a registration drops its extension and releases what it made`() {
        val registry = SimpleRegistry()
        val closes = mutableListOf<String>()
        val registration = registry.register(Suffix("+a", closes), "lens")
        val transformer = object : Extension.Transformer<String> {
            override fun invoke(value: String, extension: Extension<String>): String = "$value!"
        }
        val point = registry.extend("x", "lens", transformer)
        // x!+a shows the transformer turning x into x! before the extension appends +a.
        assertEquals("x!+a", point.value)

        // Closing the registration releases the point made through it at once, before the point
        // itself is closed.
        registration.close()
        assertEquals(listOf("x!+a"), closes)
        point.close()
        assertEquals("the point made under the registration is not closed twice", listOf("x!+a"), closes)
        // With its only registration closed, the id has no extension left and x passes through
        // unchanged.
        assertEquals("x", registry.extend("x", "lens").value)
    }

    @Test
    fun `a scoped registry keeps its registrations to its scope`() {
        val registry = SimpleRegistry()
        // The scope is keyed by both name and value, so session 7 and session 8 are separate
        // scopes.
        val scoped = registry.with("session", 7)
        scoped.register(Suffix("+s", mutableListOf()), "lens")

        assertEquals("x+s", scoped.extend("x", "lens").value)
        assertEquals("x", registry.extend("x", "lens").value)
        // The same name with another value is a separate scope, and it sees none of session 7's
        // registrations.
        assertEquals("x", registry.with("session", 8).extend("x", "lens").value)
    }
}
