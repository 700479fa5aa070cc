/*
 * Hosts the cocos2d-x game, whose native library loads when the class is first used, and layers
 * Android views and ads over its GL view: AdMob header and footer banners, an Adfurikun header
 * banner and panels, AdMob interstitial, rewarded video and native ads. onCreate builds every view
 * and stores the activity in the static me. The static helpers all dereference me or views made
 * there, so they need onCreate to have run first. Most helpers start a thread that only posts a
 * Runnable to mHandler, so the view work runs on that handler's looper thread rather than on the
 * caller's. onWindowFocusChanged places native ads or Adfurikun panels once the window has a size,
 * converting from a 640x1136 design space with getCGRectArray. The class also schedules local
 * notifications with AlarmManager, opens share and URL intents, tracks the back key and starts the
 * in-app rating flow.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import jp.tjkapp.adfurikun.moviereward.cocos2dx.AdfurikunRewardActivityBridge;
import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;
import jp.tjkapp.adfurikunsdk.OnAdfurikunIntersAdFinishListener;

import org.cocos2dx.jamms.christmas.R;
import org.cocos2dx.lib.Cocos2dxActivity;


/**
 * Implements the Adfurikun interstitial finish listener so that the activity itself, cast from me,
 * can be handed to showIntersAd as the callback target.
 */
public class AppActivity extends Cocos2dxActivity implements OnAdfurikunIntersAdFinishListener {

    /**
     * Obtained in onCreate; every rewarded-video method dereferences it, so none of them may run
     * before onCreate.
     */
    private static RewardedVideoAd mRewardedVideoAd;


    /**
     * インタースティシャル(全画面広告)のアドフリ広告ID
     */
    public static final String INTERSTITIAL_ID = "YOUR_ADFURIKUN_INTERSTITIAL_ID";
    static {
        // Runs during class initialization, so the native methods declared below are bound before
        // any instance exists.
        System.loadLibrary("cocos2dcpp");
    }

    /**
     * インタースティシャル広告を出す頻度
     */
    public static final int INTERSAD_DEFAULT_FREQUENCY = 1;
    /**
     * Passed as the maximum-count argument of addIntersAdSetting in onCreate.
     */
    public static final int INTERSAD_DEFAULT_MAX = 0;

    /**
     * インタースティシャル広告表示する際に、タイトルバーに表示される文字列
     */
    public static final String INTERSAD_TITLEBAR_TEXT = "おすすめ";

    /* Adfurikun Apps */
    // PANEL
    public static final int INTERSAD_DEFAULT = 0;
    /**
     * This is the display-type value passed to addIntersAdSetting in onCreate.
     */
    public static final int INTERSAD_CUSTOM = 1;
    /**
     * The native-ad arrays get NUMBER_OF_ADS + 1 = 6 slots, so panel indexes 0 to 5 are valid for
     * showPanelView and hidePanelView.
     */
    public static final int NUMBER_OF_ADS = 5;
    /**
     * PANEL_ID_1 to PANEL_ID_3 are the keys for the three panels built in onWindowFocusChanged.
     */
    public static final String PANEL_ID_1 = "YOUR_ADFURIKUN_PANEL_ID_1";
    public static final String PANEL_ID_2 = "YOUR_ADFURIKUN_PANEL_ID_2";
    public static final String PANEL_ID_3 = "YOUR_ADFURIKUN_PANEL_ID_3";
    public static final String PANEL_ID_4 = "YOUR_ADFURIKUN_PANEL_ID_3";
    public static final String PANEL_ID_5 = "YOUR_ADFURIKUN_PANEL_ID_3";
    public static final String PANEL_ID_6 = "YOUR_ADFURIKUN_PANEL_ID_3";


    /**
     * Applied to the Adfurikun header banner through setAdfurikunAppKey in onCreate.
     */
    public static final String HEADER_BANNER_ID = "";
    public static final String FOOTER_BANNER_ID = "";

