/*
 * Concrete final subclass of PlayerBase that adds no members.
 */
package app.youtube.listener;

import base.PlayerBase;

public final class PlayerBaseStub extends PlayerBase {
}
