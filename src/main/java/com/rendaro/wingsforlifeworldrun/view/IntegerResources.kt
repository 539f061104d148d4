package com.rendaro.wingsforlifeworldrun.view

import com.rendaro.wingsforlifeworldrun.R

/** The integers screens name by role. */
object IntegerResources {
    val defaultGoal = R.integer.default_goal
    val default_distance = R.integer.default_distance
    val minPasswordLength = R.integer.min_password_length
}
