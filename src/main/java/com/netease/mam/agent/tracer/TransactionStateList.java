/*
 * Holds the TransactionStates of one redirect chain in order and links them together. Links are
 * made either as object references through setRedirectionState or as nested JSON objects under the
 * redirection key. Both walks start at the first entry and attach each entry to the one before it.
 */
package com.netease.mam.agent.tracer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionStateList implements JSONSerializable {
    public List<TransactionState> lists;

    public TransactionStateList() {
        lists = new ArrayList<TransactionState>();
    }

    public TransactionStateList(List<TransactionState> trans) {
        lists = new ArrayList<TransactionState>(trans);
    }

    public void addState(TransactionState state) {
        lists.add(state);
    }

    /*
     * 将重定向的链依次串联起来，返回第一个TransactionState
     */
    public TransactionState buildRedirectGroupState() {
        // An empty list makes get(0) throw. The chain stops at the first null entry, and the last
        // entry is left off when its status is 301 or 302. For example, with A, B and C where C is
        // 302, the result is A→B and A is returned.
        TransactionState transactionState = lists.get(0);
        TransactionState lastState = lists.get(lists.size() - 1);
        if (lists.size() > 1) {
            TransactionState curState = transactionState;
            for (int index = 1; index < lists.size(); index++) {
                TransactionState tempState = lists.get(index);
                if (tempState == null) {
                    break;
                }
                if (index == lists.size() - 1 && (lastState.getStatusCode() == 301 || lastState.getStatusCode() == 302)) {
                    break;
                }
                curState.setRedirectionState(tempState);
                curState = tempState;
            }
        }
        return transactionState;
    }

    public List<TransactionState> getLists() {
        return lists;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // An empty list gives null. Each later state's JSON is nested inside the previous one
        // under the redirection key, and a null JSON ends the nesting. Unlike
        // buildRedirectGroupState, a final 301 or 302 entry is still included.
        JSONObject jsonObject = null;
        if (lists.isEmpty()) {
            return jsonObject;
        }
        jsonObject = lists.get(0).toJSONObject();
        if (lists.size() > 1) {
            JSONObject temp = jsonObject;
            for (int index = 1; index < lists.size(); index++) {
                TransactionState tempState = lists.get(index);
                JSONObject tJsonObject = tempState.toJSONObject();
                if (tJsonObject == null) {
                    break;
                }
                temp.put(TransactionState.getJsonKey("redirection"), tJsonObject);
                temp = tJsonObject;
            }
        }
        return jsonObject;
    }
}
