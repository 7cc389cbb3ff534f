/*
 * Shows the signed-in user's saved content and lets them multi-select and delete it. onCreateView
 * builds the list with an empty SavedAdapter that reports back to this fragment, then
 * refreshLoginState picks between the login prompt and a network load. Successful loads replace
 * both `articles`, which select-all walks, and the adapter's own list. Edit mode is driven by
 * toggleEditMode. While it is on, row taps and select-all fill `selectedIds` (contentId to
 * contentType). The delete button sends that map as a JSON array through SavedRepository, and the
 * loading view retries loadData on tap.
 */
package com.fentedex.news.saved;

import android.accounts.Account;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.common.widget.decoration.Decoration;
import com.fentedex.news.base.NewsBaseFragment;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.widget.LoadingView;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import favourite.FavouriteCallback;

import app.account.unbind.AccountRemovalListener;
import app.saved.network.VideoListResponseCallback;
import app.saved.network.ResultResponseCallback;
import app.saved.network.SavedDeleteListener;
import app.saved.network.SavedRepository;

import app.util.DisplayFormatter;

public class SavedFragment extends NewsBaseFragment implements View.OnClickListener, SavedAdapter.SelectionListener {

    public static final int initialPage = 0;
    public View rootView;
    public LoadingView loadingView;

    public RecyclerView recyclerView;
    // 收藏列表Adapter
    public SavedAdapter adapter;

    // 未登录时候的布局
    public LinearLayout noLoginContainer;
    // 登录按钮
    public TextView loginButton;
    // 删除、全选操作布局
    public ConstraintLayout operationContainer;
    public TextView selectView;
    public TextView deleteView;

