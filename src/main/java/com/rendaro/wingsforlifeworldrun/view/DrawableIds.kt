package com.rendaro.wingsforlifeworldrun.view

import com.rendaro.wingsforlifeworldrun.R

/** The animations screens name by role. */
object DrawableIds {
    val noResultsAnimation = R.raw.no_team_result_search
    val lottie_email = R.raw.forgot_password_email_sent
}
