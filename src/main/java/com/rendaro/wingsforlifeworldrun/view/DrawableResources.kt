/*
 * Gives role names to drawable resource ids; every val is an Int from R.drawable that the caller
 * resolves, and several names share one drawable.
 */
package com.rendaro.wingsforlifeworldrun.view

import com.rendaro.wingsforlifeworldrun.R

/** The drawables screens name by role. */
object DrawableResources {
    val SHARE_ACTIVITY_SCREEN_ICON_ARROW = R.drawable.ic_share_arrow
    val XCircle = R.drawable.ic_x_circle
    val bibNumberInfo = R.drawable.bib_number_info
    /**
     * checkmark uses selected_check, which is a different drawable from selectedIcon's
     * selected_icon.
     */
    val checkmark = R.drawable.selected_check
    val currentEventMarker = R.drawable.current_event_marker
    val decorativeIcon = R.drawable.decorative_icon
    /**
     * end_marker, finishMarkerIcon and ic_end all point at R.drawable.end_marker, so replacing
     * that drawable changes all three.
     */
    val end_marker = R.drawable.end_marker
    val errorIcon = R.drawable.ic_error
    val eventMarker = R.drawable.event_marker
    val faq_card_image = R.drawable.faq_card_image
    val find_location_card_image = R.drawable.find_location_card_image
    val finishMarkerIcon = R.drawable.end_marker
    val goalCardBackground = R.drawable.current_goal_background
    val header_image_placeholder = R.drawable.header_image_placeholder
    val ic_end = R.drawable.end_marker
    /**
     * ic_start, startMarkerIcon and start_marker all share R.drawable.start_marker in the same
     * way.
     */
    val ic_start = R.drawable.start_marker
    val imagePlaceholder = R.drawable.image_placeholder
    val individualRunEventIcon = R.drawable.individual_run_event_icon
    val join_team_card_image = R.drawable.join_team_card_image
    val linkDialogImage = R.drawable.link_dialog_image
    val locationMarker = R.drawable.location_marker
    val missingGoalIcon = R.drawable.missing_goal_background
    /**
     * Drawables.partnerLogoPlaceholder holds this same id.
     */
    val partnerLogoPlaceholder = R.drawable.partner_logo_placeholder
    val passwordHidden = R.drawable.ic_password_hide
    val passwordVisible = R.drawable.ic_password_unhide
    val plainIcon = R.drawable.plain_icon
    val playlist_card_background = R.drawable.playlist_card_background
    val playlist_card_icon = R.drawable.playlist_card_icon
    val runEventBadgeBackground = R.drawable.run_event_badge_background
    val run_card_image = R.drawable.run_card_image
    val selectedEventMarker = R.drawable.selected_event_marker
    val selectedIcon = R.drawable.selected_icon
    val startMarkerIcon = R.drawable.start_marker
    val start_marker = R.drawable.start_marker
    val tintedIcon = R.drawable.tinted_icon
    val userLocationMarker = R.drawable.user_location_marker
}