    // 选中的内容：contentId -> contentType
    public final HashMap<String, Integer> selectedIds = new HashMap<>();
    // 事件观察者
    public final CompositeDisposable eventListener = new CompositeDisposable();
    /**
     * Select-all walks this list, which is replaced whenever a load succeeds.
     */
    public List<ListArticle> articles = new ArrayList<>();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in `rootView` and reused, but the view lookups, a fresh
        // adapter and the listeners are set up again on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_saved, container, false);
        }
        recyclerView = rootView.findViewById(R.id.save_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new Decoration(getContext(), DimenUtils.dpToPx(1, getContext()), 0, 0));
        adapter = new SavedAdapter(getActivity(), new ArrayList<>());
        // Must be set before any row binds or is tapped: the adapter casts this listener back to
        // SavedFragment to read and update selectedIds.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        loadingView = rootView.findViewById(R.id.saved_loading);
        // Tapping the loading view, including its error and empty states, reruns loadData.
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        };
        loadingView.setOnClickListener(clickListener);

        noLoginContainer = rootView.findViewById(R.id.no_login_container);
        loginButton = rootView.findViewById(R.id.regiter_or_login);
        operationContainer = rootView.findViewById(R.id.operation_container);
        selectView = rootView.findViewById(R.id.save_select);
        deleteView = rootView.findViewById(R.id.save_delete);

        loginButton.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        selectView.setOnClickListener(this);
        refreshLoginState();
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears any subscriptions collected in eventListener when the fragment goes away.
        RxEventBus.dispose(eventListener);
    }

    // 刷新登录状态
    public final void refreshLoginState() {
        if (rootView == null) {
            return;
        }
        // A null account means not signed in: the list is hidden and the login prompt shown, and
        // no request is made.
        if (AccountManager.getInstance().getAccount() == null) {
            noLoginContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            loadingView.hide();
        } else {
            noLoginContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A refresh while signed in always leaves edit mode and hides the delete and select
            // bar before reloading. selectedIds is not cleared here.
            if (adapter != null && adapter.isEditMode) {
                adapter.isEditMode = false;
                adapter.notifyDataSetChanged();
                operationContainer.setVisibility(View.GONE);
            }
            loadData();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null) {
            // 检查当前登录状态
            refreshLoginState();
        }
    }

    // 加载收藏数据
    public final void loadData() {
        // Shows the spinner until the callback hides it or switches to the error or empty state.
        loadingView.showLoading(null);
        // 联网加载数据
        if (SavedRepository.instance == null) {
            // SavedRepository is created lazily as a shared instance, here and again in the delete
            // branch of onClick.
            SavedRepository.instance = new SavedRepository();
        }
        SavedRepository savedRepository = SavedRepository.instance;
        FavouriteCallback<List<ListArticle>> callback = new FavouriteCallback<List<ListArticle>>() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onDataLoaded(ArrayList<ListArticle> data) {
                loadingView.hide();
                // An empty result shows the empty state and empties both article lists.
                if (data.size() > 0) {
                    // Two lists are kept in step: `articles` becomes the returned list itself,
                    // while the adapter's list is cleared and refilled with the same items.
                    articles = data;
                    List<ListArticle> list = adapter.articles;
                    list.clear();
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                } else {
                    articles = data;
                    adapter.articles.clear();
                    adapter.notifyDataSetChanged();
                    loadingView.showEmpty(0, null, null);
                }
            }

            @Override
            public void onFailed() {
                // A failure leaves the adapter's rows as they were and shows the error state,
                // which retries on tap.
                loadingView.showError(0, null, null);
            }
        };
        (savedRepository.call = savedRepository.api.getFavoriteContents())
                .enqueue(new VideoListResponseCallback(savedRepository, callback));
    }

    /**
     * Flips edit mode and returns the new state, or false if the view was never built. Each
     * switch, on or off, starts from an empty selection.
     */
    public final boolean toggleEditMode() {
        if (adapter == null) {
            return false;
        }
        adapter.isEditMode = !adapter.isEditMode;
        adapter.notifyDataSetChanged();
        if (adapter.isEditMode) {
            operationContainer.setVisibility(View.VISIBLE);
        } else {
            operationContainer.setVisibility(View.GONE);
        }
        selectedIds.clear();
        // An empty id and type -1 make updateDeleteCount skip the map, so this call only resets
        // the delete label.
        updateDeleteCount(null, -1, false);
        return adapter.isEditMode;
    }

    /**
     * Adds id with its type when isAdd is true, otherwise removes id. With a null or empty id or a
     * type of -1, only the label is refreshed.
     */
    public final void updateDeleteCount(String id, int postType, boolean isAdd) {

        if (!TextUtils.isEmpty(id) && postType != -1) {
            if (isAdd) {
                selectedIds.put(id, postType);
            } else {
                selectedIds.remove(id);
            }
        }
        // The label shows plain delete for an empty map; for example, after two rows are ticked it
        // is formatted from delete_cnt with 2.
        if (selectedIds.size() == 0) {
            deleteView.setText(getResources().getString(R.string.delete));
        } else {
            deleteView.setText(DisplayFormatter.getFormattedString(getContext(), R.string.delete_cnt, selectedIds.size()));
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.regiter_or_login) {
            AccountManager.getInstance().openLoginPage(getActivity(), new AccountRemovalListener() {
                @Override
                public void onAccountRemoved(Account account) {
                    // Only a non-null account reveals the list and loads it; otherwise the login
                    // prompt stays.
                    if (account != null) {
                        noLoginContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        loadData();
                    }
                }
            });
        } else if (id == R.id.save_delete) {
            // An empty selection only shows a toast and sends no request.
            if (selectedIds.size() == 0) {
                getActivity();
                ToastFactory.makeNormalToast(0, getString(R.string.no_content_selected)).show();
                return;
            }
            // Builds one object per selected id, such as {"contentId":"a1","contentType":3}. Order
            // follows HashMap iteration, not list order.
            Iterator<String> iterator = selectedIds.keySet().iterator();
            JSONArray jsonArray = new JSONArray();
            int index = 0;
            while (iterator.hasNext()) {
                String id1 = iterator.next();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("contentId", id1);
                    jsonObject.put("contentType", selectedIds.get(id1));
                    jsonArray.put(index, jsonObject);
                } catch (JSONException jsonException) {
                }
                index++;
            }
            if (SavedRepository.instance == null) {
                SavedRepository.instance = new SavedRepository();
            }
            SavedRepository savedRepository = SavedRepository.instance;
            String json = jsonArray.toString();
            SavedDeleteListener listener = new SavedDeleteListener(this);
            // The response is passed to SavedDeleteListener, which is given this fragment.
            savedRepository.api.cancelAllFavourites(json).enqueue(new ResultResponseCallback(listener));
        } else if (id == R.id.save_select) {
            // Makes every bound row tick itself, and marks the loaded items as selected for the
            // delete request.
            adapter.isAllSelected = true;
            adapter.notifyDataSetChanged();
            // Walks the last loaded `articles`, not the adapter's list. Duplicate ids collapse to
            // one map entry, so the count shown can be lower than the number of rows.
            for (ListArticle item : articles) {
                selectedIds.put(item.id, item.contentType);
            }
            deleteView.setText(DisplayFormatter.getFormattedString(getContext(), R.string.delete_cnt, selectedIds.size()));
        }
    }
}
