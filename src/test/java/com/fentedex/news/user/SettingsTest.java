/*
 * Writes a 64 KB file into a folder under the app's cache directory, then opens SettingActivity
 * and checks that the cache size is shown. It confirms clearing in the dialog, then waits for the
 * size view to hide and checks that the file is gone.
 */
package com.fentedex.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.auth.AccountTest;
import com.galviza.news.more.ke.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings' clear-cache row: the size shown, the folders emptied once confirmed. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    @Test
    public void clearCacheEmptiesTheCache() throws Exception {
        AppRun.installProviders(RuntimeEnvironment.getApplication());
        // The file sits in a subfolder, and the clear must also remove it for the last assertion
        // to hold.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache/0.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 64 * 1024 = 65536 zero bytes, giving the cache a size above zero.
            out.write(new byte[64 * 1024]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        // The size view is visible before clearing and is expected to be GONE afterwards.
        assertEquals(View.VISIBLE, settings.cacheSizeView.getVisibility());
        // The tap opens a confirmation dialog. The next line presses the positive button of the
        // latest dialog shown.
        settings.findViewById(R.id.cache_item).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test polls for the size view to hide before it checks the file.
        AccountTest.waitFor(() -> settings.cacheSizeView.getVisibility() == View.GONE);
        assertTrue(!cached.exists());
    }
}
