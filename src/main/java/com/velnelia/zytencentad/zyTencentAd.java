/*
 * Bridges web-view script calls to the GDT ad SDK. Each jsmethod_ method reads its options from a
 * UZModuleContext, builds and loads one kind of ad (splash, banner, interstitial, reward video, or
 * one of two native express kinds), and passes a status text for each SDK listener event to
 * T.moduleCallBack on that same context. Splash, interstitial and reward video keep a single live
 * instance in fields. Banners and native ads are ModuleBean entries keyed by tag in T.banners,
 * T.nativeExpressADs and T.nativeExpressAD2s, so several can coexist, and showing a tag that is
 * already in use first tears the old entry down. Each close path detaches the view, destroys the
 * SDK object and drops the field or list entry.
 */
package com.velnelia.zytencentad;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.List;

import org.json.JSONObject;

public class zyTencentAd extends UZModule {
    /**
     * Only one interstitial is held at a time. showInteractionAd closes the previous one first,
     * and the listener callbacks read this field rather than a local, so reassigning or nulling it
     * changes which ad they act on.
     */
    UnifiedInterstitialAD interstitialAD;
    /**
     * Set by jsmethod_loadRewardVideoAd and cleared in the onADClose callback.
     * jsmethod_showRewardVideoAd refuses to show while it is null.
     */
    RewardVideoAD rewardVideoAD;

    /**
     * Non-null from showSplashAd until closeSplashAd. Both splash methods test it to decide
     * whether there is anything to tear down.
     */
    FrameLayout mSplashContainer;
    SplashAD splashAD;

    public zyTencentAd(UZWebView webView) {
        super(webView);
    }

    public void jsmethod_getVersions(final UZModuleContext moduleContext) {
        // Answers with a fixed version string and reads nothing from the context.
        T.moduleCallBack(moduleContext,true,"4.294.1164");
    }

    public void jsmethod_init(final UZModuleContext moduleContext) {
        // The channel defaults to 999 and the app id to the literal default string. The channel is
        // set globally before initWith runs.
        int channel = moduleContext.optInt("channel",999);
        String appId = moduleContext.optString("appId","YOUR_APP_ID");
        GlobalSetting.setChannel(channel);
        boolean isInit = GDTADManager.getInstance().initWith(moduleContext.getContext(), appId);

        // The boolean returned by initWith picks both the success flag and which of the two
        // messages is sent.
        T.moduleCallBack(moduleContext,isInit,(isInit?"初始化完成":"初始化失败"));
    }


    public void jsmethod_showSplashAd(final UZModuleContext moduleContext) {

        //处理相关参数开始
        if(mSplashContainer!=null){
            // A repeat call tears the previous splash down first, so only one splash container is
            // in the window. This path sends no closed message and leaves FLAG_FULLSCREEN as it
            // was.
            mSplashContainer.removeAllViews();
            removeViewFromCurWindow(mSplashContainer);
            mSplashContainer=null;
            splashAD=null;
        }
        String posId = moduleContext.optString("setCodeId","YOUR_SPLASH_POS_ID");
        int x = 0;
        int y = 0;
        int w = 0;
        int h = 0;

        // When rect is absent, all four values stay 0 and the sizing rule below applies.
        JSONObject rectObj = moduleContext.optJSONObject("rect");
        if (rectObj != null) {
            x = rectObj.optInt("x", 0);
            y = rectObj.optInt("y", 0);
            w = rectObj.optInt("w", 0);
            h = rectObj.optInt("h", 0);
        }
        // A width or height of 0 becomes MATCH_PARENT (-1). Example: rect {x:0,y:100,w:0,h:0}
        // yields a view that fills its parent, with a top margin of 100.
        if(w==0){
            w=RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        if(h==0){
            h=RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        // These three values go unchanged to insertViewToCurWindow. fixed and needVerScroll
        // default to true.
        String fixedOn = moduleContext.optString("fixedOn");
        boolean fixed = moduleContext.optBoolean("fixed",true);
        boolean needVerScroll = moduleContext.optBoolean("needVerScroll",true);
 
        mSplashContainer=new FrameLayout(moduleContext.getContext());
		
        // Every listener event is sent on the calling context. onADDismissed and onNoAD both end
        // in jsmethod_closeSplashAd, which does nothing once the container is null, so a second
        // end event sends no extra closed message.
        splashAD = new SplashAD(activity(), posId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                T.moduleCallBack(moduleContext,true,"开屏广告倒计时结束",false);
                jsmethod_closeSplashAd(moduleContext);
            }

            @Override
            public void onNoAD(AdError error) {
                T.moduleCallBack(moduleContext,false,error.getErrorCode()+":"+error.getErrorMsg(),false);
                jsmethod_closeSplashAd(moduleContext);
            }

            @Override
            public void onADPresent() {
                T.moduleCallBack(moduleContext,true,"开屏广告展示",false);
                // Fullscreen is switched on only when the ad presents. jsmethod_closeSplashAd
                // clears the same flag, so the two must stay paired.
                activity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

            }

            @Override
            public void onADClicked() {
                T.moduleCallBack(moduleContext,true,"开屏广告点击",false);
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Rounds milliseconds to whole seconds: 2600 ms gives 3 and 2400 ms gives 2.
                T.moduleCallBack(moduleContext,true,"开屏广告剩余:"+ Math.round(millisUntilFinished / 1000f),false);
            }

            @Override
            public void onADExposure() {
                T.moduleCallBack(moduleContext,true,"开屏广告曝光时",false);
            }
            @Override
            public void onADLoaded(long expireTimestamp) {
                T.moduleCallBack(moduleContext,true,"开屏广告加载成功",false);
            }
        });
        T.moduleCallBack(moduleContext,true,"开屏广告加载中",false);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(w, h);
        rlp.leftMargin = x;
        rlp.topMargin = y;
        // The container is put into the window before fetchAndShowIn, so the SDK fills a view that
        // is already attached at the requested rect.
        insertViewToCurWindow(mSplashContainer, rlp,fixedOn, fixed,needVerScroll);
        splashAD.fetchAndShowIn(mSplashContainer);
    }

