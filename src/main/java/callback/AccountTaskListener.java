/*
 * A Play services task listener that passes the token on to AccountCallback.
 */
package callback;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Hands the push token to the callback once the token request succeeds. */
public final class AccountTaskListener implements OnCompleteListener<String> {
    public final AccountCallback callback;

    public AccountTaskListener(AccountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(@NonNull Task<String> task) {
        // A failed or cancelled task, or a success with a null token, is dropped without a retry;
        // getResult is read only after isSuccessful holds, since it throws on a failed task.
        if (task.isSuccessful() && task.getResult() != null) {
            callback.onToken(task.getResult());
        }
    }
}
