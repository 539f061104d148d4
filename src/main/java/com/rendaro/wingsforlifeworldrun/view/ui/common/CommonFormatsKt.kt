package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.content.Context
import com.rendaro.wingsforlifeworldrun.R
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Converts a string of size two (ex: "AT") into an emoji flag (ex: 🇦🇹)
 *
 * @param countryCode country code
 * @param blockedCountries list of codes to be blocked
 * @return Emoji flag representation of that code, otherwise null.
 */
fun countryFlagEmoji(
    countryCode: String?,
    blockedCountries: List<String> = listOf(),
): String? {
    // Blocked codes are lowercased here and the input below too, so blocking ignores case ("at"
    // blocks "AT").
    val lowerBlockedCountries = blockedCountries.map { it.lowercase() }
    return if (
        countryCode.isNullOrBlank() ||
        countryCode.length != 2 ||
        lowerBlockedCountries.contains(countryCode.lowercase())
    ) {
        null
    } else {
        // Only uppercase A–Z (65..90) map to a flag; lowercase input gives null. Each letter
        // shifts to its Unicode regional indicator symbol, starting at 127462 for 'A'. For "AT":
        // 65 → 127462 and 84 → 127481.
        val countryLetterA = Character.codePointAt(countryCode, 0).let { codePoint ->
            if (codePoint in 65..90) {
                (codePoint - 65) + 127462
            } else {
                null
            }
        }
        val countryLetterB = Character.codePointAt(countryCode, 1).let { codePoint ->
            if (codePoint in 65..90) {
                (codePoint - 65) + 127462
            } else {
                null
            }
        }
        // Both letters must map; a single non-letter such as "A1" gives null instead of half a
        // flag.
        if (countryLetterA != null && countryLetterB != null) {
            String(Character.toChars(countryLetterA)) + String(Character.toChars(countryLetterB))
        } else {
            null
        }
    }
}

fun appendIfAbsent(baseString: String, appendString: String): String {
    // This is a substring test, so "abc" with "b" stays unchanged, and an empty appendString
    // always returns baseString.
    return if (!baseString.contains(appendString)) {
        "$baseString $appendString"
    } else {
        baseString
    }
}

/**
 * Formats the relative time between two instants for display
 *
 * @receiver Android context for accessing string resources
 * @param timestamp The timestamp to format
 * @param now The reference timestamp
 * @return Formatted relative time string
 */
fun Context.formatRelativeTime(
    timestamp: Instant,
    now: Instant,
): String {
    // `until` truncates, so 23h59m gives 0 days and falls through to hours; a timestamp after now
    // gives negative counts.
    val daysSince = timestamp.until(now, ChronoUnit.DAYS)
    return if (daysSince >= 1) {
        // At least one day - show date
        timestamp.atZone(java.time.ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault()))
    } else {
        // Show time in minutes or hours relative to now
        val minutesSince = timestamp.until(now, ChronoUnit.MINUTES)
        // A future timestamp also lands here, with a negative minute count.
        if (minutesSince < 60) {
            getString(R.string.__1_sm_ago, minutesSince.toString())
        } else {
            // Integer division rounds down: 119 minutes shows as 1 hour.
            val hoursSince = minutesSince / 60
            getString(R.string.your_team__1_sh_ago, hoursSince.toString())
        }
    }
}
