package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Parcel
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** The deeplink handed to MainActivity.start travels in its intent and picks the tab the main screen opens. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class)
class MainActivityDeeplinkTest {

    private fun startedIntent(deeplink: Deeplink?): Intent {
        // LoginActivity opens the main screen from its own activity.
        val login = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainActivity.start(login, deeplink)
        val sent = shadowOf(login).nextStartedActivity
        // Through a parcel, as the system hands the intent to the new activity.
        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun deeplinkInTheIntentOpensItsTab() {
        val link = Deeplink.TeamTab(tab = 2, teamId = "team-7", autoJoin = true)
        val intent = startedIntent(link)
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        val received = MainActivity().getDeeplink(intent)
        assertEquals(link, received)
        assertEquals(MainRoute.Team, received!!.toMainRoute())
    }

    @Test
    fun noDeeplinkLeavesTheStartTabToHome() {
        assertNull(MainActivity().getDeeplink(startedIntent(null)))
    }
}
