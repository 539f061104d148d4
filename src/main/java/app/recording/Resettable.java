/*
 * Empty interface with no members; implementing it adds no methods.
 */
package app.recording;

public interface Resettable {}
