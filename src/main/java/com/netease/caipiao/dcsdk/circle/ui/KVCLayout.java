/*
 * Builds the in-app editor for one KVC data-collection rule about the view described by a
 * CircleInfo. The constructor inflates the layout through the SDK's resource context, fills it
 * from that CircleInfo, and routes the five buttons and the xpath toggle back to this class. On
 * upload or request, onClick checks the input and builds a DataDescription from the key, the
 * parsed value expression, the event data and a chosen view-path pattern. It cleans up the version
 * list with getVersion, then either posts a KVCConfigRequest or only displays the built request.
 * The test and regex buttons preview a value lookup or an xpath pattern without sending anything.
 */
package com.netease.caipiao.dcsdk.circle.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.callback.type.ViewPath;
import com.netease.caipiao.dcsdk.circle.CircleAgent;
import com.netease.caipiao.dcsdk.circle.type.CircleInfo;
import com.netease.caipiao.dcsdk.customdata.CustomDataManager;
import com.netease.caipiao.dcsdk.customdata.parser.KvcParser;
import com.netease.caipiao.dcsdk.customdata.type.DataDescription;
import com.netease.caipiao.dcsdk.customdata.type.DataPath;
import com.netease.caipiao.dcsdk.customdata.type.json.Node;
import com.netease.caipiao.dcsdk.event.EventType;
import com.netease.caipiao.dcsdk.request.KVCConfigRequest;
import com.netease.caipiao.dcsdk.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.drawable.IdRes;
import app.drawable.LayoutRes;

/**
 * Kvc_Config 配置输入界面
 */