    /**
     * Acts only when a splash container exists. It empties and detaches the container, drops both
     * references, clears FLAG_FULLSCREEN, then sends the closed message. When no splash is open it
     * sends nothing at all, whether called from script or from the listener.
     */
    public void jsmethod_closeSplashAd(final UZModuleContext moduleContext) {
        if(mSplashContainer!=null){
            mSplashContainer.removeAllViews();
            removeViewFromCurWindow(mSplashContainer);
            mSplashContainer=null;
            splashAD=null;
            activity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            T.moduleCallBack(moduleContext,true,"开屏广告已关闭");
        }
    }

    public void jsmethod_showBannerAd(final UZModuleContext moduleContext) {
        // The tag defaults to "_default". An existing banner with the same tag is closed with
        // close=false, so its own context gets no closed message before the new banner takes the
        // tag.
        String tag = moduleContext.optString("tag", "_default");
        ModuleBean moduleBean = T.getItemForKey(T.banners,tag);
        if (moduleBean != null) {
            closeBanner(moduleBean,false,moduleBean.getContext());
        }
        ModuleBean newModuleBean = new ModuleBean();
        //处理布局参数开始
        String setCodeId = moduleContext.optString("setCodeId","YOUR_BANNER_POS_ID");
        boolean needVerScroll = moduleContext.optBoolean("needVerScroll",true);
        // Carousel interval in seconds, default 30. It is applied through setRefresh before
        // loadAD.
        int refresh = moduleContext.optInt("refresh",30);
        
        int x = 0;
        int y = 0;
        int w = 0;
        int h = 0;
        JSONObject rectObj = T.ConversionJSON(moduleContext.optJSONObject("rect"));
        if(rectObj!=null){
            x = rectObj.optInt("x",0);
            y = rectObj.optInt("y",0);
            w = rectObj.optInt("w",0);
            h = rectObj.optInt("h",0);
        }
        // Same sizing rule as the splash: a 0 or missing width or height means MATCH_PARENT.
        if(w==0){
            w=RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        if(h==0){
            h=RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        String fixedOn = moduleContext.optString("fixedOn");
        boolean fixed = moduleContext.optBoolean("fixed",true);
        //处理布局参数结束
        final FrameLayout mBannerContainer = new FrameLayout(moduleContext.getContext());

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(w, h);
        rlp.leftMargin = x;
        rlp.topMargin = y;
        // The empty container goes into the window first and the banner view is added inside it.
        // Moving the container later through setAttr therefore moves the banner too.
        insertViewToCurWindow(mBannerContainer, rlp,fixedOn, fixed,needVerScroll);

        // onNoAD and onADClosed both go through jsmethod_closeBannerAd with the original context.
        // The tag read from that context selects the entry to remove, and a closed message
        // follows.
        UnifiedBannerView bannerAD = new UnifiedBannerView(activity(), setCodeId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                T.moduleCallBack(moduleContext,false,error.getErrorCode()+":"+error.getErrorMsg(),false);
                jsmethod_closeBannerAd(moduleContext);
            }
            @Override
            public void onADReceive() {
                T.moduleCallBack(moduleContext,true,"banner展示",false);
            }
            @Override
            public void onADExposure() {
                T.moduleCallBack(moduleContext,true,"banner曝光时",false);
            }
            @Override
            public void onADClosed() {
                
                jsmethod_closeBannerAd(moduleContext);
            }
            @Override
            public void onADClicked() {
                T.moduleCallBack(moduleContext,true,"banner点击",false);
            }
            @Override
            public void onADLeftApplication() {
                T.moduleCallBack(moduleContext,true,"banner由于广告点击离开APP",false);
            }
            @Override
            public void onADOpenOverlay() {
                T.moduleCallBack(moduleContext,true,"banner广告打开浮层",false);
            }
            @Override
            public void onADCloseOverlay() {
                T.moduleCallBack(moduleContext,true,"banner浮层关闭",false);
            }

        });
        mBannerContainer.addView(bannerAD);
        // 设置广告轮播时间，单位为s，在loadAD()之前调用
        bannerAD.setRefresh(refresh);
        bannerAD.loadAD();
        // The bean keeps the banner view for destroy, the container for detaching, and the context
        // for later close messages and setAttr defaults. Adding the bean to T.banners is what
        // makes its tag findable by close and setAttr.
        newModuleBean.setBannerADView(bannerAD);
        newModuleBean.setView(mBannerContainer);
        newModuleBean.setContext(moduleContext);
        newModuleBean.setTag(tag);
        T.banners.add(newModuleBean);
    }

