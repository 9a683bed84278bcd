/*
 * Holds the picker's style settings. They start from fixed defaults, and any of them can be
 * overridden from an optional styles JSON object with navigator, leftBtn, rightBtn and content
 * sections. A null object or a missing section leaves the matching defaults untouched. Each
 * missing key keeps its own default.
 */
package com.dorrobex.uipickerview.paramBeen;

import org.json.JSONObject;

public class OpenStyleParam {
    /**
     * Navigator bar: the height is in dip and converted by the module, colors are CSS strings, and
     * the title has a size and a text.
     */
    public int     height          = 44;
    public String bg            = "#969696";
   public int     titleSize       = 13;
    public String  titleColor      = "#121212";
    public String title          = "title";

    /**
     * Cancel button: size and left margin in dip, a background that may be a color or an image
     * path, and the text style and label.
     */
    public int     leftBtnWidth    = 50;
    public int     leftBtnHeight   = 34;
    public int     leftMarginL     = 10;
    public String  leftBtnBg       = "#969696";
    public int     leftTextSize    = 13;
    public String  leftTextColor   = "#121212";
    public String  leftBtnText     = "取消";

    /**
     * Confirm button, laid out like the cancel button but with a right margin.
     */
    public int     rightBtnWidth   = 50;
    public int     rightBtnHeight  = 34;
    public int     rightMarginR    = 10;
    public String  rightBtnBg      = "#969696";
    public int     rightTextSize   = 13;
    public String  rightTextColor  = "#121212";
    public String  rightText       = "确定";

    /**
     * Content wheel: row height, background, text size, colors for the selected and other rows,
     * and the divider color.
     */
    public int     itemHeight      = 34;
    public String  pickerBg        = "#969696";
    public int     pickerTextSize  = 13;
    public String  selectTextColor = "#121212";
    public String  normalTextColor = "#121212";
    public String  lineColor       = "#0D0D0D";

    public OpenStyleParam(JSONObject style) {
        if(style==null){
            return;
        }

        JSONObject navigator=style.optJSONObject("navigator");
        JSONObject leftBtn=style.optJSONObject("leftBtn");
        JSONObject rightBtn=style.optJSONObject("rightBtn");
        JSONObject content=style.optJSONObject("content");
        if (navigator!=null){
            // optInt falls back to the current value when the key is missing or not a number. It
            // accepts numeric strings, so "50" gives 50.
            height=navigator.optInt("h",height);
            bg=navigator.optString("bg",bg);
            titleSize=navigator.optInt("titleSize",titleSize);
            titleColor=navigator.optString("titleColor",titleColor);
            title=navigator.optString("title",title);
        }

        if (leftBtn!=null){
            leftBtnWidth=leftBtn.optInt("w",leftBtnWidth);
            leftBtnHeight=leftBtn.optInt("h",leftBtnHeight);
            // The margin key differs by side: marginL here, marginR in rightBtn. The other keys
            // are the same for both buttons.
            leftMarginL=leftBtn.optInt("marginL",leftMarginL);
            leftBtnBg=leftBtn.optString("bg",leftBtnBg);
            leftTextColor=leftBtn.optString("textColor",leftTextColor);
            leftTextSize=leftBtn.optInt("textSize",leftTextSize);
            leftBtnText=leftBtn.optString("text",leftBtnText);
        }

        if (rightBtn!=null){
            rightBtnWidth=rightBtn.optInt("w",rightBtnWidth);
            rightBtnHeight=rightBtn.optInt("h",rightBtnHeight);
            rightMarginR=rightBtn.optInt("marginR",rightMarginR);
            rightBtnBg=rightBtn.optString("bg",rightBtnBg);
            rightTextColor=rightBtn.optString("textColor",rightTextColor);
            rightTextSize=rightBtn.optInt("textSize",rightTextSize);
            rightText=rightBtn.optString("text",rightText);
        }

        if (content!=null){
            itemHeight=content.optInt("h",itemHeight);
            pickerBg=content.optString("bg",pickerBg);
            // In content, the keys size, active, inactive and divider set the text size, the
            // selected color, the unselected color and the divider color.
            pickerTextSize=content.optInt("size",pickerTextSize);
            selectTextColor=content.optString("active",selectTextColor);
            normalTextColor=content.optString("inactive",normalTextColor);
            lineColor=content.optString("divider",lineColor);
        }
    }
}
