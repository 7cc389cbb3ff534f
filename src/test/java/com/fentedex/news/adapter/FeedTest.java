package com.fentedex.news.adapter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.fragment.HomeFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The home tabs besides For You list the stand-in's items. */
@RunWith(AppTestRunner.class)
public class FeedTest {

    /**
     * From the start, each tab chosen as MainActivity chooses one (HomeFragment.selectChannel)
     * shows its list: the video channels' first page, the explore topics and the hot tab's first
     * channel (news).
     */
    @Test
    public void videoExploreAndHotTabsShowTheirLists() throws Exception {
        // a Kenyan SIM: the start takes the phone's country from it, and with it the hot tab's channels
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkOperator("63902");
        AppRun run = new AppRun().start(null);
        HomeFragment home = null;
        for (Fragment f : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            home = f instanceof HomeFragment ? (HomeFragment) f : home;
        }
        String[][] tabs = {{"video", "Goal of the week: long-range strike"}, {"explore", "#Marathon"},
                {"hot", "Heavy rain floods low-lying estates"}};
        for (String[] tab : tabs) {
            home.selectChannel(tab[0]);
            View page = home.fragments.get(home.viewPager.getCurrentItem()).getView();
            for (int i = 0; i < 100 && !shows(page, tab[1]); i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            assertTrue(tab[0] + "\n" + run.dump(), shows(page, tab[1]));
        }
    }

    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE || v.getHeight() == 0) {
            return false;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
