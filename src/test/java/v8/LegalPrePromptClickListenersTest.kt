/*
 * Each click listener is driven directly, with a null view, against a plain Robolectric Activity.
 * The result is read from the last broadcast the application sent. For the neutral listener it
 * comes instead from the next activity the activity started.
 */
package v8

import android.app.Activity
import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class)
class LegalPrePromptClickListenersTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The action is asserted before the extra is read. The default of -1 makes a missing extra
     * fail against both 0 and 1.
     */
    private fun lastResult(): Int {
        val broadcast = shadowOf(activity.application).broadcastIntents.last()
        assertEquals("com.belrorix.camerakit.legal.coppa.pre.prompt.DONE", broadcast.action)
        return broadcast.getIntExtra("pre_prompt_variant_g_result", -1)
    }

    @Test
    fun `an adult or a guardian goes on to the legal prompt, a decline or close ends it`() {
        AdultClickListener(activity).onClick(null)
        assertEquals(1, lastResult())
        GuardianClickListener(activity).onClick(null)
        assertEquals(1, lastResult())
        NegativeClickListener(activity).onClick(null)
        assertEquals(0, lastResult())
        LegalCloseClickListener(activity).onClick(null)
        assertEquals(0, lastResult())
        // isFinishing is checked once, after all four listeners ran, so it does not show which
        // listener finished the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a child is sent on to the screen that asks for a parent`() {
        NeutralClickListener(activity).onClick(null)

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(activity.javaClass.name, next.component?.className)
        assertEquals(1, next.getIntExtra("prePromptState", 0))
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        // The neutral listener must send no broadcast at all, since the list holds every broadcast
        // the application sent during this test.
        assertEquals(emptyList<Intent>(), shadowOf(activity.application).broadcastIntents)
    }
}
