/*
 * Empty class implementing CloudControlConfigSyncer that adds no members.
 */
package app.util4;

public final class EmptyMarker implements CloudControlConfigSyncer {
}
