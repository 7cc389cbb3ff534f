/*
 * Shows a home pop-up ad whose layout is built in code rather than from a layout file. onCreate
 * reads a HomeAd from the "data" extra and adds its id to the "ids" set in the "home_ad"
 * preferences. It then centres the picture and puts a close button in the top-end corner. If the
 * extra is missing, the activity finishes before any preference write or view is created.
 */
package com.fentedex.news.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.data.HomeAd;
import com.galviza.news.more.ke.R;
import com.netease.tech.uibus.UIBusService;

import java.util.HashSet;
import java.util.Set;

/**
 * The home pop-up ad: its picture opens the ad's link, and each ad is shown only once.
 */
public class HomePopActivity extends NewsBaseActivity {
    /**
     * Set once in onCreate; the picture's click listener reads the link from it later.
     */
    public HomeAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        ad = extras == null ? null : extras.getParcelable("data");
        if (ad == null) {
            finish();
            return;
        }
        SharedPreferences preferences = getSharedPreferences("home_ad", MODE_PRIVATE);
        // The stored set is copied before adding, because the set that getStringSet returns must
        // not be changed. Putting a new instance also lets the edit register as a change. A
        // repeated id leaves the set as it was.
        Set<String> ids = new HashSet<>(preferences.getStringSet("ids", new HashSet<>()));
        ids.add(ad.getId());
        // The id is recorded when the ad is created, before the user taps or closes it, and apply
        // writes it in the background.
        preferences.edit().putStringSet("ids", ids).apply();

        FrameLayout root = new FrameLayout(this);
        ImageView picture = new ImageView(this);
        // With width MATCH_PARENT and height WRAP_CONTENT, this keeps the picture's aspect ratio
        // instead of stretching it.
        picture.setAdjustViewBounds(true);
        Glide.with(this).load(ad.getImageUrl()).into(picture);
        picture.setOnClickListener(v -> {
            UIBusService uiBus = ServiceLocator.getService(UIBusService.class);
            // Without a registered UIBusService, a tap on the picture only closes the activity.
            if (uiBus != null) {
                uiBus.openUri(ad.getLinkUrl(), null);
            }
            finish();
        });
        root.addView(picture, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageView close = new ImageView(this);
        close.setImageResource(R.drawable.ic_icons_close);
        close.setOnClickListener(v -> finish());
        int size = DimenUtils.dpToPx(32, this);
        root.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        setContentView(root);
    }
}
