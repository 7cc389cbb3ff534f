/*
 * Owns the upload thread and HTTP client that send saved ANR zips from the app's files/anr
 * directory. Work is posted to uploadHandler, so directory creation, zip writing and uploads run
 * one at a time on one HandlerThread, in post order. uploadFile sends one file, deletes it on
 * success, then posts the next file from getNextFile, draining the directory file by file.
 */
package com.spark.anr.detector;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class ReportRequest {

    /**
     * context, used to get the app's files dir
     */
    public final Context context;

    public final Handler uploadHandler;

    public final OkHttpClient httpClient;

    public ReportRequest(final Context context) {
        HandlerThread handlerThread = new HandlerThread("ANR_UPLOAD");
        this.context = context;
        handlerThread.start();
        this.uploadHandler = new Handler(handlerThread.getLooper());
        // Posted rather than run inline, so the directory is made on the upload thread before any
        // later task that writes into it.
        uploadHandler.post(new Runnable() {
            @Override
            public void run() {
                File logFileSaver = new File(context.getFilesDir() + "/anr/");
                if (!logFileSaver.exists()) {
                    boolean res = logFileSaver.mkdirs();
                }
            }
        });
        // Read and write waits are capped at 30 seconds, and every request passes through the
        // interceptor that adds the deviceId header.
        this.httpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS).addInterceptor(new DeviceIdInterceptor()).build();
    }

    public static final class DeviceIdInterceptor implements Interceptor {

        @Override
        public final Response intercept(Chain chain) throws IOException {
            // The header is model and SDK level with spaces turned into underscores, then the
            // device key; for example, model "X Y", SDK 30 and key k give X_Y_30_k. The replace
            // does not touch the key, and a null key appends the text null.
            return chain.proceed(chain.request().newBuilder()
                    .header("deviceId", (Build.MODEL + "_" + Build.VERSION.SDK_INT).replace(" ", "_")
                            + "_" + AnrDetector.getInstance().deviceKey).build());
        }
    }

    /**
     * Blocks until the server answers; the shown callers run it on the upload thread. Only a
     * successful response followed by a successful delete continues the chain. A failed response,
     * a failed delete or an IOException leaves the file in place and posts nothing more.
     */
    public static void uploadFile(final ReportRequest reportRequest, final File f) {
        Request.Builder builder = new Request.Builder().url("https://www.upload.example/api/marketing/appLog/upload").post(getMultiRequestBody(getParamsMap(f)));
        Request request = builder.build();
        final Call call = reportRequest.httpClient.newCall(request);
        try {
            Response response = call.execute();
            response.body().close();
            Log.e("ANRDetector", "after upload file:" + response.isSuccessful());
            if (response.isSuccessful()) {
                if (f.delete()) {
                    final File nextFile = reportRequest.getNextFile();
                    if (nextFile != null) {
                        Log.e("ANRDetector", "before upload next file:" + nextFile.getName());
                        reportRequest.uploadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadFile(reportRequest, nextFile);
                            }
                        });
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Files become parts with a URL-encoded file name and the multipart/form-data type, strings
     * become text/plain parts without a file name, and other values are sent as text, with null as
     * an empty value. Part order follows HashMap iteration, which is unspecified.
     */
    private static RequestBody getMultiRequestBody(Map<String, Object> params) {
        MultipartBody.Builder multiPartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Object value = null;
        for (String key : params.keySet()) {
            value = params.get(key);
            if (value instanceof File) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), (File) value);
                try {
                    multiPartBuilder.addFormDataPart(key, URLEncoder.encode(((File) value).getName(), "UTF-8"), fileBody);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (value instanceof String) {
                RequestBody stringBody = RequestBody.create(MediaType.parse("text/plain"), (String) value);
                multiPartBuilder.addFormDataPart(key, null, stringBody);
            } else if (value instanceof Integer) {
                multiPartBuilder.addFormDataPart(key, String.valueOf(value));
            } else {
                if (value == null) multiPartBuilder.addFormDataPart(key, "");
                else multiPartBuilder.addFormDataPart(key, value.toString());
            }
        }
        return multiPartBuilder.build();
    }

    private static Map<String, Object> getParamsMap(File f) {
        Map<String, Object> params_map = new HashMap<String, Object>();
        params_map.put("file", f);
        params_map.put("name", f.getName());
        return params_map;
    }

    /**
     * Returns the first non-directory entry in listing order, which File.listFiles does not sort,
     * or null when there is none.
     */
    public final File getNextFile() {
        File dir = new File(context.getFilesDir() + "/anr/");
        for (File file : dir.listFiles()) {
            if (!file.isDirectory()) return file;
        }
        return null;
    }
}
