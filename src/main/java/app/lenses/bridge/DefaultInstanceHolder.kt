/*
 * Declares an empty singleton object with no state or members.
 */
package app.lenses.bridge

object DefaultInstanceHolder {

}
