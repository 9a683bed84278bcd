/*
 * Base for picker modules. It holds the options picker view, the style parameters and the raw JSON
 * columns from which display texts and initial selections are derived, and it reports picker
 * events back through the module context. parseDatas and setChecked both read rawData, so it must
 * be set before either is called. setChecked and setPickerStyle also need mOptionsPickerView to
 * exist. onClean drops both references.
 */
package com.dorrobex.uipickerview;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorrobex.uipickerview.Utils.MouleUtil;
import com.dorrobex.uipickerview.paramBeen.OpenStyleParam;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class BasePickerModule extends UZModule {


    /**
     * 打开的动画
     */
    public static boolean openAnim = true;

    /**
     *  dialog
     */
    protected OptionsPickerView mOptionsPickerView;

    protected OpenStyleParam param = new OpenStyleParam(null);
    /**
     * dom里写入的带text的数据源
     */
    protected JSONArray rawData;

    public BasePickerModule(UZWebView webView) {
        super(webView);
    }

    @Override
    protected void onClean() {
        super.onClean();

        // After cleanup, rawData and the view must be set again before the parsing or selection
        // methods run.
        mOptionsPickerView=null;
        rawData=null;
    }

    @NonNull
    protected ArrayList<ArrayList> parseDatas() {
        ArrayList<ArrayList> data=new ArrayList<>();
        for (int i = 0; i < rawData.length(); i++) {
            JSONArray arr=rawData.optJSONArray(i);
            ArrayList<String> list=new ArrayList<>();
            if(arr!=null){
                for (int j = 0; j < arr.length(); j++) {
                    list.add(arr.optJSONObject(j).optString("text"));
                }
                data.add(list);
            }
        }
        return data;
    }

    /**
     * checked[i] is matched against rawData column i by position, unlike parseDatas, which drops
     * non-array entries. So the two stay aligned only when every entry is an array. With checked
     * ["b"] and column [{id:a},{id:b}], row 1 is selected.
     */
    protected void setChecked(JSONArray checked) {
        List<Integer> selectedList=new ArrayList<>();
        for (int i = 0; i < checked.length(); i++) {
            String id = checked.optString(i);

            JSONArray dataArray=rawData.optJSONArray(i);
            // A column whose id matches no row keeps its place in the list, on its first row.
            int selected = 0;
            if(dataArray!=null){

                for (int j = 0; j < dataArray.length(); j++) {
                    if (TextUtils.equals(id, dataArray.optJSONObject(j).optString("id"))) {
                        selected = j;
                        // The first matching row wins when ids repeat.
                        break;

                    }
                }
            }
            selectedList.add(selected);
        }
        mOptionsPickerView.setSelectOptions(selectedList);
    }

    protected void setPickerStyle(UZModuleContext uzModuleContext) {

        // Cyclic scrolling is on unless the caller passes false.
        mOptionsPickerView.setCyclic(uzModuleContext.optBoolean("cyclic",true));
        mOptionsPickerView.setTextSize(param.pickerTextSize);
        // The item height is given in dp and converted to pixels, and the colors are parsed from
        // CSS color strings.
        mOptionsPickerView.setItemHeight(UZUtility.dipToPix(param.itemHeight));
        mOptionsPickerView.setSelectColor(UZUtility.parseCssColor(param.selectTextColor));
        mOptionsPickerView.setNormalColor(UZUtility.parseCssColor(param.normalTextColor));
        mOptionsPickerView.setPickerLineColor(UZUtility.parseCssColor(param.lineColor));
        mOptionsPickerView.setPickerBackGround(UZUtility.parseCssColor(param.pickerBg));
    }

    protected void callBack(UZModuleContext uzModuleContext, String type, JSONArray selected) {
        HashMap<String, Object> par=new HashMap<>();

        par.put("evenType",type);
        // The selected key is left out entirely when there is no selection.
        if(selected!=null){
            par.put("selected", selected);
        }

        MouleUtil.succes(uzModuleContext,par,false);
    }
}
