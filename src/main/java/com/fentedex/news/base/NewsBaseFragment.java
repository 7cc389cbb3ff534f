/*
 * Base fragment that can swap any transition for a blank animation through a static flag, and
 * reapplies the country's language whenever a view is created.
 */
package com.fentedex.news.base;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.country.CountryManager;
import app.country.LocaleHelper;

import com.galviza.news.more.ke.R;

public class NewsBaseFragment extends Fragment {
    /**
     * Static, so it affects every NewsBaseFragment at once. Callers set it true around a
     * synchronous pop and reset it right after; otherwise all later transitions would stay blank.
     */
    public static boolean skipAnimation;

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        if (skipAnimation) {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.gone);
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // The locale is set from CountryManager's language on every view creation, so each new
            // screen uses the current country setting.
            LocaleHelper.getInstance().setLocale(getActivity(), CountryManager.getLanguage());
        }
    }
}
