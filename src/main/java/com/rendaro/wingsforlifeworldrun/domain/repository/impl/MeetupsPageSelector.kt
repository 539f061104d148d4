/*
 * Returns the paged meetup response unchanged; loadMeetups uses it for the unfiltered fallback
 * page and reads only its data.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.common.PageResponse
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem

internal object MeetupsPageSelector : (PageResponse<List<MeetupItem>>) -> PageResponse<List<MeetupItem>> {
    override fun invoke(response: PageResponse<List<MeetupItem>>): PageResponse<List<MeetupItem>> = response
}
