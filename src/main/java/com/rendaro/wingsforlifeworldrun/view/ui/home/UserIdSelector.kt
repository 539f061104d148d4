/*
 * Maps a user item to its id, returned typed only as Any?.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.model.search.UserItem

internal object UserIdSelector : (UserItem) -> Any? {
    override fun invoke(item: UserItem): Any? {
        return item.id
    }
}
