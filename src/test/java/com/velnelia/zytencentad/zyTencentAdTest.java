/*
 * Exercises the module's jsmethod_ entry points under Robolectric, each with a fresh
 * UZModuleContext whose answers are recorded per context. The ad classes post their callbacks to
 * the main looper, so nothing arrives until a test advances the looper's fake clock with idleFor.
 * Every test gets a new activity, web view and module from setUp, and most call init first. Loads
 * made before a successful init fail with error 4001. The assertions check the answered messages
 * in order, the views in the web view's window layer with their margins and sizes, the window's
 * fullscreen flag and the requested orientation.
 */
package com.velnelia.zytencentad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.qq.e.ads.nativ.express2.VideoOption2;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Calls the module as the host does, on the ad SDK's stand-in; answers are kept per call. */
@RunWith(RobolectricTestRunner.class)
public class zyTencentAdTest {
    private Activity a;
    private UZWebView web;
    private zyTencentAd m;
    /**
     * Keyed by context, so a test can read what was answered to each call even after later calls
     * have been made.
     */
    private final Map<UZModuleContext, List<JSONObject>> answers = new HashMap<>();

    @Before
    public void setUp() {
        // Static collections live as long as the JVM, so they are emptied before each test;
        // bannersByTag later counts T.banners.
        T.banners.clear();
        T.nativeExpressADs.clear();
        T.nativeExpressAD2s.clear();
        a = Robolectric.buildActivity(Activity.class).setup().get();
        web = new UZWebView(a);
        m = new zyTencentAd(web);
    }

    private UZModuleContext call(String json) throws Exception {
        List<JSONObject> said = new ArrayList<>();
        // Only the returned JSON is kept; the status travels inside it and is read back by msgs.
        UZModuleContext c = new UZModuleContext(new JSONObject(json), a, (ctx, ok, ret, err) -> said.add(ret));
        answers.put(c, said);
        return c;
    }

    /** The messages answered to c, an error's with a leading "!". */
    private List<String> msgs(UZModuleContext c) {
        List<String> out = new ArrayList<>();
        for (JSONObject ret : answers.get(c)) {
            // A ret without a status field counts as an error, because optBoolean defaults to
            // false.
            out.add((ret.optBoolean("status") ? "" : "!") + ret.optString("msg"));
        }
        return out;
    }

    private void init() throws Exception {
        m.jsmethod_init(call("{appId:'1'}"));
    }

    private void idleFor(long ms) {
        // Advances the main looper's clock by ms and runs every task due by then. idleFor(0)
        // delivers only the answers already posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private RelativeLayout layer() {
        return web.getWindowLayer();
    }

