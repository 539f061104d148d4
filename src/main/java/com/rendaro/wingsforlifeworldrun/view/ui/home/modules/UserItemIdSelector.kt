/*
 * Maps a user item to its id; one stateless instance serves all callers.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import com.rendaro.wingsforlifeworldrun.model.search.UserItem

internal object UserItemIdSelector : Function1<UserItem, String> {
    override fun invoke(it: UserItem): String {
        return it.id
    }
}
