/*
 * Mapping function with three behaviours chosen by branch. 0 fills display fields of a match from
 * its start time, 1 converts a list article into adapter data, and any other value turns a
 * response's data into an Observable of its items.
 */
package app.football.callback;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.model.MicroBlogListAdapterModel;

import app.util.DisplayFormatter;

import io.reactivex.functions.Function;

public final class ResponseMapper implements Function {

    public final int branch;

    public ResponseMapper(int branch) {
        this.branch = branch;
    }

    @Override
    public final Object apply(Object match) {
        switch (branch) {
            case 0: {
                Match fixture = (Match) match;
                String startTime = fixture.getStartTime();
                // startTime must be a decimal long string; a null or non-numeric value makes
                // parseLong throw NumberFormatException. The match is changed in place and then
                // returned.
                fixture.setGroupTime(DisplayFormatter.formatDayWithOrdinal(Long.parseLong(startTime)));
                fixture.setStartTimestr(DisplayFormatter.formatClockTime(Long.parseLong(startTime)));
                return fixture;
            }
            case 1:
                return MicroBlogListAdapterModel.toBaseData((ListArticle) match);
            default: {
                BaseResponse response = (BaseResponse) match;
                // data must be an Iterable for the cast, and the returned Observable emits each of
                // its elements in iteration order.
                return io.reactivex.Observable.fromIterable((Iterable) response.data);
            }
        }
    }
}
