/*
 * Turns a match timeline response from a Retrofit call into the rows of the fragment's timeline
 * adapter. Any result is dropped when the call was cancelled or the host is detached, gone or
 * finishing. For a "Fixture" or "Uncertain" status the request simply finishes. Otherwise each
 * minute's home and away events are filtered and merged by the fragment, then paired side by side
 * into TimelineItemData rows and appended to the fragment's timelineEvents. Marker rows frame
 * those rows depending on whether the match is "Playing" or "Played". Unusable responses fall
 * through to onFailure, which shows the error page.
 */
package app.football.callback;

import android.app.Activity;
import android.view.View;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.football.adapter.TimelineAdapter;
import com.fentedex.news.football.data.Timeline;
import com.fentedex.news.football.data.TimelineBean;
import com.fentedex.news.football.data.TimelineItemData;
import com.fentedex.news.football.data.TimelineModel;
import com.fentedex.news.football.fragment.TimelineFragment;
import com.fentedex.news.football.loadsir.TimelineErrorCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TimelineResponseCallback implements Callback<BaseResponse<TimelineModel>> {
    /**
     * Host whose views, adapter, timelineEvents list and cachedKey this callback reads and writes.
     */
    public final TimelineFragment fragment;

    public TimelineResponseCallback(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<BaseResponse<TimelineModel>> call, Throwable t) {
        // Failure stays silent when the host can no longer show it or the call was cancelled;
        // onResponse also calls this with a null throwable.
        if (fragment.hostActivity == null || fragment.isDetached() || fragment.hostActivity.isFinishing() || call.isCanceled()) {
            return;
        }
        fragment.loadService.showCallback(TimelineErrorCallback.class);
        // 8 is View.GONE, the same value the success path uses to hide the bottom image.
        fragment.bottomImageLayout.setVisibility(8);
    }

    @Override
    public final void onResponse(Call<BaseResponse<TimelineModel>> call, Response<BaseResponse<TimelineModel>> response) {
        if (call.isCanceled()) {
            return;
        }
        if (fragment.isDetached()) {
            return;
        }
        Activity activity = fragment.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The success page and the end of refresh are applied before the body is checked, so a bad
        // body first shows success, then onFailure swaps in the error page.
        fragment.loadService.showSuccess();
        fragment.refreshLayout.finishRefresh();
        if (response.isSuccessful() && response.body() != null) {
            BaseResponse<TimelineModel> baseResponse = response.body();
            if (baseResponse.bizCode == 10000 && baseResponse.data != null) {
                TimelineModel data = baseResponse.data;
                // The match status is kept on the fragment and decides below which marker rows
                // frame the list.
                fragment.cachedKey = data.getMatchStatus();
                // For a "Fixture" or "Uncertain" status the events are not read at all: the
                // request is finished and the bottom image hidden, with the list untouched.
                if (fragment.cachedKey.equals("Fixture") || fragment.cachedKey.equals("Uncertain")) {
                    TimelineFragment.onRequestFinished(fragment);
                    fragment.bottomImageLayout.setVisibility(View.GONE);
                    return;
                }
                // getEvents must not return null here; an empty list skips straight to finishing
                // the request further down.
                List<Timeline> eventsList = data.getEvents();
                if (eventsList.size() > 0) {
                    // Collections.sort uses Timeline's natural ordering, so Timeline must
                    // implement Comparable; this orders the minute groups before they are
                    // flattened into rows.
                    Collections.sort(eventsList);
                    // Rows are appended to the fragment's existing list, not to a new one, so rows
                    // already in it stay.
                    ArrayList<TimelineBean> sourceList = fragment.timelineEvents;
                    for (Timeline timeline : eventsList) {
                        if (timeline != null) {
                            // Each side is first filtered by the fragment to events with icons,
                            // then merged per player, and the results replace the timeline's own
                            // lists.
                            timeline.setHomeEvents(TimelineFragment.mergePlayerEvents(fragment, TimelineFragment.filterEventsWithIcons(fragment, timeline.getHomeEvents())));
                            timeline.setAwayEvents(TimelineFragment.mergePlayerEvents(fragment, TimelineFragment.filterEventsWithIcons(fragment, timeline.getAwayEvents())));
                            ArrayList<Timeline.Events> homeEvents = timeline.getHomeEvents();
                            ArrayList<Timeline.Events> awayEvents = timeline.getAwayEvents();
                            // One row per index up to the longer side: 3 home events and 1 away
                            // event give 3 rows, with away fields set only on the first.
                            int size = Math.max(homeEvents.size(), awayEvents.size());
                            List<TimelineItemData> targetList = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                TimelineItemData itemData = new TimelineItemData();
                                itemData.setMinute(timeline.getMinute());
                                targetList.add(itemData);
                            }
                            for (int i = 0; i < homeEvents.size(); i++) {
                                TimelineItemData item = targetList.get(i);
                                Timeline.Events eventsBean = homeEvents.get(i);
                                item.setHomeEventDesc(eventsBean.getEventDesc());
                                if (eventsBean.getEventDesc() != null && eventsBean.getEventDesc().equals("PlayerIn")) {
                                    // For a substitution the person string holds two names split
                                    // at the first "000": with "PlayerIn" the part before goes to
                                    // playerOut and the part after to playerIn, so "A000B" gives
                                    // out A and in B. The string must contain "000", since indexOf
                                    // returns -1 otherwise and substring(0, -1) throws.
                                    item.setHomePlayerOut(eventsBean.getPerson().substring(0, eventsBean.getPerson().indexOf("000")));
                                    item.setHomePlayerIn(eventsBean.getPerson().substring(eventsBean.getPerson().indexOf("000") + 3, eventsBean.getPerson().length()));
                                } else if (eventsBean.getEventDesc() != null && eventsBean.getEventDesc().equals("PlayerOut")) {
                                    // "PlayerOut" swaps the two halves: the part before "000"
                                    // becomes playerIn and the part after becomes playerOut.
                                    item.setHomePlayerIn(eventsBean.getPerson().substring(0, eventsBean.getPerson().indexOf("000")));
                                    item.setHomePlayerOut(eventsBean.getPerson().substring(eventsBean.getPerson().indexOf("000") + 3, eventsBean.getPerson().length()));
                                } else {
                                    // Any other event, including a null description, keeps the
                                    // person string whole.
                                    item.setHomePlayerNormal(eventsBean.getPerson());
                                }
                            }
                            for (int i = 0; i < awayEvents.size(); i++) {
                                TimelineItemData item = targetList.get(i);
                                Timeline.Events eventsBean = awayEvents.get(i);
                                // The away side fills the same rows by index, following the same
                                // rules as the home side.
                                item.setAwayEventDesc(eventsBean.getEventDesc());
                                if (eventsBean.getEventDesc() != null && eventsBean.getEventDesc().equals("PlayerIn")) {
                                    item.setAwayPlayerOut(eventsBean.getPerson().substring(0, eventsBean.getPerson().indexOf("000")));
                                    item.setAwayPlayerIn(eventsBean.getPerson().substring(eventsBean.getPerson().indexOf("000") + 3, eventsBean.getPerson().length()));
                                } else if (eventsBean.getEventDesc() != null && eventsBean.getEventDesc().equals("PlayerOut")) {
                                    item.setAwayPlayerIn(eventsBean.getPerson().substring(0, eventsBean.getPerson().indexOf("000")));
                                    item.setAwayPlayerOut(eventsBean.getPerson().substring(eventsBean.getPerson().indexOf("000") + 3, eventsBean.getPerson().length()));
                                } else {
                                    item.setAwayPlayerNormal(eventsBean.getPerson());
                                }
                            }
                            // The first row of each minute gets type 3 and the rest type 5, so a
                            // minute with 3 rows adds types 3, 5, 5.
                            boolean first = true;
                            for (TimelineItemData data1 : targetList) {
                                TimelineBean<TimelineItemData> content = new TimelineBean<>();
                                content.data = data1;
                                if (first) {
                                    content.type = 3;
                                    first = false;
                                } else {
                                    content.type = 5;
                                }
                                sourceList.add(content);
                            }
                        }
                    }
                    // A "Playing" match gets a type 0 row appended at the end and a type 8 row
                    // inserted at position 0, so rows 3, 5 become 8, 3, 5, 0.
                    if (fragment.cachedKey.equals("Playing")) {
                        TimelineBean<Integer> loadingContent = new TimelineBean<>();
                        loadingContent.data = 0;
                        loadingContent.type = 0;
                        sourceList.add(sourceList.size(), loadingContent);
                        TimelineBean<Integer> startContent = new TimelineBean<>();
                        startContent.data = 8;
                        startContent.type = 8;
                        sourceList.add(0, startContent);
                    }
                    // A "Played" match gets a type 2 row at the start and a type 0 row at the end,
                    // so rows 3, 5 become 2, 3, 5, 0; any other status adds no markers.
                    if (fragment.cachedKey.equals("Played")) {
                        TimelineBean<Integer> endContent = new TimelineBean<>();
                        endContent.data = 2;
                        endContent.type = 2;
                        sourceList.add(0, endContent);
                        TimelineBean<Integer> loadingContent = new TimelineBean<>();
                        loadingContent.data = 0;
                        loadingContent.type = 0;
                        sourceList.add(sourceList.size(), loadingContent);
                    }
                    // The list can be empty only if no minute produced rows and no marker was
                    // added.
                    if (sourceList.isEmpty()) {
                        TimelineFragment.onRequestFinished(fragment);
                        return;
                    } else {
                        if (sourceList != null) {
                            // The adapter's item list is cleared and refilled from timelineEvents,
                            // then redrawn in full.
                            fragment.timelineAdapter.items.clear();
                            fragment.timelineAdapter.items.addAll(sourceList);
                        } else {
                            fragment.timelineAdapter.getClass();
                        }
                        fragment.timelineAdapter.notifyDataSetChanged();
                        // Posted to the recycler view's message queue, so the task runs on the
                        // main thread after this method returns.
                        fragment.timelineRecycler.post(new androidx.lifecycle.FailureLogOrBottomImageTask(this, 3));
                        return;
                    }
                }
                // Reached when the events list is empty: the request finishes and the bottom image
                // is hidden, as for a fixture.
                TimelineFragment.onRequestFinished(fragment);
                fragment.bottomImageLayout.setVisibility(View.GONE);
                return;
            }
        }
        // A non-2xx code, a null body, a bizCode other than 10000 or null data all end here and
        // are handled as a failure with no throwable.
        onFailure(call, null);
    }
}
