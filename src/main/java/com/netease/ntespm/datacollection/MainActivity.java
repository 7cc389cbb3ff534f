/*
 * On creation, inflates the main layout, starts the Sprite data-collection singleton, overrides
 * its app key through DataCollectionConfigServiceImpl, and then attaches ButtonClickListener to
 * the button.
 */
package com.netease.ntespm.datacollection;

import android.app.Activity;
import android.os.Bundle;

import com.netease.caipiao.dcsdk.Sprite;
import com.netease.plugin.datacollection.service.impl.DataCollectionConfigServiceImpl;

public class MainActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Any exception from SDK startup is discarded, so the key reset and the listener setup
        // below still run.
        try {
            Sprite.getInstance().startWithConfiguration(null);
        } catch (Exception e) {
        }

        DataCollectionConfigServiceImpl dataCollectionConfigServiceImpl = new DataCollectionConfigServiceImpl();
        dataCollectionConfigServiceImpl.resetAppkey("abc");

        findViewById(R.id.btn).setOnClickListener(new ButtonClickListener());
    }
}
