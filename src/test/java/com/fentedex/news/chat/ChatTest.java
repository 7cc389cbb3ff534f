/*
 * Robolectric tests of the chat screens, run against the local server that AppRun.server() starts,
 * with a user signed in by password before each test. The @Before method logs in through
 * ApiService, saves the session in AccountManager and only then creates the AppRun, so every
 * screen opened afterwards runs as that user. Each test opens a screen and then polls with waitFor
 * until the view dump or a server query shows the expected state. One test adds a message and
 * another marks a chat read, so they change server data; each test restarts the server first.
 */
package com.fentedex.news.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.fragment.HomeFragment;
import com.fentedex.news.network.ApiService;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The inbox's chats from the server, and a chat message sent and listed. */
@RunWith(AppTestRunner.class)
public class ChatTest {
    /**
     * Created fresh for each test after the login is saved; the tests open screens through it and
     * read its dump.
     */
    private AppRun run;

    /** Signs in as Amina (u1 of the stand-in's seed) by password, as the login screens save a login. */
    @Before
    public void signIn() throws Exception {
        AppRun.server();
        Application app = RuntimeEnvironment.getApplication();
        AppRun.installProviders(app);
        // The login runs synchronously on the test thread with Retrofit's execute(), so the
        // session exists before any screen opens.
        JsonObject session = ApiClient.createService(ApiService.class).login("700000001", "amina123").execute().body().data;
        // Saves the token pair, user id and nickname from the login answer, so later requests made
        // by the screens carry this user's session.
        AccountManager.getInstance().saveLogin(null, "700000001", session.get("accessToken").getAsString(),
                session.get("refreshToken").getAsString(), session.get("userId").getAsString(), session.get("nickname").getAsString(), false, false);
        run = new AppRun();
    }

    /**
     * Polls for at most 150 rounds. Each round advances the main looper by 100 ms and sleeps 50 ms
     * of real time so background network threads can finish. After the loop the condition is
     * checked once more, and the assertion message is the current dump, which shows the screen as
     * it was when the wait gave up.
     */
    private void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(run.dump(), done.getAsBoolean());
    }

    /** The inbox's chat list with its strangers' filter (Brian is one: Amina follows Chebet only). */
    @Test
    public void inboxListsTheChats() throws Exception {
        run.open(new Intent(RuntimeEnvironment.getApplication(), StrangerListActivity.class));
        // Waits until the list has loaded before the next line checks for an absence; without this
        // wait, the negative check would also pass on an empty screen.
        waitFor(() -> run.dump().contains("Brian Kamau"));
        assertTrue(!run.dump().contains("Chebet Rono"));
    }

    /** The Inbox tab's Chats page, from the launcher, lists the chat with Chebet, whom Amina follows. */
    @Test
    public void inboxChatsPageListsTheChats() throws Exception {
        run.start(null);
        // The bottom tabs carry only an icon: the Inbox is the fifth.
        ((ViewGroup) ((HomeFragment) ((FragmentActivity) run.current).getSupportFragmentManager().getFragments().get(0))
                .tabLayout.getChildAt(0)).getChildAt(4).performClick();
        // The quoted form matches a view whose text is exactly Chats, which shows the Inbox page
        // has loaded before the tap.
        waitFor(() -> run.dump().contains("\"Chats\""));
        run.step("tap:Chats");
        waitFor(() -> run.dump().contains("Great, I will bring the energy gels."));
    }

    /** Opening a chat marks Brian's message, fetched on opening, read on the server. */
    @Test
    public void openedChatIsMarkedRead() throws Exception {
        // The activity is started through the application, so Robolectric only records the intent;
        // the next line takes it and builds the screen.
        ChatActivity.startWithUserId(RuntimeEnvironment.getApplication(), "u2", null);
        run.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Queries the server on every round. The condition holds when no chat with u2 still has
        // unread messages, so it also holds if there is no such chat at all.
        waitFor(() -> ApiClient.createService(ApiService.class).getChatList().blockingFirst().data.stream()
                .allMatch(chat -> !"u2".equals(chat.getConversationUser().getUserId()) || chat.getUnreadCount() == 0));
    }

    /**
     * Opens the chat with u2, waits for an earlier message to appear, then types a reply and sends
     * it, and expects the reply to show up in the message list.
     */
    @Test
    public void sentMessageIsListed() throws Exception {
        ChatActivity.startWithUserId(RuntimeEnvironment.getApplication(), "u2", null);
        run.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> run.dump().contains("could you look over my piece"));
        ((android.widget.EditText) run.current.findViewById(com.galviza.news.more.ke.R.id.et_chat_input)).setText("Sure, send it over tonight.");
        // step accepts either the visible text of a view (tap:Chats) or the name of its id
        // (tap:btn_chat_send).
        run.step("tap:btn_chat_send");
        waitFor(() -> run.dump().contains("Sure, send it over tonight."));
    }
}