    /**
     * Used for every rewarded loadAd: the first one in onCreate, the reload after a close, and the
     * on-demand load in isLoadedRewardedVideoAd.
     */
    private static final String ADMOB_REWARD_ID = "YOUR_ADMOB_REWARD_UNIT_ID";

    /**
     * Passed to MobileAds.initialize before any ad object is created.
     */
    private static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    /**
     * Ad unit for the AdLoader built in refreshAd.
     */
    private static final String ADMOB_NATIVE_ADVANCE_UNIT_ID = "YOUR_ADMOB_NATIVE_UNIT_ID";

    /**
     * Banner height in dp; onCreate multiplies it by screen density to size the Adfurikun header
     * banner in pixels.
     */
    private static final int AD_HEIGHT = 50;

    private static float HEADER_BANNER_Y;
    private static float FOOTER_BANNER_Y;
    /**
     * Both AdViews are created once in onCreate and stay attached; show and hide only switch their
     * visibility.
     */
    private static AdView _headerBannerView;
    private static AdView _footerBannerView;
    /**
     * Per-slot scale applied to native ad views; onWindowFocusChanged fills slots 0 to 2.
     */
    private static float[] _nativeAdViewScaleList;
    /**
     * Per-slot {x translation, y translation, width, height} from getCGRectArray. A 0 in slot 0's
     * first element sends onWindowFocusChanged into the native-ad branch.
     */
    private static float[][] _nativeAdViewSizeList;
    /**
     * Native ad views stored in the order populateUnifiedNativeAdView receives them; null means no
     * ad has arrived for that slot.
     */
    private static FrameLayout[] _nativeAdViewList;

    /**
     * Reloaded after each close and whenever showIntersAd finds it not loaded.
     */
    private static InterstitialAd interstitialAd; // インタースティシャル(全画面)広告
    private AdLoader adLoader;

    public static void setupMovie(){

    }
    public static void showMovie(){
    }
    public static void otherApp(){
    }

    /**
     * Set in onCreate and returned by getContext.
     */
    private static Context sContext = null;
    /**
     * Rewritten by dispatchKeyEvent on every key event and read through isBackKeySelected.
     */
    private static boolean backKeySelected = false;
    /* Adfurikun */
    private static AdfurikunLayout _panelView1 = null;
    /**
     * The panel fields stay null until onWindowFocusChanged creates a panel; that null check stops
     * repeated focus changes from adding duplicate panels.
     */
    private static AdfurikunLayout _panelView2 = null;
    private static AdfurikunLayout _panelView3 = null;
    private static AdfurikunLayout _panelView4 = null;
    private static AdfurikunLayout _panelView5 = null;
    private static AdfurikunLayout _panelView6 = null;
    /**
     * Adfurikun banner at the top. showHeaderAdBanner and hideHeaderBanner restart and stop its
     * rotation together with its visibility.
     */
    private static AdfurikunLayout _headerAdBannerView = null;
    static int _hidePanelIndex =0; //最後に広告Viewを非表示にしたIndex
    static int _showPanelIndex =0; //最後に広告Viewを表示したIndex

    /**
     * Created without an explicit Looper, so it posts to the looper of the thread that initializes
     * this class. Every posted view change runs on that thread.
     */
    private static Handler mHandler = new Handler();
    /**
     * Receives the onStart, onResume, onPause, onStop and onDestroy callbacks forwarded from this
     * activity.
     */
    AdfurikunRewardActivityBridge mAdfurikunRewardBridge;
    /**
     * True once onRewarded fires. It is cleared when a video starts or when
     * setRewardedVideoAdFlg(false) is called.
     */
    private static boolean _isFinish = false;
    /**
     * Cached load state of the rewarded ad: set from isLoaded() when a load completes and cleared
     * when the ad closes. The static method with the same name reads it.
     */
    private static boolean isLoadedRewardedVideoAd = false;

