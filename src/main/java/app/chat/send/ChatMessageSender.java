/*
 * Sends chat messages to the server and keeps their local copies in step through ChatMessageStore.
 * Text goes through sendMessage2, which posts a JSON body and then either writes the server's id,
 * content, time and users back into the same message object or marks it failed. Images first go
 * through uploadImageAndSend as a multipart upload. The returned link reaches a ChatSendCallback,
 * which in ChatSendRetryCallback becomes the content of a sendMessage2 call.
 * setSendErrorMessageTip shows an alert with optional buttons, but only in the chat screen for the
 * message's recipient.
 */
package app.chat.send;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.CircleBaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ActivityTracker;
import com.fentedex.common.utils.AppExecutors;
import com.fentedex.common.utils.PasswordEncryptUtils;
import com.fentedex.news.RxUtils;
import com.fentedex.news.auth.DispatchConsumer;
import com.fentedex.news.chat.ChatActivity;
import com.fentedex.news.chat.data.ChatMessage;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.user.data.UploadAvatarResponseData;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ChatMessageSender {

    public static void sendMessageAsync(ChatMessage message) {
        if (message.getToUserInfo() == null) {
            return;
        }
        // Messages without a recipient are dropped. Others are handed to a ChatMessageSendTask on
        // the AppExecutors pool.
        AppExecutors.getInstance().execute(new androidx.activity.ChatMessageSendTask(message, 1));

    }

    public static void sendMessage2(@NonNull final ChatMessage message, boolean needReport) {
        if (message.getToUserInfo() == null) {
            return;
        }
        // The request body carries only the recipient id, the content and the type.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("toUserId", message.getToUserInfo().getUserId());
        jsonObject.addProperty("content", message.getContent());
        jsonObject.addProperty("type", message.getType());
        // Callers that already reported chat_send, such as the image path through
        // ChatSendRetryCallback, pass false so the event is not reported twice.
        if (needReport) {
            Report.Builder builder = new Report.Builder();
            builder.action = "chat_send";
            builder.itemId = message.getToUserInfo().getUserId();
            builder.actionParam = message.actionParam();
            androidx.core.os.ReportHelpers.submit(builder);
        }
        // The response is passed to DispatchConsumer on the main thread. It is then observed on an
        // io thread, so the database writes in onNext and onError stay off the main thread.
        ApiClient.createService(ApiService.class).sendMessage(jsonObject.toString())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new DispatchConsumer(message, 1))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<CircleBaseResponse<ChatMessage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleBaseResponse<ChatMessage> response) {
                        // A successful response with null data changes nothing and leaves the
                        // message in its earlier status.
                        if (response.isSuccessful()) {
                            if (response.data != null) {
                                ChatMessage s = response.data;
                                // Mutates the caller's message in place. The local negative id is
                                // replaced by the server id and the status is set to 0.
                                message.setMessageId(s.getMessageId());
                                message.setContent(s.getContent());
                                message.setStatus(0);
                                message.setTime(s.getTime());
                                message.setUserInfo(s.getUserInfo());
                                message.setToUserInfo(s.getToUserInfo());
                                ChatMessageStore.updateMessageStatus(message);
                            }
                        } else {
                            // Non-success is routed to onError, so both failure paths set status
                            // 2, save the message (which stamps the time if it is unset) and
                            // report send_failed.
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        message.setStatus(2);
                        ChatMessageStore.updateMessageStatus(message);
                        Report.Builder builder = new Report.Builder();
                        builder.action = "send_failed";
                        builder.actionParam = message.actionParam();
                        ReportUtils.submit(builder.build());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requires a message with a recipient, because getToUserInfo() is dereferenced before any
     * check. The callback may be null, in which case only the reports are sent.
     */
    public static void uploadImageAndSend(File file, ChatMessage chatMessage, ChatSendCallback callback) {
        Report.Builder builder = new Report.Builder();
        builder.action = "chat_send";
        builder.itemId = chatMessage.getToUserInfo().getUserId();
        builder.actionParam = chatMessage.actionParam();
        androidx.core.os.ReportHelpers.submit(builder);
        ApiService service = ApiClient.webRetrofit.create(ApiService.class);
        HashMap<String, Object> datas = new HashMap<>();
        datas.put("file", file);
        // The map holds the file and its digest. Each value becomes a form part according to its
        // type below, and HashMap gives the parts no fixed order.
        datas.put("hash", PasswordEncryptUtils.digestFile(file));
        MultipartBody.Builder builders = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String key : datas.keySet()) {
            Object object = datas.get(key);
            if (object instanceof File) {
                File f = (File) object;
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);
                try {
                    // The file name is URL-encoded as UTF-8. If encoding fails, the file part is
                    // left out and the error is only logged.
                    String name = URLEncoder.encode(f.getName(), "UTF-8");
                    builders.addFormDataPart(key, name, requestBody);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (object instanceof String) {
                builders.addFormDataPart(key, null, RequestBody.create(MediaType.parse("text/plain"), (String) object));
            } else if (object instanceof Integer) {
                builders.addFormDataPart(key, String.valueOf(object));
            } else if (object == null) {
                builders.addFormDataPart(key, "");
            } else {
                builders.addFormDataPart(key, object.toString());
            }
        }
        Observable<BaseResponse<UploadAvatarResponseData>> uploadRequest;
        uploadRequest = service.uploadChatImage(builders.build());
        RxUtils.composeDefaultTransform(uploadRequest)
                .subscribe(new Observer<BaseResponse<UploadAvatarResponseData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<UploadAvatarResponseData> data) {
                        // Success needs bizCode 10000, non-null data and a non-empty link;
                        // anything else goes to onError.
                        if (data.bizCode == 10000
                                && data.data != null
                                && !TextUtils.isEmpty(data.data.link)) {
                            String imageUrl = data.data.link;
                            if (callback != null) {
                                callback.onImageUploaded(chatMessage, imageUrl);
                            }
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onSendFailed(chatMessage);
                        }
                        Report.Builder builder1 = new Report.Builder();
                        builder1.action = "send_failed";
                        builder1.actionParam = chatMessage.actionParam();
                        androidx.core.os.ReportHelpers.submit(builder1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Receives the outcome of uploadImageAndSend, either the uploaded image URL or the failure,
     * each together with the original message.
     */
    public interface ChatSendCallback {
        void onSendFailed(ChatMessage message);
        void onImageUploaded(ChatMessage message,String imageUrl);
    }



   /**
    * Declares no methods; ImageCompressListener holds an instance of it.
    */
   public interface ChatUploadListener {
   }

    /**
     * did1 and did2 are string resource ids for the positive and negative buttons, and a value of
     * 0 leaves that button out.
     */
    public static void setSendErrorMessageTip(String msg, @NonNull final ChatMessage message,
                                          @StringRes int did1, FollowUserClickListener followUserClickListener, @StringRes int did2,
                                          ChatDialogClickListener cancelClickListener, @Nullable FollowCancelListener onCancelListener) {
        // Shows nothing unless the app is in the foreground, the current activity is a
        // ChatActivity open on the message's recipient, and that activity is not finishing.
        Activity activity = ActivityTracker.init(BaseApp.getAppContext()).getCurrentActivity();
        if (!ActivityTracker.init(BaseApp.getAppContext()).isForeground()) {
            return;
        }
        if (!(activity instanceof ChatActivity)) {
            return;
        }
        String userId = ((ChatActivity) activity).userId;
        if (message.getToUserInfo() != null &&
                TextUtils.equals(message.getToUserInfo().getUserId(), userId) && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setMessage(msg);
            if (did1 != 0) {
                builder.setPositiveButton(did1, followUserClickListener);
            }
            if (did2 != 0) {
                builder.setNegativeButton(did2, cancelClickListener);
            }
            if (onCancelListener != null) {
                builder.setOnCancelListener(onCancelListener);
            }
            builder.show();
        }
    }
}
