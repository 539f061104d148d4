/*
 * Returns the paged meetup response unchanged, so loadMeetups keeps both the first page's items
 * and its pagination.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.common.PageResponse
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem

internal object MeetupsFirstPageSelector : (PageResponse<List<MeetupItem>>) -> PageResponse<List<MeetupItem>> {
    override fun invoke(response: PageResponse<List<MeetupItem>>): PageResponse<List<MeetupItem>> = response
}
