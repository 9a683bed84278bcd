/*
 * Exposes a multi-column option picker to script code. open builds the picker once from a JSON
 * array of columns, styles its header and its two buttons from OpenStyleParam, and reports show,
 * submit and cancel events through callBack on that call's context. The inherited fields
 * mOptionsPickerView and rawData are the shared state. The other picker methods act only while
 * mOptionsPickerView is non-null, and close clears both fields so the next open rebuilds
 * everything. Selections are index arrays, which are mapped back to the objects in rawData, one
 * object per column.
 */
package com.dorrobex.uipickerview;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.dorrobex.uipickerview.Utils.MouleUtil;
import com.dorrobex.uipickerview.paramBeen.OpenStyleParam;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class UIPickerViewModule extends BasePickerModule {

    public UIPickerViewModule(UZWebView mWebView) {
        super(mWebView);
    }


    /**
     * Answers success without reading any parameter.
     */
    public void jsmethod_test(final UZModuleContext moduleContext) {

        MouleUtil.succes(moduleContext);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void jsmethod_open(final UZModuleContext moduleContext) {

        // If a picker already exists, it is only shown again, using the animation flag saved by
        // the first open. The datas, styles and checked values in this call are ignored until
        // close clears the picker.
        if (mOptionsPickerView != null) {
            mOptionsPickerView.show(openAnim);
            return;
        }

        openAnim = moduleContext.optBoolean("animation", true);
        param = new OpenStyleParam(moduleContext.optJSONObject("styles"));
        JSONArray datas = moduleContext.optJSONArray("datas");
        if (datas == null) {
            MouleUtil.error(moduleContext, "datas  error");
            return;
        }
        // rawData must be set before parseDatas, and it stays the source that selection indices
        // are mapped back to.
        rawData = datas;

        ArrayList<ArrayList> data = parseDatas();

        mOptionsPickerView = new OptionsPickerView<>(context());//创建插件对象
        mOptionsPickerView.setPicker(data);//添加数据源
        setPickerStyle(moduleContext);

        //取消按钮属性
        mOptionsPickerView.setCancelText(param.leftBtnText);//取消按扭文字
        mOptionsPickerView.setCancelTextColor(UZUtility.parseCssColor(param.leftTextColor));
        mOptionsPickerView.setCancelTextSize(param.leftTextSize);//取消按钮文字大小

        //取消按钮背景图片
        if (param.leftBtnBg.startsWith("widget") || param.leftBtnBg.startsWith("fs") || param.leftBtnBg.startsWith("/")) {
            mOptionsPickerView.setCancleBg(makeRealPath(param.leftBtnBg));
        } else {
            mOptionsPickerView.setCancleBg(param.leftBtnBg);
        }
        // Width, height and margin are given in dip and converted to pixels here. Text sizes are
        // passed unconverted.
        mOptionsPickerView.setCancleRect(UZUtility.dipToPix(param.leftBtnWidth), UZUtility.dipToPix(param.leftBtnHeight), UZUtility.dipToPix(param.leftMarginL));//取消按钮大小

        //确定按钮属性
        mOptionsPickerView.setSubmitText(param.rightText);
        mOptionsPickerView.setSubmitTextColor(UZUtility.parseCssColor(param.rightTextColor));//确定按扭文字颜色
        mOptionsPickerView.setSubmitTextSize(param.rightTextSize);//确定按钮文字大小
        //确定按钮背景图片
        if (param.rightBtnBg.startsWith("widget") || param.rightBtnBg.startsWith("fs") || param.rightBtnBg.startsWith("/")) {
            mOptionsPickerView.setSubmitBg(makeRealPath(param.rightBtnBg));
        } else {
            mOptionsPickerView.setSubmitBg(param.rightBtnBg);
        }

        mOptionsPickerView.setSubmitRect(UZUtility.dipToPix(param.rightBtnWidth), UZUtility.dipToPix(param.rightBtnHeight), UZUtility.dipToPix(param.rightMarginR));//确定按钮大小

        //标题
        mOptionsPickerView.setHeadBackgroundColor(UZUtility.parseCssColor(param.bg));//顶部条背景颜色
        mOptionsPickerView.setHeadHeight(UZUtility.dipToPix(param.height));//顶部条高度
        mOptionsPickerView.setTitle(param.title);
        mOptionsPickerView.setTitleSize(param.titleSize);
        mOptionsPickerView.setTitleColor(UZUtility.parseCssColor(param.titleColor));

        //回调事件
        mOptionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int[] options) {
                JSONArray selectedData = new JSONArray();
                // Each index options[i] picks an object from column i of rawData, read when the
                // event fires, so data swapped in by changeData is used. For rawData
                // [[a,b],[c,d,e]] and options [1,2], the result is [b,e].
                for (int i = 0; i < rawData.length(); i++) {
                    selectedData.put(rawData.optJSONArray(i).optJSONObject(options[i]));
                }
                callBack(moduleContext, "submit", selectedData);
            }

            @Override
            public void onCancle() {
                callBack(moduleContext, "cancle", null);
            }
        });

        //执行动画
        mOptionsPickerView.show(openAnim);

        // The initial selection is applied after the picker is shown, and the checked array is
        // passed to setChecked as given.
        JSONArray checked = moduleContext.optJSONArray("checked");
        if (checked != null) {
            setChecked(checked);
        }
        callBack(moduleContext, "show", null);
    }

    /**
     * Swaps new columns into an open picker. rawData is replaced first, so parseDatas and later
     * index lookups use the new array, and then the styles from this call are applied again.
     */
    public void jsmethod_changeData(final UZModuleContext moduleContext) {

        if (mOptionsPickerView == null) {
            MouleUtil.error(moduleContext, "picer no open");
            return;
        }

        JSONArray datas = moduleContext.optJSONArray("datas");
        if (datas == null) {
            MouleUtil.error(moduleContext, "datas  error");
            return;
        }
        rawData = datas;

        ArrayList<ArrayList> data = parseDatas();

        mOptionsPickerView.setPicker(data);
        setPickerStyle(moduleContext);
        MouleUtil.succes(moduleContext);
    }

    public void jsmethod_hide(final UZModuleContext moduleContext) {

        boolean anim = moduleContext.optBoolean("animation", true);

        // Success is reported whether or not a picker exists; with none, nothing is dismissed.
        if (mOptionsPickerView != null) {
            mOptionsPickerView.dismiss(anim);
        }
        MouleUtil.succes(moduleContext);
    }

    public void jsmethod_show(final UZModuleContext moduleContext) {

        boolean anim = moduleContext.optBoolean("animation", true);

        // Success is reported even when there is no picker to show.
        if (mOptionsPickerView != null) {
            mOptionsPickerView.show(anim);
        }
        MouleUtil.succes(moduleContext);
    }

    public void jsmethod_getChecked(final UZModuleContext moduleContext) {

        if (mOptionsPickerView == null) {
            MouleUtil.error(moduleContext, "picker no open");
            return;
        }
        // Indices are read back from the picker and mapped column by column to rawData objects, as
        // in the submit event. The result is returned under the key checked.
        int[] selected = mOptionsPickerView.getSelectOptions();
        JSONArray checked = new JSONArray();
        for (int i = 0; i < selected.length; i++) {
            checked.put(rawData.optJSONArray(i).optJSONObject(selected[i]));
        }
        HashMap<String, Object> par = new HashMap<>();
        par.put("checked", checked);
        MouleUtil.succes(moduleContext, par, false);
    }

    public void jsmethod_setChecked(final UZModuleContext moduleContext) {

        if (mOptionsPickerView == null) {
            MouleUtil.error(moduleContext, "picker no open");
            return;
        }

        JSONArray checked = moduleContext.optJSONArray("checked");
        // The array must hold one entry per column. A null array or a different count gives
        // dataSize error, and the selection is left as it was.
        if (checked != null && checked.length() == rawData.length()) {
            setChecked(checked);
            MouleUtil.succes(moduleContext);
        } else {
            MouleUtil.error(moduleContext, "dataSize error");
        }
    }

    public void jsmethod_close(final UZModuleContext moduleContext) {
        // Dismissal here is immediate, without animation. Clearing both fields makes changeData,
        // getChecked and setChecked fail until the next open builds a new picker.
        if (mOptionsPickerView != null) {
            mOptionsPickerView.dismiss(false);
        }
        mOptionsPickerView = null;
        rawData = null;

    }

}
