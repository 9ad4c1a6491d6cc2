package com.syvanor.videomaker.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanor.videomaker.listeners.AdActionCallback;

/**
 * Stand-in for the ad network, which can't be had here: the banner is a plain "Ad" placeholder and
 * performAction shows no interstitial, handing its values straight on to the callback.
 */
public class AdsHelper {
    private final Context context;
    private final AdActionCallback callback;

    public AdsHelper(Context context) {
        this(context, null);
    }

    public AdsHelper(Context context, AdActionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void loadBannerAd(LinearLayout layout) {
        if (layout == null) {
            return;
        }
        TextView banner = new TextView(context);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(0xFFE0E0E0);
        banner.setTextColor(0xFF212121);
        layout.removeAllViews();
        layout.addView(banner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void performAction(int adResId, String type, String text) {
        if (callback != null) {
            callback.onAction(adResId, type, text);
        }
    }
}
