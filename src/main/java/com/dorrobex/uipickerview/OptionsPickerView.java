/*
 * Builds and runs a bottom-sheet picker. The constructor inflates the sheet into the Activity's
 * content frame without attaching it, show adds it and slides it up, and dismiss slides it down
 * and removes it. setPicker makes one WheelView per data column. The wheel style setters store
 * their value in fields and push all of them to every current wheel, so style and data may be set
 * in either order. Submit hands each wheel's selected index to the listener and cancel calls
 * onCancle, and both then dismiss with animation.
 */
package com.dorrobex.uipickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker sheet: a top bar with cancel, title and submit over one wheel per column, shown at
 * the bottom of the Activity's content on a dim overlay.
 */
public class OptionsPickerView<T> {

    /**
     * Length in milliseconds of both the slide in and the slide out.
     */
    private static final int DURATION = 300;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int[] options);

        /**
         * Called when cancel is tapped, just before the sheet starts to dismiss.
         */
        void onCancle();
    }

    private final Context context;
    private final ViewGroup decorView;
    private final ViewGroup rootView;
    private final ViewGroup contentContainer;
    private final View headView;
    private final TextView btnCancel;
    private final TextView btnSubmit;
    private final TextView tvTitle;
    private final LinearLayout optionspicker;
    private final List<WheelView> wheels = new ArrayList<>();
    private OnOptionsSelectListener listener;

    // Wheel style, kept so that wheels made later get it too
    private boolean cyclic;
    private float textSize;
    private int itemHeight;
    private int selectColor;
    private int normalColor;
    private int lineColor;

    public OptionsPickerView(Context context) {
        this.context = context;
        // The context must be an Activity, because the sheet hangs off its android.R.id.content
        // frame.
        decorView = ((Activity) context).findViewById(android.R.id.content);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot false the sheet gets layout params from the content frame, but only
        // show puts it on screen.
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_basepickerview, decorView, false);
        contentContainer = rootView.findViewById(R.id.content_container);
        inflater.inflate(R.layout.pickerview_options, contentContainer, true);
        headView = rootView.findViewById(R.id.rlt_head_view);
        btnCancel = rootView.findViewById(R.id.btnCancel);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        optionspicker = rootView.findViewById(R.id.optionspicker);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must have been set before a tap reaches here, and it gets the indexes
                // before the dismiss starts.
                listener.onOptionsSelect(getSelectOptions());
                dismiss(true);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancle();
                dismiss(true);
            }
        });
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show(boolean anim) {
        // Cancels a running dismiss, so its removal does not happen.
        contentContainer.animate().cancel();
        // A second show does not add the sheet twice; it only restarts the slide.
        if (rootView.getParent() == null) {
            decorView.addView(rootView);
        }
        // With anim the container starts one full screen height below its place and slides to 0
        // over 300 ms; without anim it sits in place at once.
        contentContainer.setTranslationY(anim ? context.getResources().getDisplayMetrics().heightPixels : 0);
        if (anim) {
            contentContainer.animate().translationY(0).setDuration(DURATION);
        }
    }

    public void dismiss(boolean anim) {
        contentContainer.animate().cancel();
        if (!anim) {
            decorView.removeView(rootView);
            return;
        }
        // Slides down one screen height, and the sheet is taken out of the window only when the
        // slide ends.
        contentContainer.animate().translationY(context.getResources().getDisplayMetrics().heightPixels)
                .setDuration(DURATION).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        decorView.removeView(rootView);
                    }
                });
    }

    /** One wheel per column. */
    public void setPicker(ArrayList<ArrayList> data) {
        // Old wheels are dropped, so a later call replaces the columns: three columns after two
        // gives three wheels.
        optionspicker.removeAllViews();
        wheels.clear();
        for (ArrayList column : data) {
            WheelView wheel = new WheelView(context);
            wheel.setItems(column);
            wheels.add(wheel);
            // Zero width with weight 1 shares the row width evenly among the columns.
            optionspicker.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // New wheels get the stored style here, because setItems alone leaves them unstyled.
        applyStyle();
    }

    public void setSelectOptions(List<Integer> options) {
        // Indexes beyond the wheel count are ignored, and a short list leaves the later wheels as
        // they are; the values themselves are not range-checked here.
        for (int i = 0; i < options.size() && i < wheels.size(); i++) {
            wheels.get(i).setSelected(options.get(i));
        }
    }

    public int[] getSelectOptions() {
        // One entry per wheel in column order; with no columns the array is empty.
        int[] options = new int[wheels.size()];
        for (int i = 0; i < options.length; i++) {
            options[i] = wheels.get(i).getSelected();
        }
        return options;
    }

    private void applyStyle() {
        // Every setter resends all six values, so any not set yet go out as 0 or false.
        for (WheelView wheel : wheels) {
            wheel.setStyle(cyclic, textSize, itemHeight, selectColor, normalColor, lineColor);
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        applyStyle();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        applyStyle();
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        applyStyle();
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        applyStyle();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        applyStyle();
    }

    public void setPickerLineColor(int lineColor) {
        this.lineColor = lineColor;
        applyStyle();
    }

    public void setPickerBackGround(int color) {
        optionspicker.setBackgroundColor(color);
    }

    // 顶部条
    public void setHeadBackgroundColor(int color) {
        headView.setBackgroundColor(color);
    }

    public void setHeadHeight(int height) {
        // Changes the existing layout params in place, then asks for a new layout so the height
        // takes effect.
        headView.getLayoutParams().height = height;
        headView.requestLayout();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleSize(float size) {
        tvTitle.setTextSize(size);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    // 取消按钮
    public void setCancelText(String text) {
        btnCancel.setText(text);
    }

    public void setCancelTextColor(int color) {
        btnCancel.setTextColor(color);
    }

    public void setCancelTextSize(float size) {
        btnCancel.setTextSize(size);
    }

    public void setCancleBg(String bg) {
        setBg(btnCancel, bg);
    }

    public void setCancleRect(int width, int height, int marginLeft) {
        // Cancel only gets a left margin, and its right margin is reset to 0; submit mirrors this
        // on the other side.
        setRect(btnCancel, width, height, marginLeft, 0);
    }

    // 确定按钮
    public void setSubmitText(String text) {
        btnSubmit.setText(text);
    }

    public void setSubmitTextColor(int color) {
        btnSubmit.setTextColor(color);
    }

    public void setSubmitTextSize(float size) {
        btnSubmit.setTextSize(size);
    }

    public void setSubmitBg(String bg) {
        setBg(btnSubmit, bg);
    }

    public void setSubmitRect(int width, int height, int marginRight) {
        setRect(btnSubmit, width, height, 0, marginRight);
    }

    /** An existing file's path is an image, anything else a CSS colour. */
    private void setBg(View view, String bg) {
        // A value naming an existing file is drawn as a bitmap; "#fff" names no file and is parsed
        // as a colour.
        if (new File(bg).isFile()) {
            view.setBackground(new BitmapDrawable(context.getResources(), bg));
        } else {
            view.setBackgroundColor(UZUtility.parseCssColor(bg));
        }
    }

    private void setRect(View view, int width, int height, int marginLeft, int marginRight) {
        // Relies on the buttons' layout params from the inflated header being margin params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        params.leftMargin = marginLeft;
        params.rightMargin = marginRight;
        view.setLayoutParams(params);
    }
}
