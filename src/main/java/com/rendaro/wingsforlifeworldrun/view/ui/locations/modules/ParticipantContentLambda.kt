/*
 * Captures every argument of one ParticipantContent call so the call can be replayed later as a
 * (Composer, Int) function. On each replay, invoke passes the captured values back in the same
 * positional order and substitutes the composer it receives.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.model.common.Nationality
import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.CountryData

/** Thin lambda that delegates to [ParticipantContent] with captured args and changed bits. */
internal class ParticipantContentLambda(
    private val teamName: String?,
    private val pathWrapper: PathWrapper?,
    private val location: String?,
    private val nationality: Nationality?,
    private val config: GlobalConfig?,
    private val teamNames: List<String>?,
    private val countries: List<CountryData>?,
    private val isEnabled: Boolean,
    private val onParticipantClick: ((String) -> Unit)?,
    private val onNameChange: ((String) -> Unit)?,
    private val changed: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The captured changed mask gets its lowest bit set and then goes through
        // updateChangedFlags. The default mask is forwarded unchanged, so each replay reuses the
        // flags from the original call.
        ParticipantContent(
            teamName,
            pathWrapper,
            location,
            nationality,
            config,
            teamNames,
            countries,
            isEnabled,
            onParticipantClick,
            onNameChange,
            p1,
            updateChangedFlags(changed or 1),
            default,
        )
    }
}
