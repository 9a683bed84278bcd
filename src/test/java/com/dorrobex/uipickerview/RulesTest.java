/*
 * Checks two rules without the module around them. The first is how OpenStyleParam reads the
 * styles JSON: given keys win, missing ones keep their defaults, and null input gives all
 * defaults. The second is how a WheelView turns drags into a selection. The drag helper sends a
 * down, one move and an up, so the move distance is the whole offset.
 */
package com.dorrobex.uipickerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.dorrobex.uipickerview.paramBeen.OpenStyleParam;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void openStyleParamKeysAndDefaults() throws Exception {
        OpenStyleParam p = new OpenStyleParam(new JSONObject("{'navigator':{'h':50,'title':'T'},"
                + "'leftBtn':{'w':60,'marginL':5,'text':'No'},'rightBtn':{'marginR':7,'bg':'#fff'},"
                + "'content':{'size':20,'active':'#f00','inactive':'#0f0','divider':'#00f'}}"));
        // Navigator keys map to height and title, while bg was not given and keeps its default.
        assertEquals(50, p.height);
        assertEquals("T", p.title);
        assertEquals("#969696", p.bg);
        assertEquals(60, p.leftBtnWidth);
        assertEquals(5, p.leftMarginL);
        assertEquals("No", p.leftBtnText);
        assertEquals(7, p.rightMarginR);
        assertEquals("#fff", p.rightBtnBg);
        // The right button's text keeps its default even though other rightBtn keys are set.
        assertEquals("确定", p.rightText);
        assertEquals(20, p.pickerTextSize);
        assertEquals("#f00", p.selectTextColor);
        assertEquals("#0f0", p.normalTextColor);
        assertEquals("#00f", p.lineColor);
        // itemHeight was not given under content and stays at 34.
        assertEquals(34, p.itemHeight);
        // Null styles still build an object, with the navigator height default of 44.
        assertEquals(44, new OpenStyleParam(null).height);
    }

    private static void drag(View v, float dy) {
        // x stays at 10; only y changes, by dy.
        v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        v.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        v.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }

    @Test
    public void wheelWrapsWhenCyclicAndSettlesOnNearestRow() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView w = new WheelView(a);
        w.setItems(Arrays.asList("a", "b", "c"));
        // Cyclic, 13 sp text and 40 px rows.
        w.setStyle(true, 13, 40, Color.RED, Color.GRAY, Color.BLACK);
        // 1.4 rows down brings the row before the first, which is the last
        drag(w, 56);
        // 56/40 = 1.4 rounds to 1, and index(0 - 1) = floorMod(-1, 3) = 2.
        assertEquals(2, w.getSelected());
        // 0.6 rows up moves one on, back round to the first
        drag(w, -24);
        // -24/40 = -0.6 rounds to -1, and index(2 + 1) = 3 mod 3 = 0.
        assertEquals(0, w.getSelected());
        // 0.4 rows keeps the row
        drag(w, 16);
        // 16/40 = 0.4 rounds to 0, so selected stays at 0.
        assertEquals(0, w.getSelected());
    }
}
