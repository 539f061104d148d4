// Stand-in for the chat SDK's result callback (not served).
package zendesk.chat

interface ZendeskCallback<T> {
    fun onSuccess(result: T?)
    fun onError(error: String)
}
