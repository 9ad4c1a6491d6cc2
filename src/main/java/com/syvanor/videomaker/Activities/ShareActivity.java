/*
 * Shows the finished GIF named by ImageEditingActivity.lastGifFile, its path and a set of share
 * buttons. A background thread steps a progress bar to 100 on a timer that is not tied to any
 * work, then hides the saving overlay. Each app button sends the file through an ACTION_SEND
 * intent aimed at one app package, the more button opens a chooser, and the album button asks
 * adManager to perform the action "save". shareListener answers that action by opening
 * MyCreationActivity and finishing this screen.
 */
package com.syvanor.videomaker.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvanor.videomaker.R;
import com.syvanor.videomaker.ads.AdsHelper;
import com.syvanor.videomaker.listeners.AdActionCallback;
import com.syvanor.videomaker.classes.AppData;
import com.syvanor.videomaker.imageloader.ImageLoader;
import com.syvanor.videomaker.imageloader.ImageRequest;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

public class ShareActivity extends AppCompatActivity
        implements View.OnClickListener {
    /**
     * Created in onCreate after initViews, so it is null until then.
     */
    AdsHelper adManager;
    AdActionCallback shareListener;
    GifImageView finalImageView;
    /**
     * Built in the constructor with the no-argument Handler, so it posts to the main thread that
     * constructs the activity; the progress thread uses it to reach the views.
     */
    private Handler handler;
    private TextView albumButton;
    private ImageView facebookButton;
    private ImageView hikeButton;
    LinearLayout adsLayout;
    private ImageView instagramButton;
    private TextView pathTextView;
    private ProgressBar progressBar;
    /**
     * Written by the progress thread and read by the runnables it posts; it stops at 100.
     */
    private int progress;
    private FrameLayout saveImageFrame;
    private ImageView shareMoreButton;

    private ImageView whatsappButton;

    public ShareActivity() {
        handler = new Handler();
        progress = 0;
        // The action is matched without regard to case, and any other action is ignored.
        shareListener = new AdActionCallback() {
            @Override
            public void onAction(int code, String action, String value) {
                if (action.equalsIgnoreCase("save")) {
                    startActivity(new Intent(ShareActivity.this, MyCreationActivity.class));
                    finish();
                }
            }
        };
    }


    private void initViews() {
        progressBar = findViewById(R.id.progressBar);
        saveImageFrame = findViewById(R.id.saveimageframe);
        // Started before the other views are looked up, because the thread touches only
        // progressBar and saveImageFrame, which are already assigned.
        simulateProgress();
        pathTextView = findViewById(R.id.ic_path);
        pathTextView.setText(ImageEditingActivity.lastGifFile);

        finalImageView = findViewById(R.id.ivFinalImage);
        ImageRequest request = ImageLoader.with(this).load(ImageEditingActivity.lastGifFile);
        request.placeholder(R.drawable.create);
        request.into(finalImageView);
        // This click reaches onClick but falls to the default case, so tapping the image does
        // nothing.
        finalImageView.setOnClickListener(this);

        whatsappButton = findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(this);

        facebookButton = findViewById(R.id.iv_facebook);
        facebookButton.setOnClickListener(this);

        instagramButton = findViewById(R.id.iv_instagram);
        instagramButton.setOnClickListener(this);

        hikeButton = findViewById(R.id.iv_Hike);
        hikeButton.setOnClickListener(this);

        shareMoreButton = findViewById(R.id.iv_Share_More);
        shareMoreButton.setOnClickListener(this);

        albumButton = findViewById(R.id.album_btn);
        albumButton.setOnClickListener(this);
    }

    // Fills the progress bar over about three seconds, then hides the saving overlay.
    private void simulateProgress() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progress < 100) {
                    progress++;
                    try {
                        // The bar fills in 100 steps of 30 ms each. An interrupt is only printed,
                        // and the loop keeps going.
                        Thread.sleep(30);
                    } catch (InterruptedException exception) {
                        exception.printStackTrace();
                    }

                    // View updates are posted to the handler's thread. Each runnable reads
                    // progress when it runs, not when it was posted, but the last one is posted
                    // after progress reaches 100, so the overlay is always hidden.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                            if (progress == 100) {
                                // GONE also removes the overlay from layout.
                                saveImageFrame.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Built on every click, even for the album and default cases, which don't use it.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppData.shareText + " Created By : " + AppData.appName);
        // Streams the GIF at the same path that pathTextView shows.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(ImageEditingActivity.lastGifFile)));

        switch (view.getId()) {
            case R.id.iv_whatsapp:
                try {
                    // setPackage limits the share to one app. If that app is missing,
                    // startActivity throws and the toast shows instead.
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_facebook:
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_instagram:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_Hike:
                try {
                    shareIntent.setPackage("com.bsb.hike");
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_Share_More:
                // A fresh intent with no package set, wrapped in a chooser so the user can pick
                // any app that accepts images.
                Intent secondShareIntent = new Intent(Intent.ACTION_SEND);
                secondShareIntent.setType("image/*");
                secondShareIntent.putExtra(Intent.EXTRA_TEXT, AppData.shareText + " Create By : " + AppData.appName);
                secondShareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(ImageEditingActivity.lastGifFile)));
                startActivity(Intent.createChooser(secondShareIntent, "Share Image using"));
                return;
            case R.id.album_btn:
                // shareListener, which was given to AdsHelper in onCreate, reacts to the "save"
                // action.
                adManager.performAction(0, "save", "0");
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run first: it assigns albumButton, which is animated below, and starts the progress
        // thread.
        initViews();

        adManager = new AdsHelper(this, shareListener);
        adsLayout = findViewById(R.id.rl_ads);
        adManager.loadBannerAd(adsLayout);

        albumButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
