/*
 * Holds R.dimen ids for run statistic text and spacing; callers resolve these ids to sizes.
 */
package com.rendaro.wingsforlifeworldrun.view

import com.rendaro.wingsforlifeworldrun.R

/** The dimensions of the run statistics. */
object DimenResources {
    val run_divider_padding = R.dimen.run_divider_padding
    val run_label_text_size = R.dimen.run_label_text_size
    val run_main_value_text_size = R.dimen.run_main_value_text_size
    /**
     * Each run_min_ id has an unprefixed counterpart in this object: label, main value and value.
     */
    val run_min_label_text_size = R.dimen.run_min_label_text_size
    val run_min_main_value_text_size = R.dimen.run_min_main_value_text_size
    val run_min_value_text_size = R.dimen.run_min_value_text_size
    val run_value_text_size = R.dimen.run_value_text_size
}
