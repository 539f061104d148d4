/*
 * Checks three shared formatting helpers through plain input and output assertions. Robolectric
 * supplies the string resources, default zone and locale that the relative-time check reads. The
 * helpers covered are country code to flag emoji, elapsed time to a relative label, and suffix
 * appending.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.app.Application
import com.rendaro.wingsforlifeworldrun.R
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class)
class CommonFormatsTest {

    @Test
    fun `a country code becomes its flag unless it is blocked or not two capital letters`() {
        assertEquals("\uD83C\uDDE6\uD83C\uDDF9", countryFlagEmoji("AT"))
        // The blocked list holds the code in lower case and still blocks the upper-case "AT", so
        // blocking ignores case. The code passed in, however, must itself be upper case, as the
        // next assertion shows.
        assertNull(countryFlagEmoji("AT", blockedCountries = listOf("at")))
        assertNull(countryFlagEmoji("at"))
        assertNull(countryFlagEmoji("A1"))
        assertNull(countryFlagEmoji("AUT"))
        assertNull(countryFlagEmoji(null))
    }

    @Test
    fun `relative time shows minutes under an hour, whole hours under a day, else the date`() {
        val context = RuntimeEnvironment.getApplication()
        val now = Instant.parse("2024-05-05T12:00:00Z")

        // 59 minutes is the largest whole-minute span under an hour, so it still shows as minutes.
        assertEquals(
            context.getString(R.string.__1_sm_ago, "59"),
            context.formatRelativeTime(now.minusSeconds(59 * 60), now)
        )
        // 119 minutes reads as 1 hour, not 2: hours are counted down to whole hours rather than
        // rounded.
        assertEquals(
            context.getString(R.string.your_team__1_sh_ago, "1"),
            context.formatRelativeTime(now.minusSeconds(119 * 60), now)
        )
        // Exactly 24 hours is no longer under a day. It shows as a date, formatted in the default
        // zone and locale so the expectation matches whatever the test machine uses.
        val dayAgo = now.minusSeconds(24 * 3600)
        assertEquals(
            dayAgo.atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())),
            context.formatRelativeTime(dayAgo, now)
        )
    }

    @Test
    fun `a suffix is appended only when the text does not already contain it`() {
        // Without the suffix, the text and suffix are joined by one space. With the suffix already
        // present, the text comes back unchanged, so no doubled "Run" appears.
        assertEquals("Berlin Run", appendIfAbsent("Berlin", "Run"))
        assertEquals("Berlin Run", appendIfAbsent("Berlin Run", "Run"))
    }
}
