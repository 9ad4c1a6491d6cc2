/*
 * Checks sign-in on LoginActivity through what the dashboard shares afterwards. A submitted number
 * finishes the login screen and puts a referral code built from it into the dashboard's share
 * text. An empty number shows a toast, keeps the screen open and leaves the share text without a
 * referral. Both tests read the outcome from the text of the share intent, not from the login
 * screen.
 */
package com.syvanor.videomaker.Activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.syvanor.videomaker.R;
import com.syvanor.videomaker.recharge.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Test
    public void signingInFromMoreAddsReferralCodeToDashboardShare() {
        PhotoDashboardActivity1 dashboard = Screens.launchDashboard();
        dashboard.findViewById(R.id.txt_more).performClick();
        // The More button's intent is reused to build the login screen, so it starts as it would
        // when opened from the dashboard.
        Intent more = shadowOf(dashboard).getNextStartedActivity();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, more).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("9876543210");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(login.isFinishing());

        dashboard.findViewById(R.id.txt_share).performClick();
        String text = shadowOf(dashboard).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // Worked example: the number 9876543210 gives the code REF9876543210 at the very start of
        // the share text.
        assertTrue(text, text.startsWith("Here is my referal code, REF9876543210 I Just Love this App:"));
    }

    @Test
    public void emptyNumberSignsNobodyIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        assertFalse(login.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());

        PhotoDashboardActivity1 dashboard = Screens.launchDashboard();
        dashboard.findViewById(R.id.txt_share).performClick();
        String text = shadowOf(dashboard).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // With nobody signed in, the referral part is empty, so the text begins with a space and
        // then the app line.
        assertTrue(text, text.startsWith(" I Just Love this App:"));
    }
}
