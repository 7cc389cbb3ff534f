package com.fentedex.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fentedex.common.account.AccountManager;
import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.auth.AccountTest;
import com.fentedex.news.auth.LoginActivity;
import com.galviza.news.more.ke.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.config2.ReaderModeConfig;
import app.deeplink.DeepLinkRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The profile screens against the stand-in's users (u1 Amina Otieno). */
@RunWith(AppTestRunner.class)
public class UserTest {

    @Before
    public void server() throws Exception {
        AppRun.server();
        AppRun.installProviders(RuntimeEnvironment.getApplication());
        AccountManager.instance = null;
    }

    /** The user_info link opens the user's profile with the name and bio from the stand-in. */
    @Test
    public void profileLinkShowsTheUsersInfo() throws Exception {
        AppRun run = open("morebuzz://user_info?id=u1");
        waitFor(run, () -> run.dump().contains("#tv_name \"Amina Otieno\""));
        assertTrue(run.dump(), run.dump().contains("Reporter and football fan"));
    }

    /** A new user's own profile shows the name the stand-in gave; the bio edited by the user_bio_edit link is saved there. */
    @Test
    public void bioEditIsSavedThroughTheStandIn() throws Exception {
        AccountTest.signUpBySms(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), "711000201");
        String me = AccountManager.getInstance().getCurrentUserId();
        AppRun profile = open("morebuzz://user_info?id=" + me);
        waitFor(profile, () -> AccountManager.getInstance().getUser() != null
                && profile.dump().contains("#tv_name \"" + AccountManager.getInstance().getUser().nickname + "\""));
        ChangeUserInfoActivity edit = (ChangeUserInfoActivity) open("morebuzz://user_bio_edit").current;
        edit.editText.setText("Runs before breakfast");
        edit.saveButton.performClick();
        AccountTest.waitFor(edit::isFinishing);
        AppRun again = open("morebuzz://user_info?id=" + me);
        waitFor(again, () -> again.dump().contains("#tv_detail \"Runs before breakfast\""));
    }

    /** Following a person from their profile turns the button to Following (the chat's follow flag is stored on the main thread). */
    @Test
    public void followFromProfile() throws Exception {
        AccountTest.signUpBySms(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), "711000203");
        AppRun run = open("morebuzz://user_info?id=u4");
        assertFalse(run.dump(), run.dump().contains("#tv_edit_profile"));
        run.step("tap:fb_follow");
        waitFor(run, () -> run.dump().contains("\"Following\""));
    }

    /** A bio longer than the profile shows ends in the trim text; a tap on that text shows the whole bio. */
    @Test
    public void longBioExpandsOnATapOnItsTrimText() throws Exception {
        AccountTest.signUpBySms(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), "711000204");
        AccountTest.waitFor(() -> AccountManager.getInstance().getUser() != null);
        ChangeUserInfoActivity edit = (ChangeUserInfoActivity) open("morebuzz://user_bio_edit").current;
        edit.editText.setText("Runs\nReads\nCooks\nSings\nSwims\nPaints");
        edit.saveButton.performClick();
        AccountTest.waitFor(edit::isFinishing);
        AppRun profile = open("morebuzz://user_info?id=" + AccountManager.getInstance().getCurrentUserId());
        TextView bio = profile.current.findViewById(R.id.tv_detail);
        waitFor(profile, () -> bio.getLayout() != null && bio.getText().toString().startsWith("Runs") && !bio.getText().toString().contains("Paints"));
        Layout layout = bio.getLayout();
        int offset = bio.getText().length() - 2;
        int line = layout.getLineForOffset(offset);
        float x = bio.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset);
        float y = bio.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        bio.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bio.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(profile, () -> bio.getText().toString().contains("Paints"));
    }

    /** The user_info_edit screen's bio row shows the bio its editor saved. */
    @Test
    public void editScreenShowsTheSavedBio() throws Exception {
        AccountTest.signUpBySms(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), "711000202");
        AccountTest.waitFor(() -> AccountManager.getInstance().getUser() != null);
        UserInfoEditActivity edit = (UserInfoEditActivity) open("morebuzz://user_info_edit").current;
        edit.bioItem.performClick();
        Intent editor = shadowOf(edit).getNextStartedActivityForResult().intent;
        ChangeUserInfoActivity change = Robolectric.buildActivity(ChangeUserInfoActivity.class, editor).setup().get();
        change.editText.setText("Reads on the bus");
        change.saveButton.performClick();
        AccountTest.waitFor(change::isFinishing);
        shadowOf(edit).receiveResult(editor, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("Reads on the bus", edit.bioItem.rightTextView.getText().toString());
    }

    /** The settings switches keep what was chosen: a new settings screen shows it, the reader mode is stored. */
    @Test
    public void settingsSwitchesKeepTheirState() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        SettingActivity first = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        boolean reader = first.readerSwitch.isChecked();
        boolean notification = first.notificationSwitch.isChecked();
        boolean autoplay = first.ignoreWifiSwitch.isChecked();
        first.findViewById(R.id.reader_switch).performClick();
        first.notificationSwitch.performClick();
        first.ignoreWifiItem.performClick();
        SettingActivity second = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals(!reader, second.readerSwitch.isChecked());
        // stored under the key read when the app starts again
        assertEquals(!reader, ReaderModeConfig.preferences.getBoolean("reader_mode", reader));
        assertEquals(!notification, second.notificationSwitch.isChecked());
        assertEquals(!autoplay, second.ignoreWifiSwitch.isChecked());
    }

    private static AppRun open(String link) throws Exception {
        new DeepLinkRouter().openUri(link, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup().get();
        return run;
    }

    private static void waitFor(AppRun run, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(run.dump(), done.getAsBoolean());
    }
}
