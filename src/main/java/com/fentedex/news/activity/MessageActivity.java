/*
 * Shows the user's message list in a RecyclerView with pull-to-refresh. loadMessages cancels any
 * request still running, shows the full loading view unless a swipe refresh started it, and
 * fetches through Retrofit. A successful fetch replaces the adapter items; otherwise an empty or
 * error state is shown. onCreate wires the views and starts the first load, and shows a one-button
 * dialog when the intent flag "language_not_match" is true. onStart registers the activity with
 * ReadStatusHelper.
 */
package com.fentedex.news.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentedex.common.base.BaseAccountAuthenticatorActivity;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.widget.CommonDialogFragment;
import com.fentedex.news.adapter.MessageAdapter;
import com.fentedex.news.data.Message;
import com.fentedex.news.data.MessageResponse;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.LoadingViewNew;
import com.galviza.news.more.ke.R;

import java.net.ConnectException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import status.ReadStatusHelper;

/**
 * 消息中心列表
 * 支持下拉刷新
 * <p>
 */
public class MessageActivity extends BaseAccountAuthenticatorActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public LoadingViewNew loadingView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the request in flight so a new load can cancel it before starting another.
     */
    public Call<MessageResponse> call;
    public MessageAdapter adapter;
    /**
     * Once true, loadMessages keeps the swipe spinner rather than switching to the full loading
     * view.
     */
    public boolean refreshing;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        recyclerView = findViewById(R.id.message_recycler);
        loadingView = findViewById(R.id.message_loading);
        swipeRefreshLayout = findViewById(R.id.message_swipe);
        findViewById(R.id.message_settings).setOnClickListener(this);
        findViewById(R.id.message_back).setOnClickListener(this);
        findViewById(R.id.message_loading).setOnClickListener(this);
        adapter = new MessageAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        loadMessages();
        loadingView.setOnClickListener(new RetryClickListener(this));
        // The dialog appears only when the extra is explicitly true; a missing extra defaults to
        // false.
        boolean languageNotMatch = getIntent().getBooleanExtra("language_not_match", false);
        if(languageNotMatch) {
            String message = getResources().getString(R.string.change_back_to_previous_language);
            String ok = getResources().getString(R.string.ok);
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            Bundle args = new Bundle();
            args.putString("STRING_TITLE", null);
            args.putString("STRING_MSG", message);
            args.putString("STRING_OK", ok);
            // The single OK button only dismisses the dialog, and it can also be closed by
            // touching outside it.
            args.putParcelable("ONOKCLICKLISTENER", new CommonDialogFragment.Builder.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            args.putString("STRING_CANCEL", null);
            args.putParcelable("ONCANCELCLICKLISTENER", null);
            args.putBoolean("canceledOnTouchOutside", true);
            args.putParcelable("CANCELEDONTOUCHOUTSIDE_LISTENER", null);
            args.putParcelable("ONDISMISSLISTENER", null);
            dialogFragment.setArguments(args);
            dialogFragment.show(getSupportFragmentManager(), "change_language");
        }
    }

    @Override
    public final void onRefresh() {
        // Set before loading so the pull-to-refresh spinner stays as the only progress indicator.
        refreshing = true;
        loadMessages();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.message_settings: {
                Intent intent = new Intent(this, MessageSettingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.message_back: {
                finish();
                break;
            }
            case R.id.message_loading: {
                loadMessages();
                break;
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        ReadStatusHelper.register(this);
    }

    public final void loadMessages() {
        // Cancelling first means only the newest request can update the list.
        if (call != null) call.cancel();
        if (!refreshing) {
            loadingView.showLoading();
        }
        call = ApiClient.create(ApiService.class).getMessageList(null);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Results for a finishing activity or a cancelled call are ignored, so a
                // superseded request cannot overwrite views or the list.
                if (isFinishing() || call.isCanceled()) return;
                // Three checks must all pass: HTTP success, a non-null body, and the body's own
                // success flag. Any failure is routed to onFailure with a null throwable.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccessful()) {
                    swipeRefreshLayout.setRefreshing(false);
                    List<Message> messages = response.body().messages;
                    // An empty list is shown as an error-style "no messages" text instead of an
                    // empty RecyclerView.
                    if (messages.size() == 0) {
                        loadingView.showError(getString(R.string.no_messages));
                    } else {
                        loadingView.hide();
                        adapter.items.clear();
                        adapter.items.addAll(messages);
                        adapter.notifyDataSetChanged();
                    }
                } else onFailure(call, null);
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (isFinishing() || call.isCanceled()) return;
                swipeRefreshLayout.setRefreshing(false);
                // Only a ConnectException shows the network error view. Anything else, including
                // the null passed from onResponse, shows the generic "failed" text.
                if (t instanceof ConnectException) {
                    loadingView.showWifiError();
                } else {
                    loadingView.showError(getString(R.string.failed));
                }
            }
        });
    }
}
