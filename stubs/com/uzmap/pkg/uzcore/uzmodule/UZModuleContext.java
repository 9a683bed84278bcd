// Stand-in for the hybrid-app engine's call context: the call's JSON parameters and its answers.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class UZModuleContext {

    /** Whatever the host wants done with the answers (the example prints them). */
    public interface Answer {
        void answer(UZModuleContext context, boolean success, JSONObject ret, JSONObject err);
    }

    private final JSONObject params;
    private final Context context;
    private final Answer answer;
    private boolean ended;

    public UZModuleContext(JSONObject params, Context context, Answer answer) {
        this.params = params;
        this.context = context;
        this.answer = answer;
    }

    public Context getContext() {
        return context;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public String optString(String name, String fallback) {
        return params.optString(name, fallback);
    }

    public int optInt(String name, int fallback) {
        return params.optInt(name, fallback);
    }

    public boolean optBoolean(String name, boolean fallback) {
        return params.optBoolean(name, fallback);
    }

    public JSONObject optJSONObject(String name) {
        return params.optJSONObject(name);
    }

    public JSONArray optJSONArray(String name) {
        return params.optJSONArray(name);
    }

    /** delete true ends the call; false keeps it open for more answers. */
    public void success(JSONObject ret, boolean delete) {
        reply(true, ret, null, delete);
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        reply(false, ret, err, delete);
    }

    /** Ends the call with no answer. */
    public void interrupt() {
        ended = true;
    }

    public boolean isEnded() {
        return ended;
    }

    private void reply(boolean success, JSONObject ret, JSONObject err, boolean delete) {
        if (ended) {
            return;
        }
        ended = delete;
        answer.answer(this, success, ret, err);
    }
}
