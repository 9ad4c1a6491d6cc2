package com.syvanor.videomaker.recharge.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the recharge sign-in service, which can't be had here: the signed-in state and the
 * referral code are kept in the app's SharedPreferences.
 */
public class ReferralHelper {
    private static final String KEY_CODE = "referral_code";
    private final SharedPreferences prefs;

    public ReferralHelper(Context context) {
        prefs = context.getSharedPreferences("recharge_login", Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        return prefs.contains(KEY_CODE);
    }

    public String getReferralCode() {
        return prefs.getString(KEY_CODE, "");
    }

    public void signIn(String referralCode) {
        prefs.edit().putString(KEY_CODE, referralCode).apply();
    }
}
