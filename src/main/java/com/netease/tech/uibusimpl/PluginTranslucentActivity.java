/*
 * Shows a custom dialog that offers to install a plugin bundle, taking its package name, message
 * text, size label and auto-open flag from the launching intent. The negative button starts a
 * remote install through the bundle manager service, swaps the message for progress text and turns
 * the positive button into a cancel control. Until then, the positive button hands control back to
 * the UI bus through continueStart. Install result codes are reported as toasts, and a successful
 * install may launch the plugin. Dismissing or cancelling the dialog always finishes the activity,
 * so the activity does not outlive its dialog.
 */
package com.netease.tech.uibusimpl;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.tech.plugin.utils.PluginUtils;

import org.osgi.framework.Bundle;
import org.elteria.apkplug.service.AsyncEventListener;
import org.elteria.apkplug.service.BundleManagerService;
import org.elteria.apkplug.service.Cancelable;

import wf.ViewIds;
import wf.Layouts;
import wf.Texts;

public class PluginTranslucentActivity extends Activity {
    
    //参数
    public static final String PARAM_PACKAGENAME = "packageName";
    public static final String PARAM_TITLE = "title"; //弹出框标题
    public static final String PARAM_CONTENT = "content"; // 弹出框正文内容
    public static final String PARAM_SIZE = "size"; // 下载插件的尺寸大小
    public static final String PARAM_FORCE_OPEN_ACTIVITY = "forceOpenActivity"; //是否需要自动启动页面
    
    public static final int DIALOG_INSTALL = 1000;
    
    /**
     * These fields are static, so the dialog, the request handle and the last shown percent are
     * shared by every instance of this activity rather than held by each one.
     */
    private static Dialog dialog;
    private static Cancelable requestHandle;
    /**
     * Holds the last percent written to the progress bar. It is reset to 0 each time a download
     * starts, so the throttling in onProgress begins fresh.
     */
    private static int percent = 0;
    
    /**
     * 显示安装弹出框
     * @param packageName
     * @param activity
     * @param title
     * @param content
     * @param showSize
     * @param autoOpen
     */
    @SuppressWarnings("deprecation")
    private void showDialog(final String packageName,final Activity activity, String title, String content, final String showSize, final boolean autoOpen){
        
        // No install can run without the service, so the activity closes at once and shows
        // nothing.
        final BundleManagerService bundleManagerService = PluginUtils.getBundleManagerService();
        if(bundleManagerService == null){
            finish();
            return;
        }
        // The bundle info is looked up before any click, so the install listener reuses the same
        // bundle.
        final Bundle bundle = bundleManagerService.getBundleInfo(packageName);
        
        //对话框内容
        View contentView = View.inflate(activity,
                Layouts.plugin_dialog,
                null);

        //取得对话框上的控件
        final TextView tvMessage = (TextView) contentView.findViewById(ViewIds.textView1);
        //取得对话框的进度条(horizontal)
        final ProgressBar progressBar = (ProgressBar) contentView.findViewById(ViewIds.progressBar1);
        // The bar stays hidden until a download starts; its max of 100 lets setProgress take whole
        // percentages directly.
        progressBar.setVisibility(View.GONE);
        progressBar.setMax(100);

        tvMessage.setText(content);

        //创建custom对话框
        CustomAlertDialog.Builder customBuilder = new CustomAlertDialog.Builder(activity)
                .setView(contentView);

        dialog = customBuilder.create();

        dialog.getWindow().setContentView(contentView);

        //取得自定制对话框的按钮
        final Button positiveButton = (Button) contentView
                .findViewById(ViewIds.positiveButton);
        final Button negativeButton = (Button) contentView
                .findViewById(ViewIds.negativeButton);

        //设置按钮事件
        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The negative button is hidden only once a download has begun, so its visibility
                // tells which mode the positive button is in: cancel the running request, or
                // resume the UI bus start.
                if(negativeButton.getVisibility() == View.GONE){
                    requestHandle.cancel();
                }else{
                    try {
                        if(UIBus.uIBusServiceImpl!=null){
                            UIBus.uIBusServiceImpl.continueStart();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //关闭对话框
                dialog.dismiss();
            }
        });
        
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar starts at 1 rather than 0 when the download begins.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(1);
                percent = 0;
                
                negativeButton.setVisibility(View.GONE);
                
                // The back key can't cancel the dialog during a download, so the positive button,
                // which cancels the request, is the way out.
                dialog.setCancelable(false);
                tvMessage.setText(Texts.pre_download);
                
                // The positive button cancels through the handle returned here, and onFinish
                // clears it to null.
                requestHandle = bundleManagerService.installRemoteBundlePackage(bundle, new AsyncEventListener() {
                    @Override
                    public void onFinish(int errorcode) {
                        dialog.dismiss();
                        // Each known code maps to one toast: -3 to Texts.download_cancel, 1 to
                        // Texts.install_success, -1 to Texts.dowload_error and -2 to
                        // Texts.install_error. Any other code shows nothing, and only code 1 with
                        // autoOpen starts the plugin.
                        if(errorcode == -3){
                            Toast.makeText(activity, Texts.download_cancel, Toast.LENGTH_SHORT).show();
                        }else if(errorcode == 1){
                            Toast.makeText(activity, Texts.install_success, Toast.LENGTH_SHORT).show();
                            if(autoOpen){
                                PluginUtils.startPlugin(packageName, true);
                            }
                        }else if(errorcode == -1){
                            Toast.makeText(activity, Texts.dowload_error, Toast.LENGTH_SHORT).show();
                        }else if(errorcode == -2){
                            Toast.makeText(activity, Texts.install_error, Toast.LENGTH_SHORT).show();
                        }
                        requestHandle = null;
                    }
                    @Override
                    public void onProgress(int downloadSize, int fileSize) {
                        // Once all bytes have arrived, the text switches to the installing message
                        // instead of a percentage.
                        if(fileSize == downloadSize){
                            tvMessage.setText(Texts.installing);
                        }else{
                            // The integer math multiplies before dividing so that small ratios
                            // don't truncate to 0; for example, 30 of 100 bytes gives 30.
                            int newPercent = downloadSize * 100/fileSize;
                            // The text and bar update only when the percentage rises by more than
                            // 2 points: from 30, a value of 32 is skipped, while 33 is shown and
                            // stored.
                            if(newPercent - percent > 2){
                                String message = String.format(activity.getString(Texts.download_percent),showSize, newPercent);
                                tvMessage.setText(message);
                                percent = newPercent;
                                progressBar.setProgress(percent);
                                progressBar.invalidate();
                            }
                        }
                    }
                });
            }
        });
        
        // Both dismiss and cancel close the activity, so it never outlives the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
        //显示自定制对话框
        dialog.show();
    }
    
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        
        String packageName = intent.getStringExtra(PARAM_PACKAGENAME);
        // This defaults to true, so the plugin is started after a successful install unless the
        // intent says otherwise.
        boolean autoOpen = intent.getBooleanExtra(PARAM_FORCE_OPEN_ACTIVITY, true);
        String title = intent.getStringExtra(PARAM_TITLE);
        String content = intent.getStringExtra(PARAM_CONTENT);
        String showSize = intent.getStringExtra(PARAM_SIZE);
        
        showDialog(packageName, this, title, content, showSize, autoOpen);
    }
}