public class KVCLayout extends FrameLayout implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Source of the page name, event type, view path, snapshot, view and version code for
     * everything this form builds.
     */
    private final CircleInfo circleInfo;
    /**
     * Fixed at construction from the event type. In list-scanning mode key and value are not
     * required and the cells-per-row spinner is shown.
     */
    private boolean isListScanning;

    private final ToggleButton tbPosition;
    private final Spinner spCellCount;
    private final Button btUpload;
    private final Button btRequest;
    private final TextView tvRequest;
    private final Button btKvcTest;
    private final TextView tvKvcTest;
    private final EditText etVersion;
    private final EditText etValue;
    private final EditText etKey;
    private final Button btCancel;
    private final TextView tvViewInfo;
    private final ImageView ivSnapshot;
    private final EditText etXpath;
    private final ToggleButton tbXpath;
    private final LinearLayout llXpath;
    private final TextView tvRE;
    private final Button btRE;
    private final LinearLayout llList;
    private final LinearLayout llPosition;

    /**
     * Assigned only in the upload/request branch of onClick. They hold the last submitted pattern,
     * version string, JSON body, view identifier and source path.
     */
    private String kvcPattern;
    private String versions;
    private String content;
    private String viewId;
    private ViewPath viewPath;


    @SuppressWarnings("deprecation")
	public KVCLayout(Context context, CircleInfo current) {
        super(context);

        circleInfo = current;
        isListScanning = EventType.LIST_SCANNING.equals(circleInfo.getEventType());
        // The layout and its ids are looked up through the SDK resource context, not through the
        // context handed to super.
        LayoutInflater inflater = LayoutInflater.from(Sprite.getInstance().getResContext().get());
        View rootView = inflater.inflate(LayoutRes.kvc_layout, null);
        FrameLayout.LayoutParams displayLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, Gravity.TOP | Gravity.LEFT);
        btCancel = (Button) rootView.findViewById(IdRes.bt_cancel);
        btUpload = (Button) rootView.findViewById(IdRes.bt_upload);
        btKvcTest = (Button) rootView.findViewById(IdRes.bt_kvc_test);
        btRequest = (Button) rootView.findViewById(IdRes.bt_request);
        etKey = (EditText) rootView.findViewById(IdRes.et_key);
        etValue = (EditText) rootView.findViewById(IdRes.et_value);
        etVersion = (EditText) rootView.findViewById(IdRes.et_version);
        spCellCount = (Spinner) rootView.findViewById(IdRes.sp_cell_per_row);
        tbPosition = (ToggleButton) rootView.findViewById(IdRes.tb_location);
        tvRequest = (TextView) rootView.findViewById(IdRes.tv_request);
        tvKvcTest = (TextView) rootView.findViewById(IdRes.tv_kvc_test);
        tvViewInfo = (TextView) rootView.findViewById(IdRes.tv_view_info);
        ivSnapshot = (ImageView) rootView.findViewById(IdRes.iv_snapshot);
        etXpath = (EditText) rootView.findViewById(IdRes.et_xpath);
        tbXpath = (ToggleButton) rootView.findViewById(IdRes.tb_xpath);
        llXpath = (LinearLayout) rootView.findViewById(IdRes.ll_xpath);
        tvRE = (TextView) rootView.findViewById(IdRes.tv_re);
        btRE = (Button) rootView.findViewById(IdRes.bt_re);
        llList = (LinearLayout) rootView.findViewById(IdRes.ll_list);
        llPosition = (LinearLayout) rootView.findViewById(IdRes.ll_position);

        // The cells-per-row row only matters for list scanning, which is also the only case where
        // onClick reads the spinner.
        if (!isListScanning) {
            llList.setVisibility(GONE);
        }

        tvViewInfo.setText(circleInfo.toString());
        etXpath.setText(circleInfo.getViewPath() == null ? "" : circleInfo.getViewPath().toString());
        // Defaults to on, so an in-list view gets the level-0 pattern unless the user turns it
        // off. The row is shown only for in-list views, so any other view always uses level 0.
        tbPosition.setChecked(true);
        if (circleInfo.isInlist()) {
            llPosition.setVisibility(VISIBLE);
        } else {
            llPosition.setVisibility(GONE);
        }

        // A recycled bitmap is skipped because Android throws when drawing one.
        if (circleInfo.getBitmap() != null && !circleInfo.getBitmap().isRecycled()) {
            ivSnapshot.setImageBitmap(circleInfo.getBitmap());
        }

        // onClick reads the selected entry back with Integer.valueOf, so every entry must stay a
        // plain integer string.
        ArrayList<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        list.add("6");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(Sprite.getInstance().getResContext().get(), android.R.layout.simple_spinner_item, list);
        spCellCount.setAdapter(arrayAdapter);

        btCancel.setOnClickListener(this);
        btUpload.setOnClickListener(this);
        btKvcTest.setOnClickListener(this);
        btRequest.setOnClickListener(this);
        btRE.setOnClickListener(this);
        // The listener is attached before setChecked(false), so if that call changes the state,
        // the xpath panel's visibility follows it.
        tbXpath.setOnCheckedChangeListener(this);
        tbXpath.setChecked(false);

        addView(rootView, displayLayoutParams);
    }

    /**
     * Returns true at once in list-scanning mode. Otherwise both key and value must be non-blank
     * after trimming; for example, key "price" with value "   " fails. A false result makes
     * onClick return without any message.
     */
    private boolean checkInput() {
        if(isListScanning) {
            return true;
        }
        if (TextUtils.isEmpty(etKey.getText().toString().trim())) {
            return false;
        } else if (TextUtils.isEmpty(etValue.getText().toString().trim())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 得到版本号（去重version）
     * @param version 版本号
     * @return 结果
     */
    private static String getVersion(String version){
        // Splits on ASCII or full-width semicolons, keeps only entries that parse as int, and
        // prints them again, so "05;5；x" keeps just "5". Blank input, or input with no valid
        // entry, gives "ALL". A HashSet removes duplicates but fixes no order, so "3;1;3" may give
        // "1;3" or "3;1".
        String result = "ALL";
        //如果版本号为空，默认为all
        if(!TextUtils.isEmpty(version)){
            String[] versions = version.split(";|；");
            Set<String> newVersions = new HashSet<>();
            for(int i = 0; i < versions.length; i ++){
                try{
                    newVersions.add(Integer.toString(Integer.parseInt(versions[i])));
                }catch (NumberFormatException e){
                    //transform version to String fail. no thing
                }
            }
            //如果去重后的version不为空，用分号拼接；为空则仍为ALL
            if(!newVersions.isEmpty()){
                StringBuilder builder = new StringBuilder();
                for(String aVersion : newVersions){
                    builder.append(aVersion);
                    builder.append(";");
                }
                // Cuts the separator appended after the last entry. It cannot underflow because
                // the set was checked non-empty.
                result = builder.substring(0, builder.length() - 1);
            }
        }
        return result;
    }

    //切换xpath窗体
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only tbXpath registers this listener; the check keeps other buttons from toggling the
        // xpath panel.
        if(buttonView == tbXpath){
            if(isChecked){
                llXpath.setVisibility(VISIBLE);
            }else{
                llXpath.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity; the upload and request buttons share the whole build step.
        if (v == btCancel) {
            CircleAgent.dismissDialog();
        } else if(v == btUpload || v == btRequest) {
            if (!checkInput()) {
                return;
            }

            // viewId is "" when the CircleInfo has no path; otherwise it comes from the page name
            // and the path string.
            viewPath = circleInfo.getViewPath();
            if (viewPath == null) {
                viewId = "";
            } else {
                viewId = ViewUtils.getViewIdentifier(circleInfo.getPageName(), viewPath.toString());
            }

            DataDescription dataDescription = new DataDescription();
            dataDescription.setPageName(circleInfo.getPageName());
            dataDescription.setEventType(circleInfo.getEventType().getEventName());
            DataPath dataPath = new DataPath();
            dataPath.setKey(etKey.getText().toString().trim());
            dataPath.setNodes(KvcParser.parse(etValue.getText().toString().trim()));

            // cellPerRow is set only when scanning a list and the choice is not "1". For example,
            // "3" sets 3, while "1" leaves the DataDescription as created.
            if (isListScanning && !"1".equals(spCellCount.getSelectedItem().toString()))
                dataDescription.setCellPerRow(Integer.valueOf(spCellCount.getSelectedItem().toString()));

            dataDescription.setDataPath(dataPath);
            
            // A custom xpath wins only if it parses and gives a non-empty level-2 pattern.
            // Otherwise kvcPattern stays empty, because the field is cleared before each check.
            kvcPattern = null;
            if(tbXpath.isChecked()){
                String userInputXpath = etXpath.getText().toString();
                if (!TextUtils.isEmpty(userInputXpath)) {
                    ViewPath userViewPath = ViewPath.getPath(userInputXpath);
                    if (userViewPath != null) {
                        String kvc = userViewPath.toKVCPattern(2);
                        if (!TextUtils.isEmpty(kvc)) {
                            kvcPattern = kvc;
                        }
                    }
                }
            }else{
                kvcPattern = null;
            }
            
            // Fallback when no custom pattern was accepted: level 1 for an in-list view with the
            // position toggle off, otherwise level 0. With no custom pattern and no picked path,
            // kvcPattern stays null and that null is passed to ViewPath.getPath.
            if (TextUtils.isEmpty(kvcPattern)) {
                if (viewPath != null) {
                    if (circleInfo.isInlist() && !tbPosition.isChecked()) {
                        kvcPattern = viewPath.toKVCPattern(1);
                    } else {
                        kvcPattern = viewPath.toKVCPattern(0);
                    }
                }
            }
            dataDescription.setViewPath(ViewPath.getPath(kvcPattern));
            content = dataDescription.toJsonObject().toString();

            versions = getVersion(etVersion.getText().toString().trim());
            // One builder serves both buttons, so the request preview shows the same app key,
            // version code, versions and content that an upload would send.
            KVCConfigRequest.Builder builder = new KVCConfigRequest.Builder(Sprite.getInstance().getAppKey(), Integer.toString(circleInfo.getVersionCode()), versions, content);

            if (v == btUpload) {
                KVCConfigRequest request = new KVCConfigRequest(builder);
                // Result toasts are posted through btUpload so Toast.makeText runs on the view's
                // UI thread, whatever thread calls the listener. Only a successful upload also
                // dismisses the dialog.
                request.postConfigRequest(new KVCConfigRequest.KVCConfigListener() {
                    @Override
                    public void isSuccess(boolean success) {
                        if (success) {
                            CircleAgent.dismissDialog();
                            btUpload.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Sprite.getInstance().getApplicationContext().getApplicationContext(), "KVC配置上报成功!", Toast.LENGTH_LONG).show();
                                }
                            });
                        } else {
                            btUpload.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Sprite.getInstance().getApplicationContext().getApplicationContext(), "KVC配置上报失败!", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                });
            } else if (v == btRequest) {
                // The request button sends nothing; it only prints the builder for inspection.
                tvRequest.setText(builder.toString());
            }
        } else if (v == btKvcTest) {
            // Evaluates the parsed expression against the CircleInfo's live view. A null result
            // leaves the previous text in place, and blank input does nothing.
            String value = etValue.getText().toString().trim();
            if (!TextUtils.isEmpty(value)) {
                List<Node> nodes = KvcParser.parse(value);
                Object obj = CustomDataManager.INSTANCE.getData(circleInfo.getView(), nodes);
                if (obj != null) {
                    tvKvcTest.setText(obj.toString());
                }
            }
        } else if(v == btRE){
            // Previews the level-2 pattern that upload would try for this xpath. Upload ignores
            // that pattern when it is empty, which this preview shows as blank text.
            String userInputXpath = etXpath.getText().toString();
            if (!TextUtils.isEmpty(userInputXpath)) {
                ViewPath userViewPath = ViewPath.getPath(userInputXpath);
                if (userViewPath != null) {
                    tvRE.setText(userViewPath.toKVCPattern(2));
                } else {
                    tvRE.setText("ViewPath is null");
                }
            }else{
                tvRE.setText("edittext string is null");
            }
        }
    }
}
