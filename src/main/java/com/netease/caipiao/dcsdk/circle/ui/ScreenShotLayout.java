/*
 * Builds the manual screenshot dialog that registers the current activity, or one of its
 * fragments, as a named page with a snapshot bitmap. For a FragmentActivity, the constructor
 * gathers every attached support fragment, nested ones included. If there are any, it starts in
 * fragment mode on the first one, showing that fragment's own snapshot. The toggle and the
 * fragment button change currentFragmentV4 and currentBitmap. Upload reads both to compose the
 * page and parent names passed to PagesConfigRequest.configPage, then closes the dialog.
 */
package com.netease.caipiao.dcsdk.circle.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.caipiao.dcsdk.SnapshotManager;
import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.circle.CircleAgent;
import com.netease.caipiao.dcsdk.circle.request.PagesConfigRequest;
import com.netease.caipiao.dcsdk.event.utils.EventUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.drawable.IdRes;
import app.drawable.LayoutRes;

public class ScreenShotLayout extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Button btCancel;
    private Button btUpload;
    private ImageView ivSnapshot;
    private List<Fragment> fragmentsV4;
    /**
     * bitmap is the screenshot given at construction and is restored whenever fragment mode is
     * turned off. currentBitmap is what the preview shows and what upload sends.
     */
    private Bitmap bitmap;
    private ToggleButton tbFragment;
    private final EditText etActivityName;
    private EditText etActivityAlias;
    private Activity currentActivity;
    private Bitmap currentBitmap;

    private Button btFragments;
    private EditText etFragmentName;
    private EditText etFragmentAlias;
    private EditText etFragmentParent;
    private LinearLayout llFragment;
    /**
     * Position in fragmentsV4 of currentFragmentV4; only the fragment button advances it.
     */
    private int currentFragmentIndex;
    private Fragment currentFragmentV4;

    public ScreenShotLayout(Activity activity, Bitmap bitmap) {
        super(activity);

        currentActivity = activity;
        this.bitmap = bitmap;
        // fragmentsV4 stays null for a plain Activity; each later read either checks for null or
        // is reached only through btFragments.
        if (activity instanceof FragmentActivity) {
            fragmentsV4 = getAllFragments();
        }
        LayoutInflater inflater = LayoutInflater.from(Sprite.getInstance().getResContext().get());
        View rootView = inflater.inflate(LayoutRes.screenshot_layout, null);
        FrameLayout.LayoutParams displayLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, Gravity.TOP | Gravity.LEFT);
        btCancel = (Button) rootView.findViewById(IdRes.bt_cancel);
        btUpload = (Button) rootView.findViewById(IdRes.bt_upload);
        ivSnapshot = (ImageView) rootView.findViewById(IdRes.iv_snapshot);
        tbFragment = (ToggleButton) rootView.findViewById(IdRes.tb_fragment);
        llFragment = (LinearLayout) rootView.findViewById(IdRes.ll_fragment);

        // currentBitmap stays null here when the given bitmap is null or recycled, so Android
        // never draws a recycled bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            currentBitmap = bitmap;
            ivSnapshot.setImageBitmap(currentBitmap);
        }
        //activity
        etActivityName = (EditText) rootView.findViewById(IdRes.et_activity_name);
        etActivityName.setText(EventUtils.getActivityName(activity));
        etActivityAlias = (EditText) rootView.findViewById(IdRes.et_activity_alias);

        //fragment
        btFragments = (Button) rootView.findViewById(IdRes.bt_fragments);
        etFragmentName = (EditText) rootView.findViewById(IdRes.et_fragment_name);
        etFragmentAlias = (EditText) rootView.findViewById(IdRes.et_fragment_alias);
        etFragmentParent = (EditText) rootView.findViewById(IdRes.et_fragment_parent);

        // In fragment mode the name and parent fields are hidden because upload takes them from
        // the fragment object itself.
        if (fragmentsV4 != null && fragmentsV4.size() > 0) {
            tbFragment.setChecked(true);
            currentFragmentV4 = fragmentsV4.get(0);
            currentFragmentIndex = 0;
            // The fragment's own view snapshot replaces the activity screenshot in the preview.
            currentBitmap = SnapshotManager.getInstance().takeSnap(currentFragmentV4.getView());
            ivSnapshot.setImageBitmap(currentBitmap);
            btFragments.setText(currentFragmentV4.getClass().getSimpleName());
            // btFragments gets a listener only in this branch, so its click handler can assume a
            // non-empty fragmentsV4.
            btFragments.setOnClickListener(this);
            etFragmentName.setVisibility(GONE);     //无需输入Name
            etFragmentParent.setVisibility(GONE);   //无需输入Parent
        } else {
            tbFragment.setChecked(false);
            llFragment.setVisibility(GONE);

        }
        // The listener is attached after the initial setChecked, so construction does not run
        // onCheckedChanged.
        tbFragment.setOnCheckedChangeListener(this);

        btCancel.setOnClickListener(this);
        btUpload.setOnClickListener(this);

        addView(rootView, displayLayoutParams);
    }

    /**
     * The HashSet drops fragments reached twice but loses manager order, so index 0 is not
     * necessarily a top-level or visible fragment.
     */
    private List<Fragment> getAllFragments() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        List<Fragment> activityFragment = ((FragmentActivity) currentActivity).getSupportFragmentManager().getFragments();

        Set<Fragment> allFragments = new HashSet<>();
        traversalFragments(activityFragment, allFragments);
        fragments.addAll(allFragments);
        return fragments;
    }

    /**
     * Adds a whole level first, then recurses into each fragment's child manager. A null or empty
     * list ends that branch.
     */
    private void traversalFragments(List<Fragment> fragments, Set<Fragment> allFragments) {
        if (fragments != null && fragments.size() > 0) {
            allFragments.addAll(fragments);
            for (Fragment fragment : fragments) {
                List<Fragment> childfragments = fragment.getChildFragmentManager().getFragments();
                traversalFragments(childfragments, allFragments);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning fragment mode on either goes back to the first detected fragment's snapshot, or,
        // with none detected, hides the switch button and leaves the name and parent fields for
        // manual entry. Turning it off always restores the original screenshot.
        if (isChecked) {
            llFragment.setVisibility(VISIBLE);
            if (fragmentsV4 != null && fragmentsV4.size() > 0) {
                etFragmentName.setVisibility(GONE);     //无需输入Name
                etFragmentParent.setVisibility(GONE);   //无需输入Parent
                currentFragmentV4 = fragmentsV4.get(0);
                currentBitmap = SnapshotManager.getInstance().takeSnap(currentFragmentV4.getView());
                ivSnapshot.setImageBitmap(currentBitmap);
            } else {
                btFragments.setVisibility(GONE);    //无需手动切换fragment
                currentBitmap = bitmap;
                ivSnapshot.setImageBitmap(currentBitmap);
            }
        } else {
            llFragment.setVisibility(GONE);
            currentBitmap = bitmap;
            ivSnapshot.setImageBitmap(currentBitmap);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btCancel) {
            CircleAgent.dismissDialog();
        } else if (v == btUpload) {
            // Activity mode registers the name alone, or name#alias; for example, "Main" with
            // alias "home" gives "Main#home", with a null parent. The alias is trimmed but the
            // name is not.
            if (!tbFragment.isChecked()) {   //activity
                String activityName = etActivityName.getText().toString();
                String activityAlias = etActivityAlias.getText().toString().trim();
                String result = activityName;
                if (!TextUtils.isEmpty(activityAlias))
                    result = activityName + "#" + activityAlias;
                PagesConfigRequest.configPage(result, null, currentBitmap);
            } else if (currentFragmentV4 != null) {
                String activityName = etActivityName.getText().toString();
                String activityAlias = etActivityAlias.getText().toString().trim();
                if (!TextUtils.isEmpty(activityAlias)) //判断activity别名
                    activityName = activityName + "#" + activityAlias;

                String fragmentSimpleName = currentFragmentV4.getClass().getSimpleName();
                String fragmentNameAlias = etFragmentAlias.getText().toString().trim();
                String fragmentName = activityName + "_" + fragmentSimpleName;
                if (!TextUtils.isEmpty(fragmentNameAlias))
                    fragmentName = fragmentName + "#" + fragmentNameAlias;

                // The parent is the name EventUtils builds for the parent fragment. When that is
                // empty, the parent falls back to the hosting activity's simple class name.
                String parentNameAlias = EventUtils.getFragmentNameWithActivityName(currentFragmentV4.getParentFragment());
                String fragmentsParent = parentNameAlias;  //parent存在有别名
                if (TextUtils.isEmpty(parentNameAlias)) {
                    fragmentsParent = currentFragmentV4.getActivity().getClass().getSimpleName();    //parent默认为所在activity名
                }
                PagesConfigRequest.configPage(fragmentName, fragmentsParent, currentBitmap);
            } else {
                //fragment
                String activityName = etActivityName.getText().toString();
                String activityAlias = etActivityAlias.getText().toString().trim();
                if (!TextUtils.isEmpty(activityAlias)) //判断activity别名
                    activityName = activityName + "#" + activityAlias;

                // Fragment mode with no detected fragments: name and parent are typed by hand, and
                // the parent is passed as typed, even if empty.
                String fragmentSimpleName = etFragmentName.getText().toString().trim();
                String fragmentParent = etFragmentParent.getText().toString().trim();
                String fragmentAlias = etFragmentAlias.getText().toString().trim();

                String fragmentName = activityName + "_" + fragmentSimpleName;
                if (!TextUtils.isEmpty(fragmentAlias))
                    fragmentName = fragmentName + "#" + fragmentAlias;
                PagesConfigRequest.configPage(fragmentName, fragmentParent, currentBitmap);
            }
            // The toast and dismissal follow the configPage call directly, without checking any
            // result.
            Toast.makeText(Sprite.getInstance().getApplicationContext(), "手动截屏成功\n.png", Toast.LENGTH_LONG).show();
            CircleAgent.dismissDialog();
        } else if (v == btFragments) {
            // Cycles through the list; with three fragments, a click at index 2 wraps to 0. A new
            // snapshot is taken each time.
            if (currentFragmentIndex < fragmentsV4.size() - 1)  //当前未到最后
                ++currentFragmentIndex;
            else    //循环
                currentFragmentIndex = 0;
            currentFragmentV4 = fragmentsV4.get(currentFragmentIndex);
            currentBitmap = SnapshotManager.getInstance().takeSnap(currentFragmentV4.getView());    //截图
            ivSnapshot.setImageBitmap(currentBitmap);
            btFragments.setText(currentFragmentV4.getClass().getSimpleName());  //替换按钮text
        }
    }
}
