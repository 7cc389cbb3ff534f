package base;

/** The base type of a player; {@link app.youtube.listener.PlayerBaseStub} is its plain kind. */
public abstract class PlayerBase {
}
