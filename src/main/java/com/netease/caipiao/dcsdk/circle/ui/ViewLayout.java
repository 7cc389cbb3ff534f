/*
 * Shows a full-screen form for one view picked on screen, described by circleInfo, where the user
 * names the view and chooses how later events should match it: by its exact path, across list
 * items, by a hand-edited xpath, or by a text it contains. The constructor inflates the form,
 * wires the buttons and toggles to this object, and fills in the view's info, path, snapshot and
 * the texts found under the view. onCheckedChanged only shows or hides the optional sections.
 * onClick reads the form state into a ViewNameConfigRequest.Builder, then either posts it, prints
 * it, or previews the xpath regex.
 */
package com.netease.caipiao.dcsdk.circle.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.callback.type.ViewPath;
import com.netease.caipiao.dcsdk.circle.CircleAgent;
import com.netease.caipiao.dcsdk.circle.type.CircleInfo;
import com.netease.caipiao.dcsdk.request.ViewNameConfigRequest;
import com.netease.caipiao.dcsdk.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.drawable.IdRes;
import app.drawable.LayoutRes;

public class ViewLayout extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private final CircleInfo circleInfo;
    private final Button btCancel, btUpload, btRequest, btRE;
    private final EditText etName, etXpath, etKey;
    private final AutoCompleteTextView actvContent;
    private final ToggleButton tbLocation, tbText, tbXpath;
    private final LinearLayout llText, llXpath, llPosition;
    private final TextView tvViewInfo, tvRequest, tvRE;
    private final ImageView ivSnapshot;
    private ViewPath viewPath;
    /**
     * Recomputed from the form on each upload or request click rather than kept in sync as the
     * user types.
     */
    private String viewId, pathPattern, textConcerned, textKey;

    public ViewLayout(Context context, CircleInfo circleInfo) {
        super(context);
        this.circleInfo = circleInfo;

        // Inflated through the SDK's resource context, the same one the adapter uses; with a null
        // parent the layout gets its size only from params when added at the end of the
        // constructor.
        View layout = LayoutInflater.from(Sprite.getInstance().getResContext().get()).inflate(LayoutRes.view_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1, Gravity.LEFT | Gravity.TOP);

        btCancel = (Button) layout.findViewById(IdRes.bt_cancel);
        btUpload = (Button) layout.findViewById(IdRes.bt_upload);
        etName = (EditText) layout.findViewById(IdRes.et_name);
        actvContent = (AutoCompleteTextView) layout.findViewById(IdRes.actv_content);
        etXpath = (EditText) layout.findViewById(IdRes.et_xpath);
        etKey = (EditText) layout.findViewById(IdRes.et_key);
        tbLocation = (ToggleButton) layout.findViewById(IdRes.tb_location);
        tbXpath = (ToggleButton) layout.findViewById(IdRes.tb_xpath);
        tbText = (ToggleButton) layout.findViewById(IdRes.tb_text);
        llText = (LinearLayout) layout.findViewById(IdRes.ll_text);
        llXpath = (LinearLayout) layout.findViewById(IdRes.ll_xpath);
        llPosition = (LinearLayout) layout.findViewById(IdRes.ll_position);
        tvViewInfo = (TextView) layout.findViewById(IdRes.tv_view_info);
        ivSnapshot = (ImageView) layout.findViewById(IdRes.iv_snapshot);
        btRequest = (Button) layout.findViewById(IdRes.bt_request);
        tvRequest = (TextView) layout.findViewById(IdRes.tv_request);
        tvRE = (TextView) layout.findViewById(IdRes.tv_re);
        btRE = (Button) layout.findViewById(IdRes.bt_re);

        btCancel.setOnClickListener(this);
        btUpload.setOnClickListener(this);
        btRequest.setOnClickListener(this);
        btRE.setOnClickListener(this);
        // Each listener is registered before its initial setChecked, so any state change made here
        // already runs onCheckedChanged and sets the section visibility.
        tbLocation.setOnCheckedChangeListener(this);
        tbLocation.setChecked(true);
        tbText.setOnCheckedChangeListener(this);
        tbText.setChecked(false);
        tbXpath.setOnCheckedChangeListener(this);
        tbXpath.setChecked(false);

        // The position row only matters for views inside a list, where location matching can be
        // turned off.
        if (circleInfo.isInlist()) {
            llPosition.setVisibility(View.VISIBLE);
        } else {
            llPosition.setVisibility(View.GONE);
        }
        tvViewInfo.setText(circleInfo.toString());
        // The xpath field starts from the view's own path, so the xpath filter and the regex
        // preview begin from it; it is blank when there is no path.
        etXpath.setText(circleInfo.getViewPath() != null ? circleInfo.getViewPath().toString() : "");
        // A recycled bitmap cannot be drawn, so the snapshot is then left empty.
        if (circleInfo.getBitmap() != null && !circleInfo.getBitmap().isRecycled()) {
            ivSnapshot.setImageBitmap(circleInfo.getBitmap());
        }

        List<String> childText = new ArrayList<>();
        // Texts under the picked view become the suggestions for the text-match field.
        getChildText(circleInfo.getView(), childText);
        ArrayAdapter adapter = new ArrayAdapter<>(Sprite.getInstance().getResContext().get(), LayoutRes.spinner_item, childText);
        adapter.setDropDownViewResource(LayoutRes.spinner_item);
        actvContent.setAdapter(adapter);

        addView(layout, params);
    }

    /**
     * Walks the tree depth-first, appending each non-empty trimmed text in child order; a null
     * view or list adds nothing. ToggleButton and Button add their whole text, other TextViews add
     * one entry per line, so "Buy\nNow" adds "Buy" and "Now". Image views and other non-text views
     * add nothing.
     */
    private static void getChildText(View view, List<String> childs) {
        if (view == null || childs == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                getChildText(((ViewGroup) view).getChildAt(i), childs);
            }
        } else if (view instanceof TextView) {
            // ToggleButton is tested before Button because it is itself a Button; both branches
            // add the text unsplit.
            if (view instanceof ToggleButton) {
                String text = ((ToggleButton) view).getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    childs.add(text);
                }
            } else if (view instanceof Button) {
                String text = ((Button) view).getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    childs.add(text);
                }
            } else {
                String text = ((TextView) view).getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    childs.addAll(Arrays.asList(text.split("\n")));
                }
            }
        } else if (view instanceof ImageView) {
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The location toggle changes nothing on screen; its state is read only when a request is
        // built.
        if (buttonView == tbLocation) {

        } else if (buttonView == tbText) {
            if (isChecked) {
                llText.setVisibility(View.VISIBLE);
            } else {
                llText.setVisibility(View.GONE);
            }
        } else if (buttonView == tbXpath) {
            if (isChecked) {
                llXpath.setVisibility(View.VISIBLE);
            } else {
                llXpath.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btCancel) {
            CircleAgent.dismissDialog();
        } else if (view == btUpload || view == btRequest) {
            // With no name, both upload and request stop here without any message.
            String viewName = etName.getText().toString().trim();
            if (TextUtils.isEmpty(viewName)) {
                return;
            }
            viewPath = circleInfo.getViewPath();
            // The id is built from the page name and the path string, and is empty when the view
            // has no path.
            viewId = (viewPath != null ? ViewUtils.getViewIdentifier(circleInfo.getPageName(), viewPath.toString()) : "");
            ViewNameConfigRequest.Builder builder = new ViewNameConfigRequest.Builder(Sprite.getInstance().getAppKey(),
                    Integer.toString(circleInfo.getVersionCode()), viewId, circleInfo.getPageName(), viewPath != null ? viewPath.toString() : "", viewName);
            // A non-empty xpath pattern (level 2) is only stored when the xpath toggle is on. An
            // earlier pattern is cleared first.
            pathPattern = null;
            if (tbXpath.isChecked()) {
                String editText = etXpath.getText().toString();
                if (!TextUtils.isEmpty(editText)) {
                    // getPath returns null for text it cannot parse, and pathPattern then stays
                    // null.
                    ViewPath path = ViewPath.getPath(editText);
                    if (path != null) {
                        String pattern = path.toRePattern(2);
                        if (!TextUtils.isEmpty(pattern)) {
                            this.pathPattern = pattern;
                        }
                    }
                }
            } else {
                pathPattern = null;
            }
            // Choose the match pattern in order: edited xpath at level 2, then the list-wide level
            // 1 pattern only for a view inside a list with location off, else the exact level 0
            // pattern. Only the first two set filterName. For example, an in-list view with both
            // toggles off gets toRePattern(1) as both filterName and filterInfo.
            if (!TextUtils.isEmpty(pathPattern)) {
                builder.filterName(pathPattern);
            } else if (circleInfo.isInlist() && !tbLocation.isChecked()) {
                pathPattern = this.viewPath != null ? this.viewPath.toRePattern(1) : "";
                builder.filterName(pathPattern);
            } else {
                pathPattern = this.viewPath != null ? this.viewPath.toRePattern(0) : "";
            }
            // Text matching applies only when both the content and the key are non-empty. Then "@"
            // and the text are appended, so pattern P with text "Buy" becomes "P@Buy". filterName
            // was set before this, so it keeps P without the suffix.
            if (tbText.isChecked()) {
                textConcerned = actvContent.getText().toString();
                textKey = etKey.getText().toString().trim();
                if (!TextUtils.isEmpty(textConcerned) && !TextUtils.isEmpty(textKey)) {
                    pathPattern += "@" + textConcerned;
                    builder.ignoreTextChange(0);
                    builder.key(textKey);
                    builder.content(textConcerned);
                }
            }
            // filterInfo is always set, including for the exact-path case, and carries any text
            // suffix.
            builder.filterInfo(pathPattern);
            if (view == btUpload) {
                ViewNameConfigRequest request = new ViewNameConfigRequest(builder);
                // The callback's thread is not fixed by this code, so each toast is posted through
                // btUpload to run on the view's thread. The form is closed only on success, so
                // after a failure the user can retry.
                request.postConfigRequest(new ViewNameConfigRequest.ViewNameConfigListener() {
                    @Override
                    public void isSuccess(boolean isSuccess) {
                        if (isSuccess) {
                            CircleAgent.dismissDialog();
                            btUpload.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Sprite.getInstance().getApplicationContext().getApplicationContext(), "圈选配置上报成功!", Toast.LENGTH_LONG).show();
                                }
                            });
                        } else {
                            btUpload.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Sprite.getInstance().getApplicationContext(), "圈选配置上报失败!", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                });
            } else if (view == btRequest) {
                // Shows the built request as text without sending it, for checking before upload.
                tvRequest.setText(builder.toString());
            }
        } else if (view == btRE) {
            // Previews the level-2 regex of whatever is in the xpath field, whatever the toggles
            // say, and reports an empty field or unparsable path in the same text view.
            String xPath = etXpath.getText().toString();
            if (!TextUtils.isEmpty(xPath)) {
                ViewPath viewPath = ViewPath.getPath(xPath);
                if (viewPath != null) {
                    tvRE.setText(viewPath.toRePattern(2));
                } else {
                    tvRE.setText("ViewPath is null");
                }
            } else {
                tvRE.setText("edittext string is null");
            }
        }
    }
}
