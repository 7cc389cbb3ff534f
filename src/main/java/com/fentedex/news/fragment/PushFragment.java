/*
 * Shows a web page, whose address comes from the "param2" argument, in a WebView inside a
 * pull-to-refresh layout, and loads it only once the fragment is visible. onCreateView finds the
 * views, installs the JS bridge through the located WebViewWrapperService with a
 * PushWebChromeClient, and wires refresh and back-key handling. onViewCreated loads the URL right
 * away when the fragment is visible; otherwise pendingLoad lets setUserVisibleHint load it later.
 * onDestroy destroys the WebView and removes the bridge.
 */
package com.fentedex.news.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.adapter.WrappedCallback;
import com.fentedex.news.base.NewsBaseFragment;
import com.netease.plugin.webcontainer.service.WebViewWrapperService;
import com.galviza.news.more.ke.R;

import app.webview.InterceptingWebViewClient;

public class PushFragment extends NewsBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnKeyListener {
    public String url;
    public WebView webView;
    public ProgressBar webProgress;
    public FrameLayout videoContainer;
    public SwipeRefreshLayout swipeRefreshLayout;

    public boolean pendingLoad;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String _url = getArguments().getString("param1");
            // A missing "param2" leaves url null.
            url = getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push, container, false);
        webView = view.findViewById(R.id.web_view);
        webProgress = view.findViewById(R.id.progressBar);
        videoContainer = view.findViewById(R.id.videoContainer);
        webView.setOnKeyListener(this);
        // LOAD_DEFAULT lets the WebView use its cache as the HTTP cache headers allow.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        WebViewWrapperService service = ServiceLocator.getService(WebViewWrapperService.class);
        // The bridge and both clients are installed only when the service and an activity both
        // exist. Otherwise the WebView keeps its default clients.
        if (service != null && getActivity() != null) {
            service.installJsBridge(getActivity(), webView, new InterceptingWebViewClient(true), new PushWebChromeClient(this));
        }
        swipeRefreshLayout = view.findViewById(R.id.swipe);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The callback decides whether the child can still scroll up, which controls when a pull
        // starts a refresh.
        swipeRefreshLayout.setOnChildScrollUpCallback(new WrappedCallback(this));
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        webView.destroy();
        WebViewWrapperService service = ServiceLocator.getService(WebViewWrapperService.class);
        if (service != null) {
            service.uninstallJsBridge(webView);
        }
        // Nulling the field drops this fragment's reference to the destroyed WebView.
        webView = null;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back is consumed only while the WebView has history. goBack fires on ACTION_DOWN,
            // but the matching ACTION_UP is consumed too, so it doesn't reach other handlers.
            if (webView.canGoBack()) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    webView.goBack();
                }
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public final void onRefresh() {
        // The spinner is shown before the reload starts.
        swipeRefreshLayout.setRefreshing(true);
        webView.reload();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pendingLoad = true;
        // When the fragment is already visible, the URL loads at once. Otherwise the flag stays
        // set for setUserVisibleHint.
        if (getUserVisibleHint()) {
            webView.loadUrl(url);
            pendingLoad = false;
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Clearing the flag limits loading to once per view creation, even if visibility toggles
        // again.
        if (isVisibleToUser && pendingLoad) {
            webView.loadUrl(url);
            pendingLoad = false;
        }
    }
}
