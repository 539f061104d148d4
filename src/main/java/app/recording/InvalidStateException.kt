/*
 * NamedItem subclass that passes its message and 0 to the base constructor.
 */
package app.recording

class InvalidStateException(message: String) : NamedItem(message, 0)
