/*
 * Function object that reduces an event detail page response to its story text.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.common.PageResponse
import com.rendaro.wingsforlifeworldrun.model.event.RunEventDetailPage

private object StoryContentSelector: (PageResponse<RunEventDetailPage>) -> String? {
    /**
     * The safe call yields null instead of throwing when the page has no story.
     */
    override fun invoke(p1: PageResponse<RunEventDetailPage>): String? = p1.data.story?.content
}
