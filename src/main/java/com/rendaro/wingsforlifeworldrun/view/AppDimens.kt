/*
 * Each val holds an Int id from R.dimen, not a size, so callers resolve it through resources to
 * get the actual dimension.
 */
package com.rendaro.wingsforlifeworldrun.view

import com.rendaro.wingsforlifeworldrun.R

/** The dimensions screens name by role. */
object AppDimens {
    /**
     * The ids are fixed at build time, so these vals can be read before any Context exists; only
     * resolving them needs one.
     */
    val EXTRA_HIGH_ALFA_EMPHASIZE = R.dimen.extra_high_alfa_emphasize
    val actionButtonHeight = R.dimen.action_button_height
    val buttonElevation = R.dimen.button_elevation
    val countdown_label_text_size = R.dimen.countdown_label_text_size
    val countdown_value_text_size = R.dimen.countdown_value_text_size
    val dataTextSize = R.dimen.data_text_size
    val header_call_to_action_body_size = R.dimen.header_call_to_action_body_size
    val header_call_to_action_heading_size = R.dimen.header_call_to_action_heading_size
    val header_date_text_size = R.dimen.header_date_text_size
    val loginButtonSize = R.dimen.login_button_size
    val partnerLogoPadding = R.dimen.partner_logo_padding
    val runTitleTextSize = R.dimen.run_title_text_size
    val run_history_summary_text_size = R.dimen.run_history_summary_text_size
    val run_history_title_text_size = R.dimen.run_history_title_text_size
    val screenPadding = R.dimen.screen_padding
    val shadowElevation = R.dimen.shadow_elevation
}
