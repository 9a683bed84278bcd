package com.velnelia.zytencentad;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/** The module's shared state (the ads shown per tag) and its answer helpers. */
public class T {
    public static List<ModuleBean> banners = new ArrayList<>();
    public static List<ModuleBean> nativeExpressADs = new ArrayList<>();
    public static List<ModuleBean> nativeExpressAD2s = new ArrayList<>();

    /** The entry with that tag, or null. */
    public static ModuleBean getItemForKey(List<ModuleBean> list, String tag) {
        for (ModuleBean moduleBean : list) {
            if (moduleBean.getTag().equals(tag)) {
                return moduleBean;
            }
        }
        return null;
    }

    /** The object, or an empty one for null. */
    public static JSONObject ConversionJSON(JSONObject json) {
        return json == null ? new JSONObject() : json;
    }

    /** Answers and ends the call. */
    public static void moduleCallBack(UZModuleContext moduleContext, boolean status, String msg) {
        moduleCallBack(moduleContext, status, msg, true);
    }

    public static void moduleCallBack(UZModuleContext moduleContext, boolean status, String msg, boolean delete) {
        moduleCallBack(moduleContext, status, msg, null, delete);
    }

    /**
     * Answers {"status", "msg"} plus ret's fields, read now. A false status answers as an error,
     * with the same object as ret and err.
     */
    public static void moduleCallBack(UZModuleContext moduleContext, boolean status, String msg, JSONObject ret, boolean delete) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", status);
            result.put("msg", msg);
            if (ret != null) {
                for (Iterator<String> keys = ret.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    result.put(key, ret.get(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (status) {
            moduleContext.success(result, delete);
        } else {
            moduleContext.error(result, result, delete);
        }
    }
}
