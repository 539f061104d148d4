package com.rendaro.wingsforlifeworldrun.model.team

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * In the documented orders, a leading minus on value goes with biggest or newest first.
 */
@Parcelize
sealed class TeamSorting(val value: String) : Parcelable {
    /** Newest teams first **/
    @Parcelize
    object Newest : TeamSorting("-createdAt")

    /** Teams with the biggest amount of members first **/
    @Parcelize
    object Largest : TeamSorting("-memberCount")

    /** Teams with the most money raised first **/
    @Parcelize
    object Raised : TeamSorting("-raisedAmount")

    /** Sort all teams alphabetically **/
    @Parcelize
    object Alphabetically : TeamSorting("")

    /**
     * Returning the raw value lets an instance be placed directly into a query string.
     */
    override fun toString(): String {
        return value
    }
}
