/*
 * Public class whose only member is an empty companion object.
 */
package session

class SessionOptions {
    companion object
}
