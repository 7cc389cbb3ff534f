/*
 * Maps one RxJava value to another, with the constructor's type code choosing the rule. Code 0
 * unwraps a BaseResponse and returns its data cast to a List, so a null data field comes back as
 * null. Any other code runs a ListArticle through NewsAdapterModel.fillPostTime and returns that
 * result.
 */
package app.football.callback;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.football.fragment.FixtureFragment;
import com.fentedex.news.football.model.NewsAdapterModel;

import java.util.List;

public final class ArticleListMapper implements io.reactivex.functions.Function {
    public final int type;

    public ArticleListMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                int i = FixtureFragment.TYPE_NONE;
                return (List) ((BaseResponse) obj).data;
            default:
                return NewsAdapterModel.fillPostTime((ListArticle) obj);
        }
    }
}