    /**
     * The activity from the latest onCreate; static helpers use it as the Context and as the view
     * host.
     */
    private static Cocos2dxActivity me;
    public static boolean isBackKeySelected() {
        return backKeySelected;
    }
    public static void setBackKeySelected(boolean isBackKeySelected) {
        backKeySelected = isBackKeySelected;
    }
    /**
     * Implemented in the cocos2dcpp library loaded in the static block.
     */
    public static native void showFrameLayer();
    public static native void savePay();

    public static native void provideIncentive();

    public static native void showAlert(String msg);

    public static native boolean isJapan();

    public static void setNavigationbarHide(){
    }


    /**
     * The order matters here: the ads SDK is initialized and me is assigned before any AdView(me)
     * is built, and the banners are attached before hideFooterBanner and hideHeaderBanner post
     * work that dereferences them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** 動画広告 */
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, ADMOB_APP_ID); // MobileAdsの初期化
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        AppLovinSdk.initializeSdk(this);
        // me must be set here because the AdView constructors and the getFilesDir call below read
        // it.
        me = this;
        sContext = this;
        setBackKeySelected(false);

        mAdfurikunRewardBridge = new AdfurikunRewardActivityBridge(this);

        /** 画面点灯 */
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setNavigationbarHide();

        // Fresh float arrays hold zeros, so _nativeAdViewSizeList[0][0] == 0 on the first focus
        // change after creation.
        _nativeAdViewList = new FrameLayout[NUMBER_OF_ADS +1];
        _nativeAdViewSizeList = new float[NUMBER_OF_ADS +1][5];

        /** 画像キャッシュの用意 */
        File file = new File(me.getFilesDir(), "share");
        // Creates the share directory under internal storage; the mkdirs result is not checked,
        // and a directory that already exists is fine.
        file.mkdirs();

        /** 下部にのバナーAdmob広告の表示 */
        // 下部広告View座標設定
        FrameLayout.LayoutParams adView01Params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The banner is pinned to the bottom centre of the content frame, on top of the game view.
        adView01Params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        // 下部広告生成
        _footerBannerView = new AdView(me);
        _footerBannerView.setAdSize(AdSize.SMART_BANNER); // AdMobバナー広告の表示
        _footerBannerView.setAdUnitId("YOUR_ADMOB_FOOTER_BANNER_UNIT_ID");
        // Requests from the listed test devices receive test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_1").addTestDevice("Test Device ID")
                .build();
        _footerBannerView.loadAd(adRequest);
        _footerBannerView.setBackgroundColor(Color.TRANSPARENT);

        // addContentView overlays the banner on the existing GL content instead of replacing it.
        addContentView(_footerBannerView, adView01Params);

        /** 上部にのバナーAdmob広告の表示 */
        // 上部広告View座標設定
        FrameLayout.LayoutParams adView02Params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adView02Params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        // 上部広告生成
        _headerBannerView = new AdView(me);
        _headerBannerView.setAdSize(AdSize.SMART_BANNER); // AdMobバナー広告の表示
        _headerBannerView.setAdUnitId("YOUR_ADMOB_HEADER_BANNER_UNIT_ID");
        AdRequest adRequest02 = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_1").addTestDevice("Test Device ID")
                .build();
        _headerBannerView.loadAd(adRequest02);
        _headerBannerView.setBackgroundColor(Color.TRANSPARENT);

        addContentView(_headerBannerView, adView02Params);

        /* ヘッダーアドバナー */
        float density = me.getResources().getDisplayMetrics().density;
        // With density 2.0 this gives (int)(100 + 0.5) = 100 px high. The width is (int)(100.5 *
        // 6.4) - 3 = 643 - 3 = 640 px.
        int bannerHeight = (int) (AD_HEIGHT * density + 0.5f);
        int bannerWidth = (int) ((AD_HEIGHT * density + 0.5f) * 6.4) - 3;

        FrameLayout.LayoutParams layoutParams01 = new FrameLayout.LayoutParams(
                bannerWidth, bannerHeight);
        layoutParams01.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        // Built with the application context and placed at the top centre with the pixel size
        // computed above.
        _headerAdBannerView = new AdfurikunLayout(me.getApplicationContext());
        _headerAdBannerView.setTranslationY(0);
        me.addContentView(_headerAdBannerView, layoutParams01);
        _headerAdBannerView.setAdfurikunAppKey(HEADER_BANNER_ID); // バナー用AppID設定
        // The app key is set first, then onResume is called on the layout.
        _headerAdBannerView.onResume();

        // 広告非表示
        hideFooterBanner(); // 下
        hideHeaderBanner(); // 上

        /** インタースティシャル広告設定 */
        AdfurikunIntersAd.addIntersAdSetting(this, INTERSTITIAL_ID,
                INTERSAD_TITLEBAR_TEXT, INTERSAD_CUSTOM, INTERSAD_DEFAULT_MAX,
                "", "");

        // On each close the listener below requests the next ad, so one is normally loading or
        // loaded between displays.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        // Every callback only logs, except onAdClosed, which starts the next load.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d("debug", "onAdLoaded()");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("debug", "onAdFailedToLoad()");
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                Log.d("debug" ,"onAdOpened()");
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("debug", "");

            }

            @Override
            public void onAdClosed() {
                Log.d("debug", "onAdClosed()");
                loadInterstitial();
            }
        });

        // Interstitial Ad Load
        loadInterstitial();

        // The listener keeps two flags for the game to poll: isLoadedRewardedVideoAd (is an ad
        // ready) and _isFinish (was the reward earned).
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // The cache is filled from isLoaded() rather than set to true, so it reflects the
                // SDK's own state.
                isLoadedRewardedVideoAd = mRewardedVideoAd.isLoaded();
            }

            public void onRewardedVideoStarted() {
                // Clearing the flag at start keeps a reward from an earlier viewing from counting
                // for this one.
                _isFinish = false;
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // The cache is cleared before a new load starts, so isLoadedRewardedVideoAd
                // reports false until onRewardedVideoAdLoaded fires again.
                isLoadedRewardedVideoAd = false;
                mRewardedVideoAd.loadAd(ADMOB_REWARD_ID,
                        new AdRequest.Builder().build());
            }

            @Override
            public void onRewardedVideoAdLeftApplication(){}

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode){}

            @Override
            public void onRewarded(RewardItem reward) {
                // Stays true after the ad closes, until the next start or a call to
                // setRewardedVideoAdFlg.
                _isFinish = true;
            }

            @Override
            public void onRewardedVideoCompleted(){
            }
        });

        // RewardedVideoAd 読み込み
        mRewardedVideoAd.loadAd(ADMOB_REWARD_ID,
                new AdRequest.Builder().build());
    }

    /**
     * Sets the key, starts rotation and resumes the layout. createPanelView calls this and then
     * immediately stops rotation for its hidden panel.
     */
    void setupAdfurikunLayout(AdfurikunLayout layout, String appKey) {
        layout.setAdfurikunAppKey(appKey);
        layout.startRotateAd();
        layout.onResume();
    }

    //動画広告が読み込み済みか。未読み込みの場合は読み込みを開始してfalseを返す
    public static boolean isLoadedRewardedVideoAd(){
        // Returns the cached flag when it is set. Otherwise it posts a load and returns false at
        // once, so callers must poll; true appears only after onRewardedVideoAdLoaded.
        if(isLoadedRewardedVideoAd){
            return true;
        }

        // The thread does nothing but post; loadAd itself runs on mHandler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // RewardedVideoAd の読み込み
                        mRewardedVideoAd.loadAd(ADMOB_REWARD_ID,
                                new AdRequest.Builder().build());
                    }
                });
            }
        }).start();

        return false;
    }

    /**
     * Reports whether onRewarded has fired since the last start or reset.
     */
    public static boolean isFinishRewardedVideoAd(){
        return _isFinish;
    }

    //動画広告の表示後に閲覧完了フラグを設定
    public static void setRewardedVideoAdFlg(boolean _f){
        _isFinish = _f;
    }

    /**
     * No loaded check is made here; isLoadedRewardedVideoAd is the way to find out whether an ad
     * is ready.
     */
    public static void showRewardedVideoAd(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRewardedVideoAd.show();
                    }
                });
            }
        }).start();
    }

    /* アドフリのインタースティシャル広告を表示する */
    public static void showAdfurikunPopup(){
        // Unlike the other helpers this runs on the caller's thread, and it needs me to be an
        // AppActivity for the listener cast.
        AdfurikunIntersAd.showIntersAd(me,0,(AppActivity) me);
    }

    /* バナーAdmob 下部広告の表示 */
    public static void showFooterBanner(){
        // requestLayout is called before the view is made visible, so a banner that was invisible
        // gets measured again when shown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _footerBannerView.requestLayout();
                        _footerBannerView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();
    }

    /* バナーAdmob 下部広告の非表示 */
    public static void hideFooterBanner(){
        // INVISIBLE keeps the banner's layout space and its loaded ad; only the drawing stops.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _footerBannerView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }).start();
    }

    /**上部Admobバナー広告の表示 */
    public static void showHeaderBanner(){
        // Same as showFooterBanner, but for the AdMob header view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _headerBannerView.requestLayout();
                        _headerBannerView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();
    }


    /**上部アドフリバナー広告の表示 */
    public static void showHeaderAdBanner(){
        // Restarting rotation here pairs with the stopRotateAd in hideHeaderBanner, so the banner
        // rotates only while it is shown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _headerAdBannerView.requestLayout();
                        _headerAdBannerView.setVisibility(View.VISIBLE);
                        _headerAdBannerView.restartRotateAd();
                    }
                });
            }
        }).start();
    }

    /**上部バナー広告(Admob・アドフリ)の非表示 */
    public static void hideHeaderBanner(){
        // Hides both header banners and stops the Adfurikun rotation in one posted step.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _headerBannerView.setVisibility(View.INVISIBLE);
                        _headerAdBannerView.stopRotateAd();
                        _headerAdBannerView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }).start();
    }

    /**640x1136基準の中心座標・サイズを画面座標に変換し、OpenGLの座標系と縦軸を合わせる
     * @param _x  : x軸(中心)
     * @param _y :y軸(中心)
     * @param _width　幅
     * @param _height 高さ
     */
    public static float[] getCGRectArray(float _x, float _y, float _width, float _height){
        // The scale comes from height alone and the 640-wide design is centred horizontally.
        // Example: a 720x1136 window gives scale 1 and offsetX 40. Input (320, 390, 640, 480)
        // returns x = 320 - 320 + 40 = 40, y = -(390 - 240) = -150, width 640, height 480. The
        // decor view's size is 0 until layout, so results are meaningful only after it, as in
        // onWindowFocusChanged.
        View view = me.getWindow().getDecorView();
        int windowHeight = view.getHeight();
        int windowWidth =  view.getWidth();
        float orgWidth = 640f;
        float orgHeight = 1136f;

        float windowScale = windowHeight / orgHeight;
        float offsetX = (windowWidth - orgWidth*windowScale) /2;
        float offsetY = (windowHeight - orgHeight*windowScale) /2;

        return new float[] {
                (float)((_x*windowScale) - _width*0.5*windowScale) + offsetX,
                - ((float)((_y*windowScale) - _height*0.5*windowScale) + offsetY),
                _width * windowScale,
                _height * windowScale };
    }

    /**
     *  アドフリ パネル生成(非表示状態で追加する)
     *  @param  _layout        :  アドフリレイアウト
     *  @param  _panelPosition :  getCGRectArrayで求めた位置とサイズ
     *  @param  appKey         :  アドフリの広告ID
     */
    public AdfurikunLayout createPanelView(AdfurikunLayout _layout, float[] _panelPosition, String appKey){
        // The floats are truncated to whole pixels. The panel uses BOTTOM|LEFT gravity, so the
        // negative y translation from getCGRectArray lifts it up from the bottom edge.
        int bannerHeight = (int)_panelPosition[3];
        int bannerWidth = (int)_panelPosition[2];
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        AdfurikunLayout panelView = new AdfurikunLayout(me.getApplicationContext());
        panelView.setTranslationX(_panelPosition[0]);
        panelView.setTranslationY(_panelPosition[1]);
        addContentView(panelView, layoutParams);
        // Starts rotation through setupAdfurikunLayout, then stops it and hides the panel, so the
        // view is attached but idle until it is shown.
        setupAdfurikunLayout(panelView, appKey);
        panelView.stopRotateAd();
        panelView.setVisibility(View.INVISIBLE);
        return panelView;
    }

    /**
     * Called from onCreate, after each close, and from showIntersAd when no ad is ready.
     */
    public void loadInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Sets one RTC_WAKEUP alarm 86400 seconds (24 hours) ahead. Because the PendingIntent uses id
     * as its request code with FLAG_UPDATE_CURRENT, pushing the same id again replaces the message
     * and the alarm time.
     */
    public static void push(String message ,  int flg, int id) {
        PendingIntent pending = getPendingIntent(message,id);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());//現在時刻を取得
        calendar.add(Calendar.SECOND,86400);
        AlarmManager alarmManager = (AlarmManager) me.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);
    }

    /**
     * PendingIntent matching ignores extras, so the null message still matches the intent made in
     * push with the same id, and that alarm is cancelled.
     */
    public static void deletePush(int id){
        System.err.println("cancel");

        PendingIntent pending = getPendingIntent(null,id);
        AlarmManager alarmManager = (AlarmManager) me.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pending);
    }



    /**
     * The id is used both as the request code and as the notification_id extra that
     * LocalNotificationReceiver receives.
     */
    private static PendingIntent getPendingIntent(String message, int id){

        System.err.println("getPendingIntent");
        Intent intent = new Intent(me.getApplicationContext(), LocalNotificationReceiver.class);
        intent.putExtra("notification_id", id);
        intent.putExtra("message",message);
        return PendingIntent.getBroadcast(me,  id, intent,PendingIntent.FLAG_UPDATE_CURRENT);
    }



    /**
     * Started from the activity context, so no new-task flag is needed.
     */
    public static void jumpUrl(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));

        me.startActivity(intent);
    }

    /**
     * A new ad is requested only when display is impossible; after a display, onAdClosed starts
     * the reload.
     */
    public static void showIntersAd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The interstitial is shown only once loaded; if it is not, as after a
                        // failed load, a new one is requested for the next call.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            Log.d("debug", "Interstitial ad was not ready to be shown...... ");
                            ((AppActivity) me).loadInterstitial();
                        }
                    }
                });
            }
        }).start();
    }

    // ツイートダイアログ
    public static void openTweetDialog(String text) {
         // Shares the text through any app that accepts ACTION_SEND of type image/png.
         Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // When no app can handle the share intent, the browser is opened on a posting page
        // instead.
        try {
            me.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            //使用するアプリが無い場合はブラウザで投稿画面を開く
            System.err.println("no");
            // The text and a fixed suffix are joined directly into the query string.
            Intent intent_jump = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://twitter.com/intent/tweet?text=" + text + "ストアで検索！"));
            me.startActivity(intent_jump);
        }
    }

    /**
     * Both the down and up events of BACK set the flag to true; any other key, or any other
     * action, clears it. The event is still passed on to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event){

        if (event.getAction() == KeyEvent.ACTION_DOWN ){
            if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                setBackKeySelected(true);
            }else{
                setBackKeySelected(false);
            }
        }else if (event.getAction() == KeyEvent.ACTION_UP ){
            if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                setBackKeySelected(true);
            }else{
                setBackKeySelected(false);
            }
        }else{
            setBackKeySelected(false);
        }
        return super.dispatchKeyEvent(event);
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * The empty override stops the default finish on back, so the back key only reaches the game
     * through backKeySelected.
     */
    @Override
    public void onBackPressed()
    {

    }


    /**
     * The reward bridge is destroyed before super.onDestroy, and the interstitial settings are
     * finalized after it.
     */
    @Override
    protected void onDestroy() {
        mAdfurikunRewardBridge.onDestroy();
        super.onDestroy();
        AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();
    }

    /**
     * The bridge is started after super.onStart and paused and stopped before the super calls,
     * mirroring the activity's own order.
     */
    @Override
    protected void onStart(){
        super.onStart();
        mAdfurikunRewardBridge.onStart();
    }

    @Override
    protected void onResume(){
        super.onResume();
        setNavigationbarHide();
         mAdfurikunRewardBridge.onResume();
    }
    @Override
    protected void onPause(){
        mAdfurikunRewardBridge.onPause();
        super.onPause();
    }
    @Override
    protected void onStop(){
        mAdfurikunRewardBridge.onStop();
        super.onStop();
    }

    /**
     * Finalizes every interstitial setting once an ad closes.
     */
    @Override
    public void onAdfurikunIntersAdClose(int code) {
        //　インタースティシャル広告が閉じられた時
        AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();
    }

    @Override
    public void onAdfurikunIntersAdSkip(int n) {

    }

    @Override
    public void onAdfurikunIntersAdCustomClose(int code) {

    }

    @Override
    public void onAdfurikunIntersAdError(int code, int error_code) {

    }

    @Override
    public void onAdfurikunIntersAdMaxEnd(int i) {

    }
    /**
     * Runs on every focus gain or loss. The isTablet test counts any screen whose smallest width
     * is 600 dp or more as a tablet, and tablets always take the panel branch.
     */
    @Override
    // 初回はネイティブ広告の位置を決めて読み込み、それ以降は日本語環境でアドフリのパネルを生成する
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        boolean isTablet = me.getResources().getConfiguration().smallestScreenWidthDp >= 600;

        // On phones the native branch runs while slot 0's x is still 0. After it is filled, later
        // focus changes go to the panel branch.
        if(_nativeAdViewSizeList[0][0] == 0 && !isTablet) {
            /* 広告座標の設定 */
            _nativeAdViewSizeList[0] = getCGRectArray(320, 390, 640, 480);
            _nativeAdViewSizeList[1] = getCGRectArray(264, 591, 640, 480);
            _nativeAdViewSizeList[2] = getCGRectArray(105, 579, 640, 480);
            _nativeAdViewScaleList = new float[5];
            _nativeAdViewScaleList[0] = 0.53125f;
            _nativeAdViewScaleList[1] = 0.5078125f;
            _nativeAdViewScaleList[2] = 0.225f;
            // The rects and scales must exist before this call, because each loaded ad reads its
            // slot's values in populateUnifiedNativeAdView.
            refreshAd();
        } else {
            /* 広告座標の設定 */
            Locale locale =  Locale.getDefault();

            // Panels are built only when the default locale language is Japanese, and only while
            // the field is still null. Each height is 0.6 of its width (420 × 0.6 = 252), so every
            // panel keeps a 5:3 shape.
            if (_panelView1 ==null && locale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
                _panelView1 = createPanelView(_panelView1, getCGRectArray(320, 390, 420, 252.00002f), PANEL_ID_1);
            }
            if (_panelView2 ==null && locale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
                _panelView2 = createPanelView(_panelView2, getCGRectArray(264, 591, 325, 195.00002f), PANEL_ID_2);
            }
            if (_panelView3 ==null && locale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
                _panelView3 = createPanelView(_panelView3, getCGRectArray(99, 579, 144, 86.4f), PANEL_ID_3);
            }
        }
    }

    /**
     * Fills the inflated view and places it in the next free slot given by _count, using that
     * slot's scale and rect. The view is added hidden, and showPanelView(slot) later reveals it.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
        // SDK will invoke this callback when the video is finished playing.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {

            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Apps can check the VideoController's hasVideoContent property to determine if the
        // NativeAd has a video asset.
        if (vc.hasVideoContent()) {
            // A video ad uses the MediaView and hides the image; otherwise the image view is shown
            // with the first image.
            adView.setMediaView(mediaView);
           mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            // An empty image list leaves the image view without a drawable.
            if (images.size() != 0) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
        }

        adView.setBackgroundColor(Color.WHITE);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView)(adView.getHeadlineView())).setText(nativeAd.getHeadline());
        ((Button)(adView.getCallToActionView())).setText(nativeAd.getCallToAction());

        // The scale shrinks the full-size layout around its centre, while the layout params below
        // give the view the slot's pixel size.
        adView.setScaleX(_nativeAdViewScaleList[_count]);
        adView.setScaleY(_nativeAdViewScaleList[_count]);
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
        float[] _panelPosition  = _nativeAdViewSizeList[_count];
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)_panelPosition[2], (int)_panelPosition[3]);
        adView.setTranslationX(_panelPosition[0]);
        adView.setTranslationY(_panelPosition[1]);
        // The view is attached hidden, so loading an ad never shows it by itself.
        adView.setVisibility(View.INVISIBLE);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        addContentView(adView, layoutParams);

        // The slot is stored and _count advances, so the first ad gets slot 0, the second slot 1,
        // and so on.
        _nativeAdViewList[_count] = adView;
        _count++;
    }

    /**
     * Next native-ad slot; the count rises by one for each ad that loads.
     */
    int _count = 0;
    private List<Object>  mRecyclerViewItems = new ArrayList<Object>();
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<UnifiedNativeAd>();
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    private static final int MENU_ITEM_VIEW_TYPE = 0;

    /**
     * Video ads start muted. Of the formats requested, only unified native ads produce a view; the
     * other callbacks are empty.
     */
    private void refreshAd() {
        /**
         * Specify the ad's start mute.
         */
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        AdLoader adLoader = new AdLoader.Builder(this, ADMOB_NATIVE_ADVANCE_UNIT_ID)
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                    }
                }).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        // Show the ad.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified, null);
                        // Each ad gets its own view inflated from ad_unified with no parent,
                        // because populateUnifiedNativeAdView attaches it itself.
                        populateUnifiedNativeAdView(nativeAd, adView);
                    }
                }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build()).build();
        // The second argument asks the loader for up to 3 ads, one for each prepared slot.
        adLoader.loadAds(new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID_2").addTestDevice("YOUR_TEST_DEVICE_ID_3")
                .addTestDevice("YOUR_TEST_DEVICE_ID_4")
                .addTestDevice("YOUR_TEST_DEVICE_ID_5")
                .addTestDevice("YOUR_TEST_DEVICE_ID_6")
                .addTestDevice("YOUR_TEST_DEVICE_ID_7")
                .addTestDevice("YOUR_TEST_DEVICE_ID_8")
                .build(),3);
    }

    /* show hide panels each other */
    public static void showPanelView(int _index){
        // The index is recorded and the null check happens on the caller's thread before posting.
        // The index must lie between 0 and 5, and an empty slot is skipped silently.
        _showPanelIndex =_index;

        if(_nativeAdViewList[_index] != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            _nativeAdViewList[_index].requestLayout();

                            //パネル表示
                            _nativeAdViewList[_index].setVisibility(View.VISIBLE);
                        }
                    });
                }
            }).start();
        }
    }
    /**
     * Mirrors showPanelView: it records the index, skips an empty slot and hides the view on the
     * handler thread.
     */
    public static void hidePanelView(int _index){

        _hidePanelIndex =_index;

        if(_nativeAdViewList[_index] != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            _nativeAdViewList[_index].setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }).start();
        }
    }


    /**
     * アプリ内レビューのフローを表示する
     */
    public static void showReviewAlart(){
        // Requests ReviewInfo and launches the rating flow only if that request succeeds; a
        // failure shows nothing, and the launch result is ignored.
        ReviewManager manager = ReviewManagerFactory.create(me);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // Get ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(me, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // 結果は使用しない
                });
            }
        });
    }
}
