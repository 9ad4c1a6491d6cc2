/*
 * Writes a two-frame GIF into the app folder, points ImageEditingActivity.lastGifFile at it and
 * opens ShareActivity. It then checks the shown path and first frame, the save overlay that hides
 * once progress reaches 100 and the generic share chooser. It also checks the four app buttons
 * before and after their app is installed, and the album button. Every share intent is expected to
 * carry the file's Uri as EXTRA_STREAM; NATIVE graphics mode gives the decoded GIF real pixels to
 * compare.
 */
package com.syvanor.videomaker.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvanor.videomaker.R;
import com.syvanor.videomaker.classes.AppData;
import com.syvanor.videomaker.gif.GifEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {
    @Test
    public void showsSavedGifAndSharesIt() throws Exception {
        File gif = new File(Environment.getExternalStorageDirectory(), AppData.folderName + "/20261216_120000.gif");
        // The folder may not exist yet in fresh test storage, so it is created before the file is
        // opened.
        gif.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(gif)) {
            GifEncoder encoder = new GifEncoder();
            encoder.start(out);
            // Frame one is solid green (0xFF00FF00) and frame two solid blue, both 60 by 40; the
            // image view is expected to show frame one.
            encoder.addFrame(Screens.photo(60, 40, 0xFF00FF00));
            encoder.addFrame(Screens.photo(60, 40, 0xFF0000FF));
            encoder.finish();
        }
        // ShareActivity takes the file to show from this static, so it must be set before the
        // activity is built.
        ImageEditingActivity.lastGifFile = gif.getPath();

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(share);
        assertEquals(gif.getPath(), ((TextView) share.findViewById(R.id.ic_path)).getText().toString());
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.ivFinalImage)).getDrawable()).getBitmap();
        assertEquals(60, shown.getWidth());
        // The centre pixel (30, 20) must be exactly opaque green, so a wrong frame or a shifted
        // colour fails.
        assertEquals(0xFF00FF00, shown.getPixel(30, 20));
        assertNotNull(share.findViewById(R.id.album_btn).getAnimation());

        View overlay = share.findViewById(R.id.saveimageframe);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The overlay is hidden by work done off the main thread; idleUntil polls and runs the
        // main looper for up to 10 seconds, and the assert below fails if it never hides.
        Screens.idleUntil(() -> overlay.getVisibility() == View.GONE, 10000);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(100, ((ProgressBar) share.findViewById(R.id.progressBar)).getProgress());

        share.findViewById(R.id.iv_Share_More).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals("Share Image using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent more = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the send intent, whose stream must be the file Uri of the saved GIF.
        assertEquals(Uri.fromFile(gif), more.getParcelableExtra(Intent.EXTRA_STREAM));

        // With checkActivities on, a start that has no handler fails, which is how each app button
        // first sees its app as missing.
        shadowOf(Screens.app()).checkActivities(true);
        int[] buttons = {R.id.iv_whatsapp, R.id.iv_facebook, R.id.iv_instagram, R.id.iv_Hike};
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.bsb.hike"};
        String[] names = {"WhatsApp", "Facebook", "Instagram", "Hike"};
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            // No handler is registered yet, so nothing starts and a toast names the app.
            assertNull(shadow.getNextStartedActivity());
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());

            Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage(packages[i]);
            ResolveInfo app = new ResolveInfo();
            app.activityInfo = new ActivityInfo();
            app.activityInfo.packageName = packages[i];
            app.activityInfo.name = packages[i] + ".Share";
            shadowOf(Screens.app().getPackageManager()).addResolveInfoForIntent(send, app);
            share.findViewById(buttons[i]).performClick();
            Intent sent = shadow.getNextStartedActivity();
            assertEquals(packages[i], sent.getPackage());
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("image/*", sent.getType());
            assertEquals(Uri.fromFile(gif), sent.getParcelableExtra(Intent.EXTRA_STREAM));
            // The text is AppData.shareText, then " Created By : ", then AppData.appName.
            assertEquals(AppData.shareText + " Created By : " + AppData.appName, sent.getStringExtra(Intent.EXTRA_TEXT));
        }

        share.findViewById(R.id.album_btn).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The album button opens MyCreationActivity and finishes the share screen.
        assertTrue(share.isFinishing());
    }
}
