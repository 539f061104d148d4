// Stand-in for the chat SDK's visitor profile provider (not served): keeps the visitor tags.
package zendesk.chat

class ProfileProvider internal constructor() {
    private val tags = linkedSetOf<String>()

    val visitorTags: Set<String>
        get() = tags.toSet()

    /** Adds the non-null tags, then tells the callback, if any. */
    fun addVisitorTags(visitorTags: List<String?>, callback: ZendeskCallback<Void>?) {
        tags += visitorTags.filterNotNull()
        callback?.onSuccess(null)
    }

    internal fun clearVisitorTags() = tags.clear()
}
