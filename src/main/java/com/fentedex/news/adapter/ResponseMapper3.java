/*
 * Rx mapping function whose mode picks one of four conversions: it flattens a headline response,
 * flattens a response whose data is itself iterable, formats a match's start time, or wraps a
 * ListArticle as BaseData.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.HeadlineBean;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.model.NewsAdapterModel;

import app.util.DisplayFormatter;

public final class ResponseMapper3 implements io.reactivex.functions.Function {
    public final int mode;

    public ResponseMapper3(int mode) {
        this.mode = mode;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return io.reactivex.Observable.fromIterable(((HeadlineBean) ((BaseResponse) obj).data).headlines);
            case 1:
                BaseResponse baseResponse = (BaseResponse) obj;
                return io.reactivex.Observable.fromIterable((Iterable) baseResponse.data);
            case 2:
                Match match = (Match) obj;
                // The start time is a numeric string that is parsed twice: once for the day label
                // with an ordinal and once for the clock label. A non-numeric value throws
                // NumberFormatException and errors the stream.
                String str = match.getStartTime();
                match.setGroupTime(DisplayFormatter.formatDayWithOrdinal(Long.parseLong(str)));
                match.setStartTimestr(DisplayFormatter.formatClockTime(Long.parseLong(str)));
                return match;
            default:
                return NewsAdapterModel.asBaseData((ListArticle) obj);
        }
    }
}