    private List<Integer> rect(int child) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layer().getChildAt(child).getLayoutParams();
        // A width or height of -1 is MATCH_PARENT, which the module uses when a size is 0 or
        // missing.
        return asList(lp.leftMargin, lp.topMargin, lp.width, lp.height);
    }

    private boolean fullscreen() {
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void versionsInitAndShowBeforeInit() throws Exception {
        UZModuleContext versions = call("{}");
        m.jsmethod_getVersions(versions);
        UZModuleContext failed = call("{appId:''}");
        m.jsmethod_init(failed);
        UZModuleContext show = call("{setCodeId:'p'}");
        m.jsmethod_showBannerAd(show);
        idleFor(0);
        UZModuleContext ok = call("{appId:'1'}");
        m.jsmethod_init(ok);
        assertEquals(asList("4.294.1164"), msgs(versions));
        assertEquals(asList("!初始化失败"), msgs(failed));
        // Without a successful init, the banner load fails with 4001. The module then closes the
        // banner and ends the context, so no view is left behind.
        assertEquals(asList("!4001:SDK未初始化", "bannerAd已关闭"), msgs(show));
        assertTrue(show.isEnded());
        assertEquals(0, layer().getChildCount());
        assertEquals(asList("初始化完成"), msgs(ok));
    }

    @Test
    public void splashShowsTicksAndCloses() throws Exception {
        init();
        UZModuleContext c = call("{setCodeId:'p',rect:{x:10,y:20,w:300,h:400}}");
        // The ad view is added synchronously with the given margins and size, so rect(0) can be
        // checked before any looper time passes.
        m.jsmethod_showSplashAd(c);
        assertEquals(asList(10, 20, 300, 400), rect(0));
        idleFor(0);
        // The fullscreen flag is set only once the load, present and exposure callbacks have run.
        assertTrue(fullscreen());
        // SplashAD posts its ticks at 400, 1400, …, 4400 ms with 4600, 3600, …, 600 ms left, which
        // are answered as 5 down to 1. The dismissal follows at 5000 ms.
        idleFor(5000);
        assertEquals(asList("开屏广告加载中", "开屏广告加载成功", "开屏广告展示", "开屏广告曝光时",
                "开屏广告剩余:5", "开屏广告剩余:4", "开屏广告剩余:3", "开屏广告剩余:2", "开屏广告剩余:1",
                "开屏广告倒计时结束", "开屏广告已关闭"), msgs(c));
        assertFalse(fullscreen());
        assertEquals(0, layer().getChildCount());
    }

    @Test
    public void replacedOrClosedSplashStopsCounting() throws Exception {
        init();
        UZModuleContext first = call("{setCodeId:'p'}");
        m.jsmethod_showSplashAd(first);
        // By 2000 ms, the ticks at 400 and 1400 ms have been answered to the first call.
        idleFor(2000);
        int said = msgs(first).size();
        UZModuleContext second = call("{setCodeId:'p'}");
        // Replacing the splash takes the first ad's view out of its container. Its remaining ticks
        // and its dismissal find no parent and are dropped, so the first context's message count
        // stays the same.
        m.jsmethod_showSplashAd(second);
        idleFor(6000);
        assertEquals(said, msgs(first).size());
        assertEquals(asList("开屏广告加载中", "开屏广告加载成功", "开屏广告展示", "开屏广告曝光时",
                "开屏广告剩余:5", "开屏广告剩余:4", "开屏广告剩余:3", "开屏广告剩余:2", "开屏广告剩余:1",
                "开屏广告倒计时结束", "开屏广告已关闭"), msgs(second));
        UZModuleContext closed = call("{setCodeId:'p'}");
        m.jsmethod_showSplashAd(closed);
        idleFor(1500);
        // Closing at 1500 ms answers the close on the same context. The later ticks and dismissal
        // are again skipped, so that close stays the last message.
        m.jsmethod_closeSplashAd(closed);
        said = msgs(closed).size();
        idleFor(6000);
        assertEquals("开屏广告已关闭", msgs(closed).get(said - 1));
        assertEquals(said, msgs(closed).size());
    }

    @Test
    public void bannersByTag() throws Exception {
        init();
        UZModuleContext left = call("{tag:'a',setCodeId:'p',rect:{x:0,y:0,w:100,h:50}}");
        UZModuleContext right = call("{tag:'b',setCodeId:'p',rect:{x:100,y:0,w:100,h:50}}");
        m.jsmethod_showBannerAd(left);
        m.jsmethod_showBannerAd(right);
        idleFor(0);
        assertEquals(asList(0, 0, 100, 50), rect(0));
        assertEquals(asList(100, 0, 100, 50), rect(1));
        UZModuleContext again = call("{tag:'a',setCodeId:'p'}");
        // Showing tag a again replaces a's banner without a close message to the first context.
        // Without a rect, the replacement fills the layer, as rect(0) shows once b is gone.
        m.jsmethod_showBannerAd(again);
        idleFor(0);
        assertEquals(asList("banner展示", "banner曝光时"), msgs(left));
        assertEquals(2, layer().getChildCount());
        UZModuleContext close = call("{tag:'b'}");
        m.jsmethod_closeBannerAd(close);
        UZModuleContext unknown = call("{tag:'x'}");
        m.jsmethod_closeBannerAd(unknown);
        assertEquals(asList("bannerAd已关闭"), msgs(close));
        // Closing an unknown tag is an error and leaves the banners untouched.
        assertEquals(asList("!无此tag"), msgs(unknown));
        assertEquals(1, T.banners.size());
        assertEquals(asList(0, 0, -1, -1), rect(0));
    }

    @Test
    public void interstitialShowsAndCloses() throws Exception {
        init();
        List<String> opened = asList("ECPM价格:-1", "interstitialAD展示", "interstitialAD曝光时");
        List<String> expected = opened;
        // The three calls cover the default, no mask layer and fullScreen variants. Each one
        // reports the ECPM of -1 that getECPM returns.
        for (String params : asList("{setCodeId:'p'}", "{setCodeId:'p',isMaskLayer:false}", "{setCodeId:'p',fullScreen:true}")) {
            UZModuleContext c = call(params);
            m.jsmethod_showInteractionAd(c);
            idleFor(0);
            assertEquals(expected, msgs(c));
            // From the second show on, the ad before is closed first, told to the new call.
            expected = new ArrayList<>(opened);
            expected.add(0, "interstitialAD已关闭");
        }
        UZModuleContext close = call("{}");
        m.jsmethod_closeInterstitialAD(close);
        assertEquals(asList("interstitialAD已关闭"), msgs(close));
    }

    @Test
    public void rewardVideoLoadShowAndExpiry() throws Exception {
        init();
        UZModuleContext early = call("{}");
        m.jsmethod_showRewardVideoAd(early);
        UZModuleContext load = call("{setCodeId:'p'}");
        // The load context receives every later video event. The show context only gets its own
        // reply.
        m.jsmethod_loadRewardVideoAd(load);
        idleFor(0);
        UZModuleContext show = call("{}");
        m.jsmethod_showRewardVideoAd(show);
        idleFor(0);
        UZModuleContext twice = call("{}");
        // hasShown is already true, so a second show is refused.
        m.jsmethod_showRewardVideoAd(twice);
        // The video's completion, reward and close are posted 5000 ms after showAD.
        idleFor(5000);
        assertEquals(asList("!请先加载激励视频"), msgs(early));
        assertEquals(asList("展示激励视频"), msgs(show));
        assertEquals(asList("!激励视频已展示过，请重新请求"), msgs(twice));
        assertEquals(asList("激励视频加载成功", "ECPM价格:-1", "激励视频缓存完成", "激励视频展示", "激励视频曝光",
                "激励视频播放完", "激励视频激励发放", "激励视频关闭"), msgs(load));
        m.jsmethod_loadRewardVideoAd(call("{setCodeId:'p'}"));
        // Load sets the expiry 30 minutes ahead, so this leaves the clock exactly at that expiry
        // when the show is attempted.
        idleFor(30 * 60 * 1000);
        UZModuleContext late = call("{}");
        m.jsmethod_showRewardVideoAd(late);
        assertEquals(asList("!激励视频广告已过期"), msgs(late));
    }

    @Test
    public void nativeAdsShowAndCloseAll() throws Exception {
        init();
        UZModuleContext n1 = call("{tag:'n',setCodeId:'p',rect:{x:5,y:6,w:200}}");
        m.jsmethod_showNativeExpressAd(n1);
        // Each native load needs time on the looper for the load and then for render, so each one
        // is given 100 ms.
        idleFor(100);
        UZModuleContext n2 = call("{tag:'m',setCodeId:'p',rect:{x:7,y:8,h:0}}");
        m.jsmethod_showNativeExpressAd2(n2);
        idleFor(100);
        assertEquals(asList("信息流广告加载中", "view已添加", "信息流广告展示", "信息流广告曝光时"), msgs(n1));
        assertEquals(asList("信息流广告2加载中", "view已添加", "信息流广告2曝光时"), msgs(n2));
        assertEquals("n", answers.get(n1).get(1).getString("tag"));
        // Without h in the rect, the answered viewH is 300, and the view takes that height with
        // the given width of 200.
        assertEquals(300, answers.get(n1).get(1).getInt("viewH"));
        assertEquals("m", answers.get(n2).get(1).getString("tag"));
        assertEquals(300, answers.get(n2).get(1).getInt("viewH"));
        assertEquals(asList(5, 6, 200, 300), rect(0));
        // w is missing and h is 0, so the width falls back to -1 (MATCH_PARENT) and the height to
        // 300.
        assertEquals(asList(7, 8, -1, 300), rect(1));
        UZModuleContext all1 = call("{tag:'all'}");
        m.jsmethod_closeNativeExpressAd(all1);
        UZModuleContext all2 = call("{tag:'all'}");
        m.jsmethod_closeNativeExpressAd2(all2);
        assertEquals(asList("所有信息流已关闭"), msgs(all1));
        assertEquals(asList("所有信息流2已关闭"), msgs(all2));
        // Closing all ends the contexts of the original show calls.
        assertTrue(n1.isEnded() && n2.isEnded());
        assertEquals(0, layer().getChildCount());
    }

    @Test
    public void nativeAdsClosedOrReplacedWhileLoading() throws Exception {
        init();
        m.jsmethod_showNativeExpressAd(call("{tag:'n',setCodeId:''}"));
        // The empty code id fails with 4002, and the third call replaces the second under the same
        // tag. That leaves one view per tag and two in the layer.
        m.jsmethod_showNativeExpressAd(call("{tag:'n',setCodeId:'p'}"));
        m.jsmethod_showNativeExpressAd(call("{tag:'n',setCodeId:'p'}"));
        m.jsmethod_showNativeExpressAd2(call("{tag:'m',setCodeId:''}"));
        m.jsmethod_showNativeExpressAd2(call("{tag:'m',setCodeId:'p'}"));
        m.jsmethod_showNativeExpressAd2(call("{tag:'m',setCodeId:'p'}"));
        idleFor(100);
        assertEquals(2, layer().getChildCount());
        m.jsmethod_closeNativeExpressAd(call("{tag:'n'}"));
        m.jsmethod_closeNativeExpressAd2(call("{tag:'m'}"));
        assertEquals(0, layer().getChildCount());
        m.jsmethod_showNativeExpressAd(call("{tag:'n',setCodeId:'p'}"));
        m.jsmethod_showNativeExpressAd2(call("{tag:'m',setCodeId:'p'}"));
        UZModuleContext all1 = call("{tag:'all'}");
        m.jsmethod_closeNativeExpressAd(all1);
        UZModuleContext all2 = call("{tag:'all'}");
        m.jsmethod_closeNativeExpressAd2(all2);
        // These loads are answered only after both close-all calls. Those late answers must add no
        // views.
        idleFor(100);
        assertEquals(asList("所有信息流已关闭"), msgs(all1));
        assertEquals(asList("所有信息流2已关闭"), msgs(all2));
        assertEquals(0, layer().getChildCount());
    }

    @Test
    public void setAttrMovesViewAndRejectsWrongType() throws Exception {
        init();
        m.jsmethod_showBannerAd(call("{tag:'a',setCodeId:'p',rect:{x:1,y:2,w:3,h:4}}"));
        UZModuleContext move = call("{type:'banner',tag:'a',rect:{x:7,y:8,w:0,h:0}}");
        m.jsmethod_setAttr(move);
        // A w and h of 0 become -1 (MATCH_PARENT), as at show time.
        assertEquals(asList(7, 8, -1, -1), rect(0));
        assertTrue(move.isEnded());
        UZModuleContext wrong = call("{type:'x'}");
        m.jsmethod_setAttr(wrong);
        assertEquals(asList("!type只能为banner、nativeExpress、nativeExpress2"), msgs(wrong));
    }

    @Test
    public void changeOrientationLeavesTheGivenOne() throws Exception {
        // Needs no init: 1 maps to landscape and 2 to portrait.
        m.jsmethod_changeOrientation(call("{orientation:1}"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        m.jsmethod_changeOrientation(call("{orientation:2}"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
    }

    @Test
    public void playPolicyRules() {
        // getVideoPlayPolicy maps 0 to 2, 1 to 1 and 2 to 2, and anything else, such as 7, to 0.
        // getValueFromInt maps 1 to ALWAYS and 2 to NEVER, and falls back to WIFI for any other
        // value, such as 9.
        assertEquals(asList(2, 1, 2, 0), asList(zyTencentAd.getVideoPlayPolicy(0, a), zyTencentAd.getVideoPlayPolicy(1, a),
                zyTencentAd.getVideoPlayPolicy(2, a), zyTencentAd.getVideoPlayPolicy(7, a)));
        assertEquals(asList(VideoOption2.AutoPlayPolicy.ALWAYS, VideoOption2.AutoPlayPolicy.NEVER, VideoOption2.AutoPlayPolicy.WIFI),
                asList(zyTencentAd.getValueFromInt(1), zyTencentAd.getValueFromInt(2), zyTencentAd.getValueFromInt(9)));
    }
}
