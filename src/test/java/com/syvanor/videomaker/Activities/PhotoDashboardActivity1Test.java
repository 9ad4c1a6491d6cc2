/*
 * Launches PhotoDashboardActivity1 from its launcher intent and checks each path of the dashboard.
 * These are the full-screen window with a hidden action bar, the five buttons and the ad banner,
 * and the offline toast and direct exit. They also cover the exit dialog when online, the storage
 * permission, gallery chooser and crop hand-off for a picked photo, the album and More routes, the
 * rating link and the share text. Results are read from Robolectric shadows (started intents,
 * toasts, dialogs, permission requests) and from the static AppData.selectedBitmap, which the
 * activity fills from the picked image.
 */
package com.syvanor.videomaker.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvanor.videomaker.R;
import com.syvanor.videomaker.classes.AppData;
import com.syvanor.videomaker.recharge.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoDashboardActivity1Test {
    /**
     * Robolectric decodes this content Uri to a bitmap of the size given by registerPhoto, so the
     * width and height asserts show that the activity loaded this very image.
     */
    private static final Uri PICKED = Uri.parse("content://media/external/images/media/7");

    @Test
    public void opensFullScreenWithFiveButtonsAndBanner() {
        PhotoDashboardActivity1 dashboard = Screens.launchDashboard();
        // FLAG_FULLSCREEN is one bit of the window flags; masking it and comparing with zero
        // checks that it is set, whatever other flags are on.
        assertTrue((dashboard.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertFalse(dashboard.getActionBar().isShowing());
        for (int id : new int[]{R.id.txt_click, R.id.txt_alub, R.id.txt_more, R.id.txt_rate, R.id.txt_share}) {
            assertTrue(dashboard.findViewById(id) instanceof RelativeLayout);
        }
        LinearLayout ads = dashboard.findViewById(R.id.rl_ads);
        // The banner's first child is expected to be a TextView reading "Ad".
        assertEquals("Ad", ((TextView) ads.getChildAt(0)).getText().toString());
        // A normal online launch shows no toast, unlike the offline case below.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsToastAndBackFinishes() {
        // Clearing the active network before launch makes the activity's connectivity check see no
        // connection.
        Screens.goOffline();
        PhotoDashboardActivity1 dashboard = Screens.launchDashboard();
        assertEquals("Required internet connection..", ShadowToast.getTextOfLatestToast());
        dashboard.onBackPressed();
        // Offline, back exits at once without showing the exit dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void backOnlineAsksBeforeExit() {
        PhotoDashboardActivity1 dashboard = Screens.launchDashboard();
        dashboard.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // txt_no closes only the dialog; the activity keeps running.
        dialog.findViewById(R.id.txt_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(dashboard.isFinishing());

        // A second back press builds a new dialog, so getLatestDialog is read again.
        dashboard.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_exit_app).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void pickPhotoAsksPermissionOpensGalleryAndCropsThePick() {
        PhotoDashboardActivity1 dashboard = Screens.launchDashboard();
        ShadowActivity shadow = shadowOf(dashboard);
        dashboard.findViewById(R.id.txt_click).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // 786 is the request code the activity asks with; onRequestPermissionsResult below passes
        // the same code so the answer is routed to the photo pick.
        assertEquals(786, request.requestCode);
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", request.requestedPermissions[0]);
        // Robolectric records the system permission dialog as a started activity; draining it
        // means the next null check covers only what the activity itself starts.
        shadow.getNextStartedActivity(); // the permission dialog
        assertNull(shadow.getNextStartedActivity());

        // A denial starts nothing, which shows that the chooser below comes from the grant alone.
        dashboard.onRequestPermissionsResult(786, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivity());

        dashboard.onRequestPermissionsResult(786, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        // 101 is the gallery request code; receiveResult below answers this same chooser intent.
        assertEquals(101, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("Select Picture", chooser.intent.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent gallery = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());

        registerPhoto(PICKED, 40, 30);
        // Answering the chooser with RESULT_OK and the picked Uri should load a 40 by 30 bitmap,
        // as hinted, into AppData.selectedBitmap and then start CropActivity.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(PICKED));
        assertEquals(40, AppData.selectedBitmap.getWidth());
        assertEquals(30, AppData.selectedBitmap.getHeight());
        assertEquals(CropActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropResultOpensCropScreenWithThatImage() {
        PhotoDashboardActivity1 dashboard = Screens.launchDashboard();
        registerPhoto(PICKED, 60, 20);
        // Request code 203 with RESULT_OK is a second path that loads the image and leads to
        // CropActivity.
        dashboard.onActivityResult(203, Activity.RESULT_OK, new Intent().setData(PICKED));
        assertEquals(60, AppData.selectedBitmap.getWidth());
        // The code then starts its own intent again, after the crop screen.
        assertSame(dashboard.getIntent(), shadowOf(dashboard).getNextStartedActivity());
        assertEquals(CropActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        AppData.selectedBitmap = null;
        // 204 is not RESULT_OK, so no image is loaded; the bitmap is reset just above so a value
        // left by the first call cannot pass the null check.
        dashboard.onActivityResult(203, 204, new Intent().setData(PICKED));
        assertNull(AppData.selectedBitmap);
    }

    @Test
    public void albumAndMoreGoThroughTheAdActions() {
        PhotoDashboardActivity1 dashboard = Screens.launchDashboard();
        // Album is expected to open MyCreationActivity, and More is expected to open
        // LoginActivity.
        dashboard.findViewById(R.id.txt_alub).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.txt_more).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensStoreAppOrElseWebPage() {
        PhotoDashboardActivity1 dashboard = Screens.launchDashboard();
        // With checkActivities on, starting an intent that no registered activity handles fails,
        // so the rate button has to pick an intent that resolves.
        shadowOf(Screens.app()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.syvanor.videomaker"));
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.syvanor.videomaker"));
        handle(web, "browser");
        dashboard.findViewById(R.id.txt_rate).performClick();
        assertEquals(web.getData(), shadowOf(dashboard).getNextStartedActivity().getData());

        handle(market, "store");
        dashboard.findViewById(R.id.txt_rate).performClick();
        assertEquals(market.getData(), shadowOf(dashboard).getNextStartedActivity().getData());
    }

    @Test
    public void shareSendsStoreLinkWithoutReferralBeforeSignIn() {
        PhotoDashboardActivity1 dashboard = Screens.launchDashboard();
        dashboard.findViewById(R.id.txt_share).performClick();
        Intent share = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Before sign-in the referral part is empty, so the text is a leading space, "I Just Love
        // this App:", the app name and the store link.
        assertEquals(" I Just Love this App:Video Maker Try it Now : https://play.google.com/store/apps/details?id=com.syvanor.videomaker",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // Robolectric's MediaStore decodes a Uri to a bitmap of the size hinted for it.
    private static void registerPhoto(Uri uri, int width, int height) {
        // The hint is keyed by the Uri, so each test sets the size it expects before the activity
        // decodes the image.
        ShadowBitmapFactory.provideWidthAndHeightHints(uri, width, height);
    }

    /**
     * Registers a handler under com.example.<name> for this intent, so the package manager
     * resolves it while activities are checked.
     */
    private static void handle(Intent intent, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example." + name;
        info.activityInfo.name = "com.example." + name + ".Main";
        shadowOf(Screens.app().getPackageManager()).addResolveInfoForIntent(intent, info);
    }
}
