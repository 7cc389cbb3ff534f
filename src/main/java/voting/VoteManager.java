/*
 * Sends a vote as a JSON body with voteId and optionId on the io scheduler. A reply with bizCode
 * 10000 and data is posted as a VoteEvent on RxEventBus; errors and all other replies are dropped.
 */
package voting;

import com.fentedex.common.network.ApiClient;
import com.fentedex.news.network.ApiService;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.event.VoteEvent;
import com.fentedex.common.utils.RxEventBus;
import io.reactivex.schedulers.Schedulers;

/**
 * Casts a vote from a feed card. The server's updated vote is posted as a VoteEvent, so every list
 * showing that vote redraws it; a failed vote changes nothing.
 */
public final class VoteManager {

    public static volatile VoteManager instance;

    public void vote(String voteId, String optionId) {
        JSONObject body = new JSONObject();
        try {
            body.put("voteId", voteId);
            body.put("optionId", optionId);
        } catch (JSONException e) {
            // If the body cannot be built, nothing is sent and no event is posted.
            return;
        }
        // The subscription is not kept, so the request runs to its end even after the calling
        // screen closes. With no observeOn, the callback runs on an io thread.
        ApiClient.create(ApiService.class).vote(body.toString())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // Each check guards the next: a null reply, another bizCode or missing data
                    // posts nothing, so lists keep showing the vote they had.
                    if (response != null && response.bizCode == 10000 && response.data != null) {
                        RxEventBus.getInstance().post(new VoteEvent(response.data));
                    }
                }, error -> { });
    }
}
