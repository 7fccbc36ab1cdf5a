package app.gif.core;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAdLayout;

// Stand-in for the ad network (Facebook Audience Network) behind the app's ad manager: every call
// the app makes is accepted and no ad is shown.
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public void showBanner(Activity activity, FrameLayout container) {}
    public void loadBanner(Activity activity, FrameLayout container) {}
    public void loadBannerAd(Activity activity, FrameLayout container) {}
    public void loadAdIntoFrame(Activity activity, FrameLayout container) {}
    public void showInterstitial() {}
    public void showInterstitial(Activity activity) {}
    public void loadInterstitial(Activity activity) {}
    public void loadInterstitialAd(Activity activity) {}
    public void loadFullScreenAd(Activity activity) {}
    public void preload() {}
    public void loadNativeAd(Activity activity, NativeAdLayout layout) {}
}
