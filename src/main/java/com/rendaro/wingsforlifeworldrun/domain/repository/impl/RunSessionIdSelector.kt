/*
 * Maps a run session to its id, as a plain function value.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RunSession

object RunSessionIdSelector : (RunSession) -> String {
    override fun invoke(session: RunSession): String = session.id
}
