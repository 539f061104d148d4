/*
 * Pairs four reportable kinds, meetups, teams and their comments, with fixed resource strings.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

enum class ReportResource(
    val resource: String,
) {
    Meetup(resource = "community-event"),
    MeetupComment(resource = "community-event-comment"),
    Team(resource = "team"),
    TeamComment(resource = "team-comment"),
}
