/*
 * Declares no members, so implementing it adds no methods or state.
 */
package app.athena.model;

public interface AppIdMarker {
}
