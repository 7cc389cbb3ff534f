/*
 * Shows a short, centred toast with the sd_card_not_enough message in a custom layout. Being a
 * Runnable, it can be handed to a handler or thread. Toast needs a Looper on the thread that
 * builds it, so it should run on the main thread.
 */
package download;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.fentedex.common.BaseApp;
import app.res2.LayoutRes;
import app.res2.StringResources;
import app.res2.ViewResIds;

public final class SdCardFullToast implements Runnable {

    @Override
    public final void run() {
        @StringRes int soldOut = StringResources.sd_card_not_enough ;
        Context context = BaseApp.getAppContext();
        View myView = LayoutInflater.from(context).inflate(LayoutRes.toast_custom__layout, null);
        LinearLayout linearLayout2 = myView.findViewById(ViewResIds.toast_linear);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout2.setLayoutParams(layoutParams);
        TextView tv = myView.findViewById(ViewResIds.tv_toast);
        // setTextSize(14) is in scaled pixels, setLineSpacing adds 10 pixels per line with
        // multiplier 1, and setText resolves the int as a string resource.
        tv.setTextSize(14);
        tv.setText(soldOut);
        tv.setLineSpacing(10, 1);
        // Built on the application context, so the toast does not depend on any activity being
        // alive.
        Toast toast = new Toast(BaseApp.getAppContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(myView);
        toast.show();
    }
}
