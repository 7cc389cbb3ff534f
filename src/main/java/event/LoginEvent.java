/*
 * An immutable bus event: isLogin is true after login and false after logout.
 */
package event;

/** Posted when the user logs in (isLogin) or out. */
public final class LoginEvent extends BaseEvent {
    public final boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
