/*
 * Finishes the given LoginActivity when a FlagEvent arrives with its flag set. It goes through the
 * activity's weak self-reference and skips the finish when that reference is cleared or the
 * activity is already finishing. Events with the flag unset are ignored.
 */
package com.fentedex.news.auth;

import app.event.FlagEvent;
import io.reactivex.functions.Consumer;

public final class LoginFinishConsumer implements Consumer {
    public final LoginActivity activity;

    @Override
    public final void accept(Object o) throws Exception {
        if(((FlagEvent)o).flag){
            LoginActivity activity=this.activity;
            if(activity.activityRef!=null&&activity.activityRef.get()!=null&&(!activity.activityRef.get().isFinishing()))
                activity.activityRef.get().finish();
        }
    }

    public LoginFinishConsumer(LoginActivity activity){
        super();
        this.activity=activity;
    }
}
