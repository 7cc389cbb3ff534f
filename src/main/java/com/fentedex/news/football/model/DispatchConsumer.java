/*
 * Routes each RxJava value by the type fixed at construction: type 0 treats it as a BaseResponse
 * and lets NewsAdapterModel.checkBizCode throw when bizCode is not 10000, and every other type
 * treats it as a ListArticle and saves an offline copy stamped with the current time.
 */
package com.fentedex.news.football.model;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListOfflineArticle;
import com.fentedex.news.data.ListOfflineRepository;
import com.fentedex.news.offline.OfflineDownloadManager;

import java.util.concurrent.ExecutorService;

import io.reactivex.functions.Consumer;

public final class DispatchConsumer implements Consumer {
    public final int type;

    public DispatchConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        // A value of the wrong class for the chosen branch fails with ClassCastException.
        switch (this.type) {
            case 0:
                // 校验 bizCode
                NewsAdapterModel.checkBizCode((BaseResponse)obj);
                return;
            default:
                // 保存文章到离线库
                ListArticle listArticle = (ListArticle) obj;
                ExecutorService executorService = OfflineDownloadManager.executor;
                // A null article is skipped and nothing is saved.
                if (listArticle != null) {
                    ListOfflineArticle listOfflineArticle = new ListOfflineArticle(listArticle);
                    listOfflineArticle.setUpdateTime(System.currentTimeMillis());
                    ListOfflineRepository.get(BaseApp.getInstance()).save(listOfflineArticle);
                    String id = listOfflineArticle.getId();
                    return;
                }
                return;
        }
    }
}