    /**
     * Detaching and destroy share one try, so if detaching throws, destroy is skipped; any
     * exception is swallowed. The entry leaves T.banners in every case, and the closed message
     * goes out only when close is true.
     */
    private void closeBanner(ModuleBean moduleBean, boolean close,UZModuleContext moduleContext){

        try{
            removeViewFromCurWindow(moduleBean.getView());
            moduleBean.getBannerADView().destroy();
        }catch (Exception ignored){}
        
        if(close) T.moduleCallBack(moduleContext,true,"bannerAd已关闭");
        T.banners.remove(moduleBean);
    }
    public void jsmethod_closeBannerAd(final UZModuleContext moduleContext) {
        // The lookup is by tag, default "_default". An unknown tag gets a failure message and
        // nothing changes.
        String tag = moduleContext.optString("tag", "_default");

        ModuleBean moduleBean = T.getItemForKey(T.banners,tag);
        if (moduleBean==null) {
            T.moduleCallBack(moduleContext,false,"无此tag");
            return;
        }else{
            closeBanner(moduleBean,true,moduleContext);
        }

    }


    public void jsmethod_showInteractionAd(final UZModuleContext moduleContext) {
        // Any current interstitial is closed first. That close sends its message to this new
        // context, not to the one that opened the old ad.
        jsmethod_closeInterstitialAD(moduleContext);

        String setCodeId = moduleContext.optString("setCodeId","YOUR_INTERSTITIAL_POS_ID");
        // errorClose decides whether load and video errors tear the ad down. isMaskLayer and
        // fullScreen pick the show style once the ad arrives.
        final boolean errorClose = moduleContext.optBoolean("errorClose", true);
        final boolean isMaskLayer = moduleContext.optBoolean("isMaskLayer", true);
        int autoPlayPolicy = moduleContext.optInt("autoPlayPolicy",1);
        boolean autoPlayMuted = moduleContext.optBoolean("autoPlayMuted", true);
        boolean detailPageMuted = moduleContext.optBoolean("detailPageMuted", false);
        int minVideoDuration = moduleContext.optInt("minVideoDuration", 0);
        int maxVideoDuration = moduleContext.optInt("maxVideoDuration", 0);
        final boolean fullScreen = moduleContext.optBoolean("fullScreen", false);
        
        interstitialAD = new UnifiedInterstitialAD(activity(), setCodeId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // 广告请求结束后即可调用该方法进行广告展示
                if(fullScreen){
                    interstitialAD.showFullScreenAD(activity());
                }else{
                    if(isMaskLayer){
                        interstitialAD.show();
                    }else{
                        interstitialAD.showAsPopupWindow();
                    }
                }
                // ECPM is appended to a text label and sent after the show call.
                T.moduleCallBack(moduleContext,true,"ECPM价格:"+interstitialAD.getECPM(),false);
            }
            @Override
            public void onVideoCached() {// 暂时无用
            }
            @Override
            public void onNoAD(AdError error) {
                T.moduleCallBack(moduleContext,false,error.getErrorCode()+":"+error.getErrorMsg(),false);
                // With errorClose false, the failed ad object stays in the field until the next
                // show or close.
                if(errorClose) jsmethod_closeInterstitialAD(moduleContext);
            }
            @Override
            public void onADOpened() {
                T.moduleCallBack(moduleContext,true,"interstitialAD展示",false);
            }
            @Override
            public void onADExposure() {
                T.moduleCallBack(moduleContext,true,"interstitialAD曝光时",false);
            }
            @Override
            public void onADClicked() {
                T.moduleCallBack(moduleContext,true,"interstitialAD点击",false);
            }
            @Override
            public void onADLeftApplication() {
                T.moduleCallBack(moduleContext,true,"interstitialAD由于广告点击离开APP",false);
            }
            @Override
            public void onADClosed() {
                
                // Closing from the listener nulls the field, so a later script close sends nothing
                // and the next show starts fresh.
                jsmethod_closeInterstitialAD(moduleContext);
            }
        });
        
        // autoPlayPolicy (default 1) feeds both this option and setVideoPlayPolicy below. By
        // default auto-play is muted and the detail page is not.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(autoPlayMuted)//设置自动播放视频时是否静音
                .setAutoPlayPolicy(autoPlayPolicy)//设置自动播放视频的策略
                .setDetailPageMuted(detailPageMuted)//设置点击视频之后以及视频播放落地页时，视频是否静音
                .build();
        interstitialAD.setVideoOption(option);
        
        interstitialAD.setMinVideoDuration(minVideoDuration);
        interstitialAD.setMaxVideoDuration(maxVideoDuration);
        
        // Loading is asynchronous and display happens in onADReceive, which reads the field. The
        // constructor result was stored in the field before either load starts.
        if(fullScreen){
            interstitialAD.loadFullScreenAD();
        }else{
            interstitialAD.loadAD();
        }

        interstitialAD.setVideoPlayPolicy(autoPlayPolicy);

        interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {

            @Override
            public void onVideoInit() {// 暂时无用
            }

            @Override
            public void onVideoLoading() {
                T.moduleCallBack(moduleContext,true,"interstitialAD视频下载中",false);
            }

            @Override
            public void onVideoReady(long videoDuration) {// 暂时无用
            }

            @Override
            public void onVideoStart() {
                T.moduleCallBack(moduleContext,true,"interstitialAD视频开始播放",false);
            }

            @Override
            public void onVideoPause() {
                T.moduleCallBack(moduleContext,true,"interstitialAD视频暂停",false);
            }

            @Override
            public void onVideoComplete() {
                T.moduleCallBack(moduleContext,true,"interstitialAD视频播放结束",false);
            }

            @Override
            public void onVideoError(AdError error) {
                T.moduleCallBack(moduleContext,false,error.getErrorCode()+":"+error.getErrorMsg(),false);
                // A video error follows the same errorClose rule as a load error.
                if(errorClose) jsmethod_closeInterstitialAD(moduleContext);
            }

            @Override
            public void onVideoPageOpen() {
                T.moduleCallBack(moduleContext,true,"interstitialAD进入视频落地页",false);
            }

            @Override
            public void onVideoPageClose() {
                T.moduleCallBack(moduleContext,true,"interstitialAD退出视频落地页",false);
            }
        });

    }

    /**
     * Does nothing when no interstitial is held. Otherwise it closes, destroys and nulls the ad
     * before sending the closed message, so later calls send nothing.
     */
    public void jsmethod_closeInterstitialAD(final UZModuleContext moduleContext) {
        if(interstitialAD!=null){
            interstitialAD.close();
            interstitialAD.destroy();
            interstitialAD=null;
            T.moduleCallBack(moduleContext,true,"interstitialAD已关闭",false);
        }
    }

    public void jsmethod_loadRewardVideoAd(final UZModuleContext moduleContext) {
        // Replaces the held reward ad without destroying the old one, then starts loading.
        final String setCodeId = moduleContext.optString("setCodeId","YOUR_REWARD_VIDEO_POS_ID");
        boolean autoPlayMuted = moduleContext.optBoolean("autoPlayMuted", false);
        // The last constructor argument is the negation of autoPlayMuted, so the default false
        // passes true.
        rewardVideoAD = new RewardVideoAD(activity(), setCodeId, new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                T.moduleCallBack(moduleContext,true,"激励视频加载成功",false);
                // ECPM is read from the field and sent right after the load message.
                T.moduleCallBack(moduleContext,true,"ECPM价格:"+rewardVideoAD.getECPM(),false);
            }

            @Override
            public void onVideoCached() {
                T.moduleCallBack(moduleContext,true,"激励视频缓存完成",false);
            }

            @Override
            public void onADShow() {
                T.moduleCallBack(moduleContext,true,"激励视频展示",false);
            }

            @Override
            public void onADExpose() {
                T.moduleCallBack(moduleContext,true,"激励视频曝光",false);
            }

            @Override
            public void onReward() {
                T.moduleCallBack(moduleContext,true,"激励视频激励发放",false);
            }

            @Override
            public void onADClick() {
                T.moduleCallBack(moduleContext,true,"激励视频点击",false);
            }

            @Override
            public void onVideoComplete() {
                T.moduleCallBack(moduleContext,true,"激励视频播放完",false);
            }

            @Override
            public void onADClose() {
                T.moduleCallBack(moduleContext,true,"激励视频关闭",false);
                // Clearing the field makes the next show fail with the load-first message until a
                // new load runs.
                rewardVideoAD=null;
            }

            @Override
            public void onError(AdError error) {
                T.moduleCallBack(moduleContext,false,error.getErrorCode()+":"+error.getErrorMsg(),false);
            }
        }, !autoPlayMuted);
        rewardVideoAD.loadAD();
    }

    /**
     * Three guards run in order: no ad loaded, ad already shown, ad expired. Each sends its
     * message on this context and stops.
     */
    public void jsmethod_showRewardVideoAd(final UZModuleContext moduleContext) {
        if (rewardVideoAD == null) { T.moduleCallBack(moduleContext,false,"请先加载激励视频",true); return;}
        if (rewardVideoAD.hasShown()) {T.moduleCallBack(moduleContext,false,"激励视频已展示过，请重新请求",true); return; }

        // The ad shows only while SystemClock.elapsedRealtime() is more than delta below the
        // expiry timestamp. Example: with expiry 50000 and delta 1000, the ad shows at 48500 but
        // is reported expired at 49200.
        long delta = 1000;//广告过期时间的缓冲,单位ms
        if(SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta))
        {
            T.moduleCallBack(moduleContext,true,"展示激励视频",true);
            rewardVideoAD.showAD();
        }else {
            T.moduleCallBack(moduleContext,false,"激励视频广告已过期",true);
        }
    }

    
    /**
     * Treats the given value as the current orientation and requests the other one. 1 matches
     * Configuration.ORIENTATION_PORTRAIT and 2 matches ORIENTATION_LANDSCAPE. Any other value,
     * including the default 0, is replaced by the activity's current orientation, so a call
     * without options toggles. Example: 1 requests landscape and 2 requests portrait.
     */
    public void jsmethod_changeOrientation(final UZModuleContext moduleContext) {
        int orientation =  moduleContext.optInt("orientation", 0);
        if(orientation!=1&&orientation!=2){
            orientation = activity().getResources().getConfiguration().orientation;
        }
        // If the looked-up orientation is neither portrait nor landscape, neither branch runs and
        // nothing is requested.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            activity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }



    public void jsmethod_showNativeExpressAd(final UZModuleContext moduleContext) {

        String tag = moduleContext.optString("tag", "_default");
        // Same tag replacement as banners, using the list T.nativeExpressADs. The old entry is
        // closed without a message.
        ModuleBean moduleBean =  T.getItemForKey(T.nativeExpressADs,tag);
        if (moduleBean != null) {
            closenativeExpressAD(moduleBean, false,moduleBean.getContext());
        }
        final ModuleBean addModuleBean = new ModuleBean();

        int autoPlayPolicy =  moduleContext.optInt("autoPlayPolicy", 1);
        boolean autoPlayMuted = moduleContext.optBoolean("autoPlayMuted", true);
        boolean detailPageMuted = moduleContext.optBoolean("detailPageMuted", false);
        
        int minVideoDuration =  moduleContext.optInt("minVideoDuration", 0);
        int maxVideoDuration =  moduleContext.optInt("maxVideoDuration", 0);
        // setAdCount ads are requested, but onADLoaded uses only the first.
        int setAdCount = moduleContext.optInt("setAdCount",1);
        final String setCodeId =  moduleContext.optString("setCodeId","YOUR_NATIVE_EXPRESS_POS_ID");
        
        // Width defaults to MATCH_PARENT and height to 300. An explicit 0 is mapped again when the
        // layout params are built: w to MATCH_PARENT and h to 300. Example: rect {w:0,h:0} gives a
        // full-width view 300 high, with viewH 300.
        JSONObject rectObj = T.ConversionJSON(moduleContext.optJSONObject("rect"));
        int x = rectObj.optInt("x", 0);
        int y = rectObj.optInt("y", 0);
        int w = rectObj.optInt("w", RelativeLayout.LayoutParams.MATCH_PARENT);
        int h = rectObj.optInt("h", 300);
        
        String fixedOn =  moduleContext.optString("fixedOn");
        boolean fixed =  moduleContext.optBoolean("fixed",true);
        boolean needVerScroll = moduleContext.optBoolean("needVerScroll",true);

        // The inflated layout holds a RecyclerView whose adapter receives the ad view. The layout,
        // not the ad view, goes into the window and is stored in the bean.
        CustomAdapter mAdapter = new CustomAdapter();
        RelativeLayout layout = (RelativeLayout) View.inflate(moduleContext.getContext(), R.layout.mo_zytencentad_activity_recyclerview, null);
        RecyclerView mRecyclerView = layout.findViewById(R.id.mo_zytencentad_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(moduleContext.getContext()));
        mRecyclerView.setAdapter(mAdapter);
        
        // addRet carries the tag in the loading message and later adds the placed height under
        // viewH, so the script can link later messages to this ad.
        final JSONObject addRet = new JSONObject();
        try {
            addRet.put("tag",tag);
        }catch (Exception e){e.printStackTrace();}
        T.moduleCallBack(moduleContext, true, "信息流广告加载中", addRet, false);

        // The same width sizes the ADSize request, while AUTO_HEIGHT leaves the height to the SDK.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(moduleContext.getContext(), new ADSize(w, ADSize.AUTO_HEIGHT),setCodeId,new NativeExpressAD.NativeExpressADListener(){

            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                // An entry closed or replaced while loading has left the list; its late ad is not shown.
                if (!T.nativeExpressADs.contains(addModuleBean)) return;

                if(ads != null && !ads.isEmpty()){

                    NativeExpressADView ad = ads.get(0);
                    
                    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams((w==0?RelativeLayout.LayoutParams.MATCH_PARENT:w), (h==0?300:h));
                    rlp.leftMargin = x;
                    rlp.topMargin = y;
                    // The layout is inserted only after an ad arrives, so a load that returns
                    // nothing never puts an empty box in the window.
                    insertViewToCurWindow(layout, rlp,fixedOn, fixed,needVerScroll);
                    
                    
                    try {
                        // viewH is the height taken from the layout params: 300 by default, or -1
                        // (MATCH_PARENT) when the script passes h:-1.
                        addRet.put("viewH",rlp.height);
                    }catch (Exception e){e.printStackTrace();}
                    T.moduleCallBack(moduleContext, true, "view已添加", addRet, false);

                    // 视频广告
                    if (ad.getBoundData().getAdPatternType() == 2) {
                    }
                    
                    // The ad view is stored only at this point; until then the bean has none,
                    // which the close paths allow for.
                    addModuleBean.setNativeExpressADView(ad);
                    mAdapter.addADViewToPosition(ad);
                    
                }else{
                    T.moduleCallBack(moduleContext,false,"加载失败",false);
                    // An empty list closes the bean directly with close=true, so the entry's own
                    // context also gets the closed message.
                    closenativeExpressAD(addModuleBean, true,addModuleBean.getContext());
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                T.moduleCallBack(moduleContext, false, "加载失败", false);
                // Render failure and onADClosed close by looking up the tag from the original
                // context, unlike the empty-list path, which closes the bean object itself.
                jsmethod_closeNativeExpressAd(moduleContext);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                T.moduleCallBack(moduleContext, true, "信息流广告展示", false);
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                T.moduleCallBack(moduleContext, true, "信息流广告曝光时", false);
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                T.moduleCallBack(moduleContext, true, "信息流广告点击", false);
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                jsmethod_closeNativeExpressAd(moduleContext);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                T.moduleCallBack(moduleContext, true, "信息流广告由于广告点击离开APP", false);
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                T.moduleCallBack(moduleContext, true, "信息流广告展开遮盖", false);
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                T.moduleCallBack(moduleContext, true, "信息流广告关闭遮盖", false);
            }

            @Override
            public void onNoAD(AdError adError) {
                T.moduleCallBack(moduleContext, false, adError.getErrorCode()+":"+adError.getErrorMsg(), false);
                // The contains check skips the close once this entry has left the list, so a
                // replaced or already closed entry does not close whatever now holds the tag.
                if (T.nativeExpressADs.contains(addModuleBean)) jsmethod_closeNativeExpressAd(moduleContext);
            }
        });
        // The VideoOption receives autoPlayPolicy as given, while setVideoPlayPolicy receives it
        // mapped by getVideoPlayPolicy. For 0, that mapping depends on Wi-Fi at the time of this
        // call.
        nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(autoPlayPolicy).setAutoPlayMuted(autoPlayMuted).setDetailPageMuted(detailPageMuted).build());
        nativeExpressAD.setMinVideoDuration(minVideoDuration);
        nativeExpressAD.setMaxVideoDuration(maxVideoDuration);
        nativeExpressAD.setVideoPlayPolicy(getVideoPlayPolicy(autoPlayPolicy, moduleContext.getContext()));
        nativeExpressAD.loadAD(setAdCount);
        
        // Registration happens after loadAD. The bean starts with the inflated layout as its view
        // and no ad view.
        addModuleBean.setView(layout);
        addModuleBean.setTag(tag);
        addModuleBean.setContext(moduleContext);
        T.nativeExpressADs.add(addModuleBean);
    }


    /**
     * Detaching and destroy share one try, and any exception is swallowed, so the list removal
     * below always runs. close decides whether the closed message is sent.
     */
    private void closenativeExpressAD(ModuleBean moduleBean, boolean close,UZModuleContext moduleContext) {
        try {
            removeViewFromCurWindow(moduleBean
                    .getView());
            moduleBean.getNativeExpressADView().destroy();
        }catch (Exception ignored){

        }

        if(close) T.moduleCallBack(moduleContext,true,"信息流已关闭");
        T.nativeExpressADs.remove(moduleBean);
    }
    /**
     * Tag "all" closes every entry, sending each entry's own context its closed message and then
     * the caller a summary. Any other tag closes one entry and sends the closed message to the
     * context that created it, or sends the caller a failure if the tag is unknown.
     */
    public void jsmethod_closeNativeExpressAd(final UZModuleContext moduleContext) {
        String tag = moduleContext.optString("tag", "_default");
        if(tag.equals("all")){
            for (int i = 0; i < T.nativeExpressADs.size(); i++) {
                // Indexes stay valid because nothing is removed from the list until clear runs
                // after the loop. The finally sends each entry's message even when destroy throws.
                removeViewFromCurWindow(T.nativeExpressADs.get(i).getView());
                try {
                    // An entry still loading has no ad view yet.
                    if (T.nativeExpressADs.get(i).getNativeExpressADView() != null) T.nativeExpressADs.get(i).getNativeExpressADView().destroy();
                }finally {
                    T.moduleCallBack(T.nativeExpressADs.get(i).getContext(),true,"信息流已关闭");
                }
            }
            T.nativeExpressADs.clear();
            T.moduleCallBack(moduleContext,true,"所有信息流已关闭");
        }else{
            ModuleBean moduleBean =  T.getItemForKey(T.nativeExpressADs,tag);
            if (moduleBean == null) {
                T.moduleCallBack(moduleContext,false,"无此tag");
                return;
            }else {
                closenativeExpressAD(moduleBean,true,moduleBean.getContext());
            }
        }
    }


    /**
     * Same flow as showNativeExpressAd with its own list, but rendering is explicit: each loaded
     * item gets an event listener, render() is called, and the view is placed only in
     * onRenderSuccess.
     */
    public void jsmethod_showNativeExpressAd2(final UZModuleContext moduleContext) {

        String tag = moduleContext.optString("tag", "_default");
        ModuleBean moduleBean =  T.getItemForKey(T.nativeExpressAD2s,tag);
        if (moduleBean != null) {
            closenativeExpressAD2(moduleBean, false,moduleBean.getContext());
        }
        final ModuleBean addModuleBean = new ModuleBean();

        int autoPlayPolicy =  moduleContext.optInt("autoPlayPolicy", 1);
        boolean autoPlayMuted = moduleContext.optBoolean("autoPlayMuted", true);
        boolean detailPageMuted = moduleContext.optBoolean("detailPageMuted", false);
        
        int minVideoDuration =  moduleContext.optInt("minVideoDuration",   0);
        int maxVideoDuration =  moduleContext.optInt("maxVideoDuration",   0);
        int setAdCount = moduleContext.optInt("setAdCount",1);
        final String setCodeId =  moduleContext.optString("setCodeId","YOUR_NATIVE_EXPRESS2_POS_ID");
        
        JSONObject rectObj = T.ConversionJSON(moduleContext.optJSONObject("rect"));
        int x = rectObj.optInt("x", 0);
        int y = rectObj.optInt("y", 0);
        int w = rectObj.optInt("w", RelativeLayout.LayoutParams.MATCH_PARENT);
        int h = rectObj.optInt("h", 300);
        
        String fixedOn =  moduleContext.optString("fixedOn");
        boolean fixed =  moduleContext.optBoolean("fixed",true);
        boolean needVerScroll = moduleContext.optBoolean("needVerScroll",true);

        CustomAdapter mAdapter = new CustomAdapter();
        RelativeLayout layout = (RelativeLayout) View.inflate(moduleContext.getContext(), R.layout.mo_zytencentad_activity_recyclerview, null);
        RecyclerView mRecyclerView = layout.findViewById(R.id.mo_zytencentad_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(moduleContext.getContext()));
        mRecyclerView.setAdapter(mAdapter);
        
        final JSONObject addRet = new JSONObject();
        try {
            addRet.put("tag",tag);
        }catch (Exception e){e.printStackTrace();}
        T.moduleCallBack(moduleContext, true, "信息流广告2加载中", addRet, false);

        NativeExpressAD2 nativeExpressAD2 = new NativeExpressAD2(moduleContext.getContext(), setCodeId,new NativeExpressAD2.AdLoadListener(){

            @Override
            public void onLoadSuccess(List<NativeExpressADData2> ads) {
                // Only the first returned item is rendered.
                if(ads != null && !ads.isEmpty()) {
                    NativeExpressADData2 ad = ads.get(0);
                    // 广告状态监听器
                    ad.setAdEventListener(new AdEventListener() {
                        @Override
                        public void onRenderSuccess() {
                            // As in the first native path, an entry closed or replaced meanwhile is not shown.
                            if (!T.nativeExpressAD2s.contains(addModuleBean)) { ad.destroy(); return; }
                            // The ad's own view, not the inflated layout, goes into the window. It
                            // replaces the layout as the bean's view, so close and setAttr act on
                            // it.
                            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams((w==0?RelativeLayout.LayoutParams.MATCH_PARENT:w), (h==0?300:h));
                            rlp.leftMargin = x;
                            rlp.topMargin = y;
                            insertViewToCurWindow(ad.getAdView(), rlp,fixedOn, fixed,needVerScroll);
                            
                            try {
                                addRet.put("viewH",rlp.height);
                            }catch (Exception e){e.printStackTrace();}
                            T.moduleCallBack(moduleContext, true, "view已添加", addRet, false);
                            
                            addModuleBean.setNativeExpressAD2View(ad);
                            addModuleBean.setView(ad.getAdView());
                            mAdapter.addADView2ToPosition(ad);
                        }

                        @Override
                        public void onRenderFail() {
                            T.moduleCallBack(moduleContext,false,"加载失败",false);
                            // Render failure closes the bean directly with close=true, just like
                            // an empty load result.
                            closenativeExpressAD2(addModuleBean, true,addModuleBean.getContext());
                        }

                        @Override
                        public void onExposed() {
                            T.moduleCallBack(moduleContext,true,"信息流广告2曝光时",false);
                        }

                        @Override
                        public void onClick() {
                            T.moduleCallBack(moduleContext,true,"信息流广告2点击",false);
                        }

                        @Override
                        public void onAdClosed() {
                            // A close by the user goes through the tag lookup with the original
                            // context.
                            jsmethod_closeNativeExpressAd2(moduleContext);
                        }
                    });
                    // 渲染广告视图
                    ad.render();
                } else {
                    T.moduleCallBack(moduleContext,false,"加载失败",false);
                    closenativeExpressAD2(addModuleBean, true,addModuleBean.getContext());
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                T.moduleCallBack(moduleContext, false, adError.getErrorCode()+":"+adError.getErrorMsg(), false);
                if (T.nativeExpressAD2s.contains(addModuleBean)) jsmethod_closeNativeExpressAd2(moduleContext);
            }
        });
        // The int policy is turned into the enum by getValueFromInt. Unlike the first native path,
        // the duration limits are set inside this option.
        nativeExpressAD2.setVideoOption2(new VideoOption2.Builder()
                .setAutoPlayPolicy(getValueFromInt(autoPlayPolicy))
                .setAutoPlayMuted(autoPlayMuted)
                .setDetailPageMuted(detailPageMuted)
                .setMinVideoDuration(minVideoDuration)
                .setMaxVideoDuration(maxVideoDuration)
                .build());
        // Width comes from the rect as in the first path, and AUTO_HEIGHT leaves the height to the
        // SDK.
        nativeExpressAD2.setAdSize(w, ADSize.AUTO_HEIGHT);
        nativeExpressAD2.loadAd(setAdCount);
        
        addModuleBean.setView(layout);
        addModuleBean.setTag(tag);
        addModuleBean.setContext(moduleContext);
        T.nativeExpressAD2s.add(addModuleBean);
    }


    /**
     * Same pattern as closenativeExpressAD, for T.nativeExpressAD2s and the second kind of ad
     * data.
     */
    private void closenativeExpressAD2(ModuleBean moduleBean, boolean close,UZModuleContext moduleContext) {
        try {
            removeViewFromCurWindow(moduleBean.getView());
            moduleBean.getNativeExpressAD2View().destroy();
        }catch (Exception ignored){

        }

        if(close) T.moduleCallBack(moduleContext,true,"信息流2已关闭");
        T.nativeExpressAD2s.remove(moduleBean);
    }
    /**
     * Mirrors jsmethod_closeNativeExpressAd for T.nativeExpressAD2s, including the null check for
     * entries whose render has not succeeded.
     */
    public void jsmethod_closeNativeExpressAd2(final UZModuleContext moduleContext) {
        String tag = moduleContext.optString("tag", "_default");
        if(tag.equals("all")){
            for (int i = 0; i < T.nativeExpressAD2s.size(); i++) {
                removeViewFromCurWindow(T.nativeExpressAD2s.get(i).getView());
                try {
                    if (T.nativeExpressAD2s.get(i).getNativeExpressAD2View() != null) T.nativeExpressAD2s.get(i).getNativeExpressAD2View().destroy();
                }finally {
                    T.moduleCallBack(T.nativeExpressAD2s.get(i).getContext(),true,"信息流2已关闭");
                }
            }
            T.nativeExpressAD2s.clear();
            T.moduleCallBack(moduleContext,true,"所有信息流2已关闭");
        }else{
            ModuleBean moduleBean =  T.getItemForKey(T.nativeExpressAD2s,tag);
            if (moduleBean == null) {
                T.moduleCallBack(moduleContext,false,"无此tag");
                return;
            }else {
                closenativeExpressAD2(moduleBean,true,moduleBean.getContext());
            }
        }
    }
    /**
     * Moves an existing banner or native entry. type must be banner, nativeExpress or
     * nativeExpress2 and picks the list; tag picks the entry. fixedOn, fixed and needVerScroll
     * fall back to the values given when the entry was shown.
     */
    public void jsmethod_setAttr(final UZModuleContext moduleContext) {
        String type = moduleContext.optString("type", "");
        if(!type.equals("banner")&&!type.equals("nativeExpress")&&!type.equals("nativeExpress2")){
            T.moduleCallBack(moduleContext,false,"type只能为banner、nativeExpress、nativeExpress2");
            return;
        }
        String tag = moduleContext.optString("tag", "_default");

        // The nested choice maps banner to T.banners, nativeExpress to T.nativeExpressADs, and
        // anything else that passed the check to T.nativeExpressAD2s.
        ModuleBean moduleBean = T.getItemForKey((type.equals("banner")?T.banners:(type.equals("nativeExpress")?T.nativeExpressADs:T.nativeExpressAD2s)),tag);
        if (moduleBean != null) {
            //处理相关参数开始
            JSONObject rectObj = T.ConversionJSON(moduleContext.optJSONObject("rect"));
            int x = rectObj.optInt("x", 0);
            int y = rectObj.optInt("y", 0);
            // Unlike the native show methods, a missing w or h here means MATCH_PARENT. Moving a
            // native ad without h therefore makes it fill the parent rather than staying 300 high.
            int w = rectObj.optInt("w", RelativeLayout.LayoutParams.MATCH_PARENT);
            int h = rectObj.optInt("h", RelativeLayout.LayoutParams.MATCH_PARENT);
            String fixedOn = moduleContext.optString("fixedOn", moduleBean.getContext().optString("fixedOn"));
            boolean fixed = moduleContext.optBoolean("fixed", moduleBean.getContext().optBoolean("fixed",true));
            boolean needVerScroll = moduleContext.optBoolean("needVerScroll", moduleBean.getContext().optBoolean("needVerScroll",true));
            //处理相关参数结束
            removeViewFromCurWindow(moduleBean.getView());
            if(w==0){
                w=RelativeLayout.LayoutParams.MATCH_PARENT;
            }
            if(h==0){
                h=RelativeLayout.LayoutParams.MATCH_PARENT;
            }
            RelativeLayout.LayoutParams rlp_new = new RelativeLayout.LayoutParams(w, h);
            rlp_new.leftMargin = x;
            rlp_new.topMargin = y;
            insertViewToCurWindow(moduleBean.getView(), rlp_new,fixedOn, fixed,needVerScroll);
        }
        // interrupt runs whether or not the tag was found, and no success or failure message is
        // sent.
        moduleContext.interrupt();
    }


    /**
     * Maps the script's autoPlayPolicy to the int for setVideoPlayPolicy. 1 and 2 pass through; 0
     * becomes 2 without a connected Wi-Fi network and 1 with one; any other value gives 0.
     * Example: 0 on mobile data returns 2.
     */
    public static int getVideoPlayPolicy(int autoPlayPolicy, Context context) {
        int videoPolicy = 0;
        switch (autoPlayPolicy) {
            case 0:
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiNetworkInfo = cm
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiNetworkInfo == null || !wifiNetworkInfo.isConnected()) {
                    videoPolicy = 2;
                } else {
                    videoPolicy = 1;
                }
                break;
            case 1:
                videoPolicy = 1;
                break;
            case 2:
                videoPolicy = 2;
                break;
            default:
                break;
        }
        return videoPolicy;
    }
    /**
     * Searches the enum in order for the constant whose getPolicy equals value. No match returns
     * WIFI, so 99 maps to WIFI.
     */
    public static VideoOption2.AutoPlayPolicy getValueFromInt(int value){
        VideoOption2.AutoPlayPolicy[] types  = VideoOption2.AutoPlayPolicy.values();
        for(VideoOption2.AutoPlayPolicy type: types){
            if(value == type.getPolicy()){
                return type;
            }
        }
        return VideoOption2.AutoPlayPolicy.WIFI;
    }

}
