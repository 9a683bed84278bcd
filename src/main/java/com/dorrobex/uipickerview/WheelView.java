/*
 * Draws one column of text rows and turns vertical drags into a new selected index. setStyle has
 * to be called before layout, because the measured height is five rows of itemHeight, and with
 * itemHeight 0 the view is zero tall. onDraw paints the selected row and its neighbours shifted by
 * the live drag offset. On release onTouchEvent rounds the offset to whole rows and moves
 * selected, wrapping or clamping it through index.
 */
package com.dorrobex.uipickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One picker column: the selected row sits centred between two lines, a drag moves the rows and
 * release settles on the nearest one.
 */
public class WheelView extends View {

    /** Rows shown at once. */
    private static final int VISIBLE = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    /**
     * Index into items: setItems resets it to 0, and setSelected stores it unchecked.
     */
    private int selected;
    /** Drag distance in px since the finger went down. */
    private float offset;
    private float lastY;

    private boolean cyclic;
    private int itemHeight;
    private int selectColor;
    private int normalColor;
    private int lineColor;

    public WheelView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        this.items = items;
        selected = 0;
        invalidate();
    }

    public void setStyle(boolean cyclic, float textSize, int itemHeight, int selectColor, int normalColor, int lineColor) {
        this.cyclic = cyclic;
        // textSize is in sp and is turned into px for the paint, so 13 sp becomes 26 px at a scale
        // of 2.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
        this.itemHeight = itemHeight;
        this.selectColor = selectColor;
        this.normalColor = normalColor;
        this.lineColor = lineColor;
        requestLayout();
        invalidate();
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        invalidate();
    }

    /** Wraps round when cyclic, else stops at the ends. */
    private int index(int i) {
        if (cyclic && !items.isEmpty()) {
            // floorMod keeps negatives in range: with three items, -1 maps to 2 and 3 maps to 0.
            return Math.floorMod(i, items.size());
        }
        // Without wrapping the index is clamped to 0..size-1, so -2 gives 0 and 7 gives 2 with
        // three items.
        return Math.max(0, Math.min(i, items.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // top is the y of the upper line of the centre band, which places the band in the middle
        // of the view.
        float top = (getHeight() - itemHeight) / 2f;
        // Runs from -3 to +3, one row more on each side than the five visible, so rows sliding in
        // during a drag are already drawn.
        for (int i = -VISIBLE / 2 - 1; i <= VISIBLE / 2 + 1; i++) {
            // Without wrapping, rows past the ends are skipped rather than clamped, so the first
            // item has empty space above it.
            int row = cyclic ? index(selected + i) : selected + i;
            if (row < 0 || row >= items.size()) {
                continue;
            }
            float y = top + i * itemHeight + offset;
            // A row takes the selected colour while its top is within half a row of the band, so
            // the colour follows the finger.
            paint.setColor(Math.abs(y - top) < itemHeight / 2f ? selectColor : normalColor);
            // Centres the text in its row; ascent is negative, so itemHeight 40, ascent -20 and
            // descent 5 put the baseline 27.5 px below the row top.
            canvas.drawText(items.get(row), getWidth() / 2f, y + (itemHeight - paint.ascent() - paint.descent()) / 2f, paint);
        }
        paint.setColor(lineColor);
        canvas.drawLine(0, top, getWidth(), top, paint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset adds up over every move since the down and is cleared only on up or
                // cancel.
                offset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging down brings earlier rows to the centre.
                selected = index(selected - Math.round(offset / itemHeight));
                // The offset has just been turned into rows: with itemHeight 40, an offset of 56
                // is round(1.4) = 1 row back.
                offset = 0;
                invalidate();
                break;
        }
        // Returning true for every event keeps the move and up events coming after the down.
        return true;
    }
}
