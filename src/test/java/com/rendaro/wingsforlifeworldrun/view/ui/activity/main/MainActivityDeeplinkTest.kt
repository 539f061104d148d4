package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import android.content.Intent
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The deeplink handed to MainActivity.start travels in its intent and picks the tab the main screen opens. */
@RunWith(RobolectricTestRunner::class)
class MainActivityDeeplinkTest {

    private fun startedIntent(deeplink: Deeplink?): Intent {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        MainActivity.start(app, deeplink)
        val sent = shadowOf(app).nextStartedActivity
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
