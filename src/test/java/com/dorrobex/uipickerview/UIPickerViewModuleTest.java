/*
 * Runs the picker module's jsmethod calls against a real Activity under Robolectric and checks
 * what each call answered. Every call gets a fresh context that records the ret of a success or
 * the err of an error into answers. last idles the main looper first, so answers posted there are
 * in, and returns the newest one as a JSON string. The tests cover open, submit, cancel, hide,
 * show, close, changeData, getChecked and setChecked. They also cover the messages given when the
 * picker is not open or the data is wrong.
 */
package com.dorrobex.uipickerview;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UIPickerViewModuleTest {

    /**
     * Two columns, of three rows and then two, each row an id and a text.
     */
    private static final String DATAS = "'datas':[[{'id':'a','text':'A'},{'id':'b','text':'B'},{'id':'c','text':'C'}],"
            + "[{'id':'x','text':'X'},{'id':'y','text':'Y'}]]";

    private Activity a;
    private UIPickerViewModule m;
    // ret of a success, err of an error
    private final List<JSONObject> answers = new ArrayList<>();

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(Activity.class).setup().get();
        m = new UIPickerViewModule(new UZWebView(a));
    }

    private UZModuleContext call(String json) throws Exception {
        // org.json's parser accepts the single-quoted keys used throughout these tests.
        return new UZModuleContext(new JSONObject(json), a, (c, ok, ret, err) -> answers.add(ok ? ret : err));
    }

    private String last() {
        shadowOf(getMainLooper()).idle();
        // With no answers yet, get(-1) throws.
        return answers.get(answers.size() - 1).toString();
    }

    private int wheels() {
        // Counts the wheels the sheet holds now, through the id of their row container.
        return ((ViewGroup) a.findViewById(R.id.optionspicker)).getChildCount();
    }

    @Test
    public void testAnswersStatusTrue() throws Exception {
        UZModuleContext ctx = call("{}");
        m.jsmethod_test(ctx);
        assertEquals("{\"status\":true}", last());
        // With no arguments the success also ends the call.
        assertEquals(true, ctx.isEnded());
    }

    @Test
    public void openShowsSheetAndAnswersSubmitAndCancel() throws Exception {
        m.jsmethod_open(call("{" + DATAS + ",'checked':['b','y'],'styles':{'navigator':{'title':'Pick'}}}"));
        // open answers show at once, and the same call later answers submit and cancel.
        assertEquals("{\"evenType\":\"show\",\"status\":true}", last());
        View root = a.findViewById(R.id.outmost_container);
        assertEquals(2, wheels());
        // The title comes from styles.navigator.title.
        assertEquals("Pick", ((TextView) root.findViewById(R.id.tvTitle)).getText().toString());

        root.findViewById(R.id.btnSubmit).performClick();
        JSONObject submit = new JSONObject(last());
        assertEquals("submit", submit.getString("evenType"));
        // selected holds the chosen rows' objects, from the starting choice of b and y, index 1 in
        // each column.
        assertEquals("[{\"id\":\"b\",\"text\":\"B\"},{\"id\":\"y\",\"text\":\"Y\"}]", submit.getString("selected"));
        // One second covers the 300 ms slide, after which the sheet is gone from the window.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(a.findViewById(R.id.outmost_container));
        // The detached sheet's buttons still work, and cancel answers through the same open call.
        root.findViewById(R.id.btnCancel).performClick();
        assertEquals("{\"evenType\":\"cancle\",\"status\":true}", last());

        // open on a fresh module with no datas answers this error.
        new UIPickerViewModule(new UZWebView(a)).jsmethod_open(call("{}"));
        assertEquals("{\"msg\":\"datas  error\"}", last());
    }

    @Test
    public void changeDataReplacesColumns() throws Exception {
        m.jsmethod_changeData(call("{" + DATAS + "}"));
        // changeData before open is refused.
        assertEquals("{\"msg\":\"picer no open\"}", last());
        m.jsmethod_open(call("{" + DATAS + "}"));
        m.jsmethod_changeData(call("{'datas':[[{'text':'1'}],[{'text':'2'}],[{'text':'3'}]]}"));
        assertEquals("{\"status\":true}", last());
        // Three columns replace the two.
        assertEquals(3, wheels());
        // Missing datas after open gives the same datas error as open.
        m.jsmethod_changeData(call("{}"));
        assertEquals("{\"msg\":\"datas  error\"}", last());
    }

    @Test
    public void hideAndShow() throws Exception {
        m.jsmethod_open(call("{" + DATAS + "}"));
        m.jsmethod_hide(call("{}"));
        assertEquals("{\"status\":true}", last());
        // hide slides the sheet out, and it leaves the window once the slide is done.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(a.findViewById(R.id.outmost_container));
        // A show without animation, then a default one; the last one answers status true.
        m.jsmethod_show(call("{'animation':false}"));
        m.jsmethod_show(call("{}"));
        assertEquals("{\"status\":true}", last());
        View root = a.findViewById(R.id.outmost_container);
        ViewGroup content = (ViewGroup) root.getParent();
        // Removing the one sheet leaves no other copy, so the two shows did not add it twice.
        content.removeView(root);
        assertNull(content.findViewById(R.id.outmost_container));
    }

    @Test
    public void getCheckedAnswersSelectedRows() throws Exception {
        m.jsmethod_open(call("{" + DATAS + ",'checked':['c','y']}"));
        // getChecked reports the rows marked at open: c at index 2 and y at index 1.
        m.jsmethod_getChecked(call("{}"));
        assertEquals("[{\"id\":\"c\",\"text\":\"C\"},{\"id\":\"y\",\"text\":\"Y\"}]",
                new JSONObject(last()).getString("checked"));
    }

    @Test
    public void setCheckedSelectsIds() throws Exception {
        // setChecked before open is refused with its own message.
        m.jsmethod_setChecked(call("{'checked':['b','x']}"));
        assertEquals("{\"msg\":\"picker no open\"}", last());
        m.jsmethod_open(call("{" + DATAS + "}"));
        m.jsmethod_setChecked(call("{'checked':['b','y']}"));
        assertEquals("{\"status\":true}", last());
        ViewGroup picker = a.findViewById(R.id.optionspicker);
        // b is index 1 in the first column and y is index 1 in the second.
        assertEquals(1, ((WheelView) picker.getChildAt(0)).getSelected());
        assertEquals(1, ((WheelView) picker.getChildAt(1)).getSelected());
        // One id for two columns is refused as a size mismatch.
        m.jsmethod_setChecked(call("{'checked':['a']}"));
        assertEquals("{\"msg\":\"dataSize error\"}", last());
    }

    @Test
    public void closeThenOpenBuildsNewPicker() throws Exception {
        m.jsmethod_open(call("{" + DATAS + "}"));
        m.jsmethod_close(call("{}"));
        // close takes the sheet out once the looper idles.
        shadowOf(getMainLooper()).idle();
        assertNull(a.findViewById(R.id.outmost_container));
        // A second open after close builds a fresh sheet with the new data and title.
        m.jsmethod_open(call("{'datas':[[{'text':'1'}]],'styles':{'navigator':{'title':'New'}}}"));
        shadowOf(getMainLooper()).idle();
        assertNotNull(a.findViewById(R.id.outmost_container));
        assertEquals(1, wheels());
        assertEquals("New", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
    }
}
