/*
 * Sends the answers to module calls. success replies with the given entries plus status true, and
 * error replies with status false and the message in a separate err object {"msg": msg}. The
 * no-argument success and error both pass true for delete.
 */
package com.dorrobex.uipickerview.Utils;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers to a module call: status plus the given entries.
 */
public class MouleUtil {

    public static void succes(UZModuleContext uzModuleContext) {
        succes(uzModuleContext, new HashMap<String, Object>(), true);
    }

    public static void succes(UZModuleContext uzModuleContext, HashMap<String, Object> par, boolean delete) {
        // A status entry already in par is overwritten with true.
        JSONObject ret = new JSONObject(par);
        try {
            ret.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uzModuleContext.success(ret, delete);
    }

    public static void error(UZModuleContext uzModuleContext, String msg) {
        JSONObject ret = new JSONObject();
        JSONObject err = new JSONObject();
        try {
            ret.put("status", false);
            err.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uzModuleContext.error(ret, err, true);
    }
}
