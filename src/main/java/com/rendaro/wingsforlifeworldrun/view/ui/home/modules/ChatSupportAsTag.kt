package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import kotlin.text.MatchResult

// Replaces every match with an underscore.
internal object ChatSupportAsTag : Function1<MatchResult, CharSequence> {
    /**
     * The match text is ignored, so every match, even an empty one, becomes one underscore.
     */
    override fun invoke(match: MatchResult): CharSequence = "_"
}
