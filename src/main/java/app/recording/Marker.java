/*
 * Declares no methods, so implementing it adds only a type.
 */
package app.recording;

public interface Marker {

}
