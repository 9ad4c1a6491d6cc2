/*
 * Lets the user pick one of ten animated overlays for a cropped photo, previews the choice, and
 * saves it as a GIF before moving on to a sharing screen. A horizontal list fed by FrameAdapter
 * reports a position. onItemClick stores it in selectedIndex and uses it to show exactly one of
 * ten GifImageViews. The save button's onClick reads the same index to start one of ten
 * AsyncTasks. Each task shows a blocking progress dialog and writes a timestamped file through a
 * saveXGif method whose bytes come from the matching buildXGif, then opens ShareActivity and
 * finishes. Every builder draws numbered drawable frames over the static
 * CropActivity.croppedBitmap, which must be set before this activity starts.
 */
package com.syvanor.videomaker.Activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.syvanor.videomaker.R;
import com.syvanor.videomaker.adapter.FrameAdapter;
import com.syvanor.videomaker.ads.AdsHelper;
import com.syvanor.videomaker.classes.AppData;
import com.syvanor.videomaker.classes.HorizontalListView;
import com.syvanor.videomaker.gif.GifEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import pl.droidsonroids.gif.GifImageView;

/**
 * Owns all state for the overlay flow. The list position, the visible preview view and the save
 * task must agree on the same 0 to 9 order. Adding an overlay therefore means touching
 * populateFrameLists, the onItemClick branches and onClick, and adding a new save method, builder
 * and task.
 */
public class ImageEditingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Position last tapped in the frame list, 0 to 9. As an int field it starts at 0, which
     * matches onCreate showing the bird preview, so saving without tapping anything produces the
     * bird GIF.
     */
    int selectedIndex;

    /**
     * Absolute path of the most recent GIF this screen set out to write. Being static, it keeps
     * its value after finish() and across new instances of this activity.
     */
    public static String lastGifFile;
    private HorizontalListView frameList;
    private BaseAdapter adapter;
    private ImageView backButton;
    private RelativeLayout detailLayout;
    private ImageView saveButton;
    private LinearLayout detailContainer;

    private ImageView originalImage;
    FrameLayout previewFrame;
    /**
     * One preview view per overlay, in list order: gifView1 serves position 0 and gifView10 serves
     * position 9. Each tap in onItemClick makes the tapped position's view the only visible one of
     * the ten.
     */
    GifImageView gifView1, gifView2, gifView3, gifView4, gifView5, gifView6, gifView7, gifView8, gifView9, gifView10;
    private ArrayList<Integer> frameIds;
    private ArrayList<Integer> frameThumbs;
    /**
     * Whether the frame list panel counts as shown. It starts false, and the call to
     * toggleDetailPanel at the end of bindViews flips it to true while showing the list.
     */
    private boolean detailShown = false;

    /**
     * Replaced by each save task's onPreExecute and dismissed in its onPostExecute. onDestroy
     * cancels it if it is still on screen, so the dialog is not left attached to a destroyed
     * window.
     */
    ProgressDialog progressDialog;
    private Matrix matrix = new Matrix();
    private PointF start = new PointF();
    private Matrix savedMatrix = new Matrix();

    /**
     * Every assignment in this class sets it in the same statement as lastGifFile, so the two
     * always hold the same string.
     */
    public static String lastGifPath;
    private PointF mid = new PointF();
    LinearLayout adsLayout;
    AdsHelper adsHelper;


    /**
     * Rebuilds the ten thumbnail ids and attaches a fresh FrameAdapter on every call. bindViews
     * calls it, and the first toggleDetailPanel run calls it again, so at startup the second
     * adapter replaces the first.
     */
    private void bindFrameAdapter() {
        populateFrameLists();
        adapter = new FrameAdapter(this, frameThumbs);
        frameList.setAdapter(adapter);
    }

    /**
     * Starts ShareActivity with request code 3. Every save task calls this from onPostExecute and
     * then calls finish(), so pressing back on the sharing screen does not return here.
     */
    private void openShareScreen() {
        startActivityForResult(new Intent(getApplicationContext(), ShareActivity.class), 3);
    }

    // Draws the overlay on top of the source image on a 500x500 canvas.
    private Bitmap overlayBitmaps(Bitmap src, Bitmap overlay) {
        // The output is 500 by 500 whatever the input sizes, and it takes the source's pixel
        // config. Both bitmaps are drawn unscaled from the top-left corner. For a 720 by 720 crop
        // only its top-left 500 by 500 pixels survive. A 400 by 400 crop leaves a 100-pixel band
        // on the right and bottom that keeps the new bitmap's initial pixels unless the overlay
        // covers it.
        Bitmap result = Bitmap.createBitmap(500, 500, src.getConfig());
        Canvas canvas = new Canvas(result);
        // The source must be drawn first and the overlay second, so the overlay's opaque pixels
        // cover the photo and its transparent pixels let the photo show through. Swapping the two
        // calls would hide the animation under the photo.
        canvas.drawBitmap(src, new Matrix(), null);
        canvas.drawBitmap(overlay, new Matrix(), null);
        return result;
    }

    /**
     * Writes the position-0 bird GIF to the app folder on external storage. The nine other
     * saveXGif methods repeat these steps and differ only in which builder produces the bytes. A
     * change to naming, location or error handling therefore has to be made in all ten.
     */
    private void saveBirdGif(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        // The folder is the external storage root plus AppData.folderName, the same name
        // initStorage passes to AppData.setFolder. mkdirs returns false when the folder already
        // exists; that result is not checked, so an existing folder is simply reused.
        File path = Environment.getExternalStorageDirectory();
        File dir1 = new File(path.getAbsolutePath() + "/" + AppData.folderName);
        dir1.mkdirs();
        // The pattern gives a 15-character stem of date and 24-hour time to the second, so the
        // full name is 19 characters with the extension. Two saves within the same second get the
        // same name, and the second FileOutputStream replaces the first file's content.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());

        name += ".gif";
        File file = new File(dir1, name);
        file.renameTo(file);

        // Both static paths are set before any byte is written. They therefore name this file even
        // when the steps below fail and the file ends up empty or absent.
        lastGifFile = lastGifPath = path.getAbsolutePath()
                + "/" + AppData.folderName + "/" + name;


        try {
            // The stream is opened before buildBirdGif runs, because the builder is evaluated as
            // the argument to write. If the builder throws a runtime exception, the finally block
            // still closes the stream and leaves an empty file. The exception then carries on to
            // the task's doInBackground catch.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(buildBirdGif());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the file handle on every path out of the inner try.
                // An IOException from close itself lands in the outer catch, which only prints it.
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as saveBirdGif, with bytes from buildRlGif. It is reached through SaveRlTask when
     * position 9 is selected and yields a 16-frame GIF.
     */
    private void saveRlGif(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File path = Environment.getExternalStorageDirectory();
        File dir1 = new File(path.getAbsolutePath() + "/" + AppData.folderName);
        dir1.mkdirs();
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());

        name += ".gif";
        File file = new File(dir1, name);
        file.renameTo(file);

        lastGifFile = lastGifPath = path.getAbsolutePath()
                + "/" + AppData.folderName + "/" + name;


        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(buildRlGif());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as saveBirdGif, with bytes from buildFlowerGif. Reached through SaveFlowerTask
     * for position 1; the file holds 23 frames.
     */
    private void saveFlowerGif(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File path = Environment.getExternalStorageDirectory();
        File dir1 = new File(path.getAbsolutePath() + "/" + AppData.folderName);
        dir1.mkdirs();
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());

        name += ".gif";
        File file = new File(dir1, name);
        file.renameTo(file);

        lastGifFile = lastGifPath = path.getAbsolutePath()
                + "/" + AppData.folderName + "/" + name;


        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(buildFlowerGif());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as saveBirdGif, with bytes from buildBuGif. Reached through SaveBuTask for
     * position 2; the file holds 22 frames.
     */
    private void saveBuGif(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File path = Environment.getExternalStorageDirectory();
        File dir1 = new File(path.getAbsolutePath() + "/" + AppData.folderName);
        dir1.mkdirs();
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());

        name += ".gif";
        File file = new File(dir1, name);
        file.renameTo(file);

        lastGifFile = lastGifPath = path.getAbsolutePath()
                + "/" + AppData.folderName + "/" + name;


        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(buildBuGif());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as saveBirdGif, with bytes from buildHlwGif. Reached through SaveHlwTask for
     * position 3, whose preview shows the heart drawable; the file holds 21 frames.
     */
    private void saveHlwGif(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File path = Environment.getExternalStorageDirectory();
        File dir1 = new File(path.getAbsolutePath() + "/" + AppData.folderName);
        dir1.mkdirs();
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());

        name += ".gif";
        File file = new File(dir1, name);
        file.renameTo(file);

        lastGifFile = lastGifPath = path.getAbsolutePath()
                + "/" + AppData.folderName + "/" + name;


        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(buildHlwGif());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as saveBirdGif, with bytes from buildLeafGif. Reached through SaveLeafTask for
     * position 4; the file holds 21 frames.
     */
    private void saveLeafGif(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File path = Environment.getExternalStorageDirectory();
        File dir1 = new File(path.getAbsolutePath() + "/" + AppData.folderName);
        dir1.mkdirs();
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());

        name += ".gif";
        File file = new File(dir1, name);
        file.renameTo(file);

        lastGifFile = lastGifPath = path.getAbsolutePath()
                + "/" + AppData.folderName + "/" + name;


        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(buildLeafGif());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as saveBirdGif, with bytes from buildRoseGif. Reached through SaveRoseTask for
     * position 5; the file holds 15 frames.
     */
    private void saveRoseGif(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File path = Environment.getExternalStorageDirectory();
        File dir1 = new File(path.getAbsolutePath() + "/" + AppData.folderName);
        dir1.mkdirs();
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());

        name += ".gif";
        File file = new File(dir1, name);
        file.renameTo(file);

        lastGifFile = lastGifPath = path.getAbsolutePath()
                + "/" + AppData.folderName + "/" + name;


        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(buildRoseGif());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as saveBirdGif, with bytes from buildCrackGif. Reached through SaveCrackTask for
     * position 6; the file holds 21 frames.
     */
    private void saveCrackGif(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File path = Environment.getExternalStorageDirectory();
        File dir1 = new File(path.getAbsolutePath() + "/" + AppData.folderName);
        dir1.mkdirs();
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());

        name += ".gif";
        File file = new File(dir1, name);
        file.renameTo(file);

        lastGifFile = lastGifPath = path.getAbsolutePath()
                + "/" + AppData.folderName + "/" + name;


        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(buildCrackGif());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as saveBirdGif, with bytes from buildSpaGif. Reached through SaveSpaTask for
     * position 7; the file holds 10 frames.
     */
    private void saveSpaGif(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File path = Environment.getExternalStorageDirectory();
        File dir1 = new File(path.getAbsolutePath() + "/" + AppData.folderName);
        dir1.mkdirs();
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());

        name += ".gif";
        File file = new File(dir1, name);
        file.renameTo(file);

        lastGifFile = lastGifPath = path.getAbsolutePath()
                + "/" + AppData.folderName + "/" + name;


        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(buildSpaGif());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as saveBirdGif, with bytes from buildRainGif. Reached through SaveRainTask for
     * position 8; the file holds 3 frames, the fewest of any overlay.
     */
    private void saveRainGif(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File path = Environment.getExternalStorageDirectory();
        File dir1 = new File(path.getAbsolutePath() + "/" + AppData.folderName);
        dir1.mkdirs();
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());

        name += ".gif";
        File file = new File(dir1, name);
        file.renameTo(file);

        lastGifFile = lastGifPath = path.getAbsolutePath()
                + "/" + AppData.folderName + "/" + name;


        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(buildRainGif());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view, registers this activity as click listener for back, save and the
     * preview frame, shows the cropped photo and wires the list. It must run after setContentView,
     * since every findViewById here depends on the inflated layout. It must also run before any
     * code touches gifView1 to gifView10.
     */
    private void bindViews() {
        gifView1 = findViewById(R.id.gif1);
        gifView2 = findViewById(R.id.gif2);
        gifView3 = findViewById(R.id.gif3);
        gifView4 = findViewById(R.id.gif4);
        gifView5 = findViewById(R.id.gif5);
        gifView6 = findViewById(R.id.gif6);
        gifView7 = findViewById(R.id.gif7);
        gifView8 = findViewById(R.id.gif8);
        gifView9 = findViewById(R.id.gif9);
        gifView10 = findViewById(R.id.gif10);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        detailLayout = findViewById(R.id.ll_detail);
        previewFrame = findViewById(R.id.frm_Main);
        // The preview frame shares onClick with the two buttons, but its id matches neither branch
        // there, so a tap on it reaches onClick and does nothing.
        previewFrame.setOnClickListener(this);
        frameList = findViewById(R.id.hl_Frm);
        originalImage = findViewById(R.id.org_Img);
        // Reads the static crop result directly. A null there leaves this view without an image,
        // whereas the builders fail later on the same null when overlayBitmaps asks it for its
        // config.
        originalImage.setImageBitmap(CropActivity.croppedBitmap);


        // This listener is where selectedIndex is assigned. The item tapped here therefore decides
        // both the preview shown and the task the save button starts.
        frameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SuppressLint("WrongConstant")
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                selectedIndex = position;
                // Each of the ten branches follows one pattern: load the animated drawable into
                // the view for that position, make it visible, and hide the other nine. The
                // conditions are separate ifs, but they test distinct values, so at most one runs
                // and a position outside 0 to 9 changes nothing.
                if (selectedIndex == 0) {

                    {
                        gifView1.setImageResource(R.drawable.bird_gif);
                        gifView1.setVisibility(View.VISIBLE);

                        gifView2.setVisibility(View.GONE);
                        gifView3.setVisibility(View.GONE);
                        gifView4.setVisibility(View.GONE);
                        gifView5.setVisibility(View.GONE);
                        gifView6.setVisibility(View.GONE);
                        gifView7.setVisibility(View.GONE);
                        gifView8.setVisibility(View.GONE);
                        gifView9.setVisibility(View.GONE);
                        gifView10.setVisibility(View.GONE);
                    }
                }

                // Position 1: the flower preview in gifView2, paired with SaveFlowerTask in
                // onClick.
                if (selectedIndex == 1) {

                    {
                        gifView2.setImageResource(R.drawable.flower);
                        gifView2.setVisibility(View.VISIBLE);

                        gifView1.setVisibility(View.GONE);
                        gifView3.setVisibility(View.GONE);
                        gifView4.setVisibility(View.GONE);
                        gifView5.setVisibility(View.GONE);
                        gifView6.setVisibility(View.GONE);
                        gifView7.setVisibility(View.GONE);
                        gifView8.setVisibility(View.GONE);
                        gifView9.setVisibility(View.GONE);
                        gifView10.setVisibility(View.GONE);
                    }
                }
                // Position 2: the butgif preview in gifView3, paired with SaveBuTask, whose frames
                // come from the bu drawables.
                if (selectedIndex == 2) {

                    {
                        gifView3.setImageResource(R.drawable.butgif);
                        gifView3.setVisibility(View.VISIBLE);

                        gifView1.setVisibility(View.GONE);
                        gifView2.setVisibility(View.GONE);
                        gifView4.setVisibility(View.GONE);
                        gifView5.setVisibility(View.GONE);
                        gifView6.setVisibility(View.GONE);
                        gifView7.setVisibility(View.GONE);
                        gifView8.setVisibility(View.GONE);
                        gifView9.setVisibility(View.GONE);
                        gifView10.setVisibility(View.GONE);
                    }
                }
                // Position 3: the heart preview in gifView4, saved by SaveHlwTask from the hlw
                // frames.
                if (selectedIndex == 3) {

                    {
                        gifView4.setImageResource(R.drawable.heart);
                        gifView4.setVisibility(View.VISIBLE);

                        gifView1.setVisibility(View.GONE);
                        gifView2.setVisibility(View.GONE);
                        gifView3.setVisibility(View.GONE);
                        gifView5.setVisibility(View.GONE);
                        gifView6.setVisibility(View.GONE);
                        gifView7.setVisibility(View.GONE);
                        gifView8.setVisibility(View.GONE);
                        gifView9.setVisibility(View.GONE);
                        gifView10.setVisibility(View.GONE);
                    }
                }

                // Position 4: the lgif preview in gifView5, saved by SaveLeafTask from the leaf
                // frames.
                if (selectedIndex == 4) {

                    {
                        gifView5.setImageResource(R.drawable.lgif);
                        gifView5.setVisibility(View.VISIBLE);

                        gifView1.setVisibility(View.GONE);
                        gifView2.setVisibility(View.GONE);
                        gifView3.setVisibility(View.GONE);
                        gifView4.setVisibility(View.GONE);
                        gifView6.setVisibility(View.GONE);
                        gifView7.setVisibility(View.GONE);
                        gifView8.setVisibility(View.GONE);
                        gifView9.setVisibility(View.GONE);
                        gifView10.setVisibility(View.GONE);
                    }
                }
                // Position 5: the rgif preview in gifView6, saved by SaveRoseTask from the rose
                // frames.
                if (selectedIndex == 5) {

                    {
                        gifView6.setImageResource(R.drawable.rgif);
                        gifView6.setVisibility(View.VISIBLE);

                        gifView1.setVisibility(View.GONE);
                        gifView2.setVisibility(View.GONE);
                        gifView3.setVisibility(View.GONE);
                        gifView4.setVisibility(View.GONE);
                        gifView5.setVisibility(View.GONE);
                        gifView7.setVisibility(View.GONE);
                        gifView8.setVisibility(View.GONE);
                        gifView9.setVisibility(View.GONE);
                        gifView10.setVisibility(View.GONE);
                    }
                }
                // Position 6: the crackgif preview in gifView7, saved by SaveCrackTask.
                if (selectedIndex == 6) {

                    {
                        gifView7.setImageResource(R.drawable.crackgif);
                        gifView7.setVisibility(View.VISIBLE);

                        gifView1.setVisibility(View.GONE);
                        gifView2.setVisibility(View.GONE);
                        gifView3.setVisibility(View.GONE);
                        gifView4.setVisibility(View.GONE);
                        gifView5.setVisibility(View.GONE);
                        gifView6.setVisibility(View.GONE);
                        gifView8.setVisibility(View.GONE);
                        gifView9.setVisibility(View.GONE);
                        gifView10.setVisibility(View.GONE);
                    }
                }
                // Position 7: the spagif preview in gifView8, saved by SaveSpaTask.
                if (selectedIndex == 7) {

                    {
                        gifView8.setImageResource(R.drawable.spagif);
                        gifView8.setVisibility(View.VISIBLE);

                        gifView1.setVisibility(View.GONE);
                        gifView2.setVisibility(View.GONE);
                        gifView3.setVisibility(View.GONE);
                        gifView4.setVisibility(View.GONE);
                        gifView5.setVisibility(View.GONE);
                        gifView6.setVisibility(View.GONE);
                        gifView7.setVisibility(View.GONE);
                        gifView9.setVisibility(View.GONE);
                        gifView10.setVisibility(View.GONE);
                    }
                }
                // Position 8: the raingif preview in gifView9, saved by SaveRainTask.
                if (selectedIndex == 8) {

                    {
                        gifView9.setImageResource(R.drawable.raingif);
                        gifView9.setVisibility(View.VISIBLE);

                        gifView1.setVisibility(View.GONE);
                        gifView2.setVisibility(View.GONE);
                        gifView3.setVisibility(View.GONE);
                        gifView4.setVisibility(View.GONE);
                        gifView5.setVisibility(View.GONE);
                        gifView6.setVisibility(View.GONE);
                        gifView7.setVisibility(View.GONE);
                        gifView8.setVisibility(View.GONE);
                        gifView10.setVisibility(View.GONE);
                    }
                }
                // Position 9: the rlgif preview in gifView10, saved by SaveRlTask. Its save method
                // and task sit second among the methods of the file, so file order is no guide to
                // list position.
                if (selectedIndex == 9) {

                    {
                        gifView10.setImageResource(R.drawable.rlgif);
                        gifView10.setVisibility(View.VISIBLE);

                        gifView1.setVisibility(View.GONE);
                        gifView2.setVisibility(View.GONE);
                        gifView3.setVisibility(View.GONE);
                        gifView4.setVisibility(View.GONE);
                        gifView5.setVisibility(View.GONE);
                        gifView6.setVisibility(View.GONE);
                        gifView7.setVisibility(View.GONE);
                        gifView8.setVisibility(View.GONE);
                        gifView9.setVisibility(View.GONE);
                    }
                }
            }


        });
        // The adapter is attached first and then the panel is toggled. With detailShown still
        // false, the toggle takes its show branch, so the list is visible when the screen opens.
        bindFrameAdapter();
        toggleDetailPanel();
    }

    /**
     * Hands AppData the same folder name that the save methods build their output path from.
     */
    private void initStorage() {
        AppData.setFolder(AppData.folderName);
    }

    /**
     * Renders the preview frame, including whichever GIF view is visible, into a new bitmap of the
     * frame's current size. Each save task calls this first and passes the result to its save
     * method.
     */
    private Bitmap captureFrameBitmap() {
        previewFrame.setDrawingCacheEnabled(true);
        // Size follows the laid-out frame: a 1080 by 1080 frame gives 1080 × 1080 × 4 = 4,665,600
        // bytes at ARGB_8888. Before layout the width or height is 0, and Bitmap.createBitmap
        // rejects that with an IllegalArgumentException, which the task's catch prints.
        Bitmap bitmap = Bitmap.createBitmap(previewFrame.getWidth(), previewFrame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        previewFrame.draw(canvas);
        return bitmap;
    }

    /**
     * Fills two parallel lists with the same ten drawable ids in list-position order. That order
     * must match the onItemClick branches and onClick, because a position is the only link between
     * a thumbnail, its preview view and its save task. Both lists are recreated on each call, so
     * repeated calls never duplicate entries.
     */
    private void populateFrameLists() {
        frameIds = new ArrayList<>();
        {
            frameIds.add(R.drawable.bird_gif);
            frameIds.add(R.drawable.flower);
            frameIds.add(R.drawable.butgif);
            frameIds.add(R.drawable.heart);
            frameIds.add(R.drawable.lgif);
            frameIds.add(R.drawable.rgif);
            frameIds.add(R.drawable.crackgif);
            frameIds.add(R.drawable.spagif);
            frameIds.add(R.drawable.raingif);
            frameIds.add(R.drawable.rlgif);
        }


        // This is the list handed to FrameAdapter, so its ten entries fix the positions the list
        // can report.
        frameThumbs = new ArrayList<>();
        frameThumbs.add(R.drawable.bird_gif);
        frameThumbs.add(R.drawable.flower);
        frameThumbs.add(R.drawable.butgif);
        frameThumbs.add(R.drawable.heart);
        frameThumbs.add(R.drawable.lgif);
        frameThumbs.add(R.drawable.rgif);
        frameThumbs.add(R.drawable.crackgif);
        frameThumbs.add(R.drawable.spagif);
        frameThumbs.add(R.drawable.raingif);
        frameThumbs.add(R.drawable.rlgif);

    }

    /**
     * Flips the frame panel between shown and hidden. Showing is immediate: the adapter is rebuilt
     * and the list is made visible. Hiding slides detailLayout down, then removes both it and the
     * list from layout when the slide ends.
     */
    @SuppressLint("WrongConstant")
    void toggleDetailPanel() {
        if (detailShown) {
            detailShown = false;
            // The panel is made visible before animating, because a GONE view is not drawn and the
            // slide would not be seen.
            detailLayout.setVisibility(View.VISIBLE);
            // The vertical deltas run from the container's y to that y plus the panel height. With
            // y at 1200 and a 300-pixel panel, the panel moves from an offset of 1200 to 1500 over
            // 300 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, detailContainer.getY(), (float) (detailContainer.getY() + detailLayout.getHeight()));
            translateAnimation.setDuration(300);
            // setFillAfter holds the panel at its end offset once the 300 ms pass, until
            // onAnimationEnd sets it GONE.
            translateAnimation.setFillAfter(true);
            detailLayout.startAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hiding waits for the slide to finish, so both views stay on screen during
                    // the motion and only then give up their layout space.
                    detailLayout.setVisibility(View.GONE);
                    frameList.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }
            });
        } else {
            // The flag is set before rebinding, so the next call takes the hide branch.
            detailShown = true;
            bindFrameAdapter();
            frameList.setVisibility(View.VISIBLE);
        }
    }

    // All thirty frames are composited and encoded.
    public byte[] buildBirdGif() {
        // Every frame composites the same cropped photo under one decoded drawable. Assuming a
        // 4-byte-per-pixel config, each 500 by 500 composite is 1,000,000 bytes, so the thirty
        // locals hold about 30 MB until the method returns. Each decoded overlay adds to that
        // until it is collected.
        Bitmap b1 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0000));
        Bitmap b2 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0001));
        Bitmap b3 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0002));
        Bitmap b4 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0003));
        Bitmap b5 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0004));
        Bitmap b6 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0005));
        Bitmap b7 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0006));
        Bitmap b8 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0007));
        Bitmap b9 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0008));
        Bitmap b10 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0009));
        Bitmap b11 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0010));
        Bitmap b12 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0011));
        Bitmap b13 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0012));
        Bitmap b14 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0013));
        Bitmap b15 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0014));
        Bitmap b16 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0015));
        Bitmap b17 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0016));
        Bitmap b18 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0017));
        Bitmap b19 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0018));
        Bitmap b20 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0019));
        Bitmap b21 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0020));
        Bitmap b22 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0021));
        Bitmap b23 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0022));
        Bitmap b24 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0023));
        Bitmap b25 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0024));
        Bitmap b26 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0025));
        Bitmap b27 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0026));
        Bitmap b28 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0027));
        Bitmap b29 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0028));
        Bitmap b30 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hummingbird_0029));
        // The encoder writes into an in-memory stream. The calls go start, then every addFrame in
        // playback order, then finish. The bytes are read only after finish, so everything it
        // writes is included.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GifEncoder encoder = new GifEncoder();
        encoder.start(baos);
        encoder.addFrame(b1);
        encoder.addFrame(b2);
        encoder.addFrame(b3);
        encoder.addFrame(b4);
        encoder.addFrame(b5);
        encoder.addFrame(b6);
        encoder.addFrame(b7);
        encoder.addFrame(b8);
        encoder.addFrame(b9);
        encoder.addFrame(b10);
        encoder.addFrame(b11);
        encoder.addFrame(b12);
        encoder.addFrame(b13);
        encoder.addFrame(b14);
        encoder.addFrame(b15);
        encoder.addFrame(b16);
        encoder.addFrame(b17);
        encoder.addFrame(b18);
        encoder.addFrame(b19);
        encoder.addFrame(b20);
        encoder.addFrame(b21);
        encoder.addFrame(b22);
        encoder.addFrame(b23);
        encoder.addFrame(b24);
        encoder.addFrame(b25);
        encoder.addFrame(b26);
        encoder.addFrame(b27);
        encoder.addFrame(b28);
        encoder.addFrame(b29);
        encoder.addFrame(b30);
        encoder.setQuality(100);
        encoder.finish();
        return baos.toByteArray();
    }

    /**
     * Builds a 16-frame GIF from the rl drawables. Frames 1 to 14 use rl1 to rl14 in order, and
     * frames 15 and 16 both use rl10 again, so the sequence ends by showing rl10 twice.
     */
    public byte[] buildRlGif() {

        Bitmap b1 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rl1));
        Bitmap b2 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rl2));
        Bitmap b3 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rl3));
        Bitmap b4 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rl4));
        Bitmap b5 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rl5));
        Bitmap b6 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rl6));
        Bitmap b7 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rl7));
        Bitmap b8 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rl8));
        Bitmap b9 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rl9));
        Bitmap b10 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rl10));
        Bitmap b11 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rl11));
        Bitmap b12 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rl12));
        Bitmap b13 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rl13));
        Bitmap b14 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rl14));
        Bitmap b15 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rl10));
        Bitmap b16 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rl10));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GifEncoder encoder = new GifEncoder();
        encoder.start(baos);
        encoder.addFrame(b1);
        encoder.addFrame(b2);
        encoder.addFrame(b3);
        encoder.addFrame(b4);
        encoder.addFrame(b5);
        encoder.addFrame(b6);
        encoder.addFrame(b7);
        encoder.addFrame(b8);
        encoder.addFrame(b9);
        encoder.addFrame(b10);
        encoder.addFrame(b11);
        encoder.addFrame(b12);
        encoder.addFrame(b13);
        encoder.addFrame(b14);
        encoder.addFrame(b15);
        encoder.addFrame(b16);

        encoder.setQuality(100);
        encoder.finish();
        return baos.toByteArray();
    }

    /**
     * Builds a 23-frame GIF from flw1 to flw23 in order, each over the cropped photo. The frame
     * count equals the addFrame calls, so adding a drawable means adding both a decode line and an
     * addFrame line.
     */
    public byte[] buildFlowerGif() {
        Bitmap b1 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw1));
        Bitmap b2 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw2));
        Bitmap b3 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw3));
        Bitmap b4 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw4));
        Bitmap b5 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw5));
        Bitmap b6 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw6));
        Bitmap b7 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw7));
        Bitmap b8 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw8));
        Bitmap b9 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw9));
        Bitmap b10 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw10));
        Bitmap b11 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw11));
        Bitmap b12 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw12));
        Bitmap b13 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw13));
        Bitmap b14 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw14));
        Bitmap b15 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw15));
        Bitmap b16 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw16));
        Bitmap b17 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw17));
        Bitmap b18 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw18));
        Bitmap b19 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw19));
        Bitmap b20 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw20));
        Bitmap b21 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw21));
        Bitmap b22 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw22));
        Bitmap b23 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.flw23));


        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GifEncoder encoder = new GifEncoder();
        encoder.start(baos);
        encoder.addFrame(b1);
        encoder.addFrame(b2);
        encoder.addFrame(b3);
        encoder.addFrame(b4);
        encoder.addFrame(b5);
        encoder.addFrame(b6);
        encoder.addFrame(b7);
        encoder.addFrame(b8);
        encoder.addFrame(b9);
        encoder.addFrame(b10);
        encoder.addFrame(b11);
        encoder.addFrame(b12);
        encoder.addFrame(b13);
        encoder.addFrame(b14);
        encoder.addFrame(b15);
        encoder.addFrame(b16);
        encoder.addFrame(b17);
        encoder.addFrame(b18);
        encoder.addFrame(b19);
        encoder.addFrame(b20);
        encoder.addFrame(b21);
        encoder.addFrame(b22);
        encoder.addFrame(b23);
        encoder.setQuality(100);
        encoder.finish();
        return baos.toByteArray();
    }

    /**
     * Handles the back and save buttons by view id. Back closes the screen without saving; save
     * starts the task for the current selectedIndex.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.back) {
            finish();
        } else if (id == R.id.save) {

            // Positions map to tasks in list order, which differs from the order the tasks appear
            // in the file: 0 bird, 1 flower, 2 bu, 3 hlw, 4 leaf, 5 rose, 6 crack, 7 spa, 8 rain,
            // 9 rl. Each tap creates a new task instance, because an AsyncTask can be executed
            // only once.
            if (selectedIndex == 0) {
                // execute() queues work on AsyncTask's default serial executor, so two saves
                // started in a row would run one after the other rather than together.
                new SaveBirdTask().execute();

            } else if (selectedIndex == 1) {
                new SaveFlowerTask().execute();
            } else if (selectedIndex == 2) {
                new SaveBuTask().execute();

            } else if (selectedIndex == 3) {
                new SaveHlwTask().execute();

            } else if (selectedIndex == 4) {
                new SaveLeafTask().execute();

            } else if (selectedIndex == 5) {
                new SaveRoseTask().execute();
            } else if (selectedIndex == 6) {
                new SaveCrackTask().execute();

            } else if (selectedIndex == 7) {
                new SaveSpaTask().execute();

            } else if (selectedIndex == 8) {
                new SaveRainTask().execute();

            } else if (selectedIndex == 9) {
                new SaveRlTask().execute();

            }


        }
    }

    /**
     * Order matters here. The layout is set before any lookup, the banner is loaded into
     * layout_ads, and bindViews wires the views and shows the list. Only after that does the
     * default preview appear.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing);

        getSupportActionBar().hide();
        adsHelper = new AdsHelper(this);
        adsLayout = findViewById(R.id.layout_ads);
        adsHelper.loadBannerAd(adsLayout);
        bindViews();
        initStorage();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Shows the bird preview at startup so the screen matches the initial selectedIndex of 0.
        // The other nine views keep whatever visibility the layout gives them until the first tap.
        gifView1.setVisibility(View.VISIBLE);
        gifView1.setImageResource(R.drawable.bird_gif);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }

    }


    /**
     * Saves the position-0 bird GIF. Like the nine other task classes, it runs in three steps.
     * onPreExecute shows a non-cancelable dialog on the UI thread, and doInBackground captures the
     * preview and writes the file on a worker thread. onPostExecute then dismisses the dialog,
     * opens the sharing screen and finishes this activity.
     */
    private class SaveBirdTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                // Any Exception from capture, compositing or writing is printed and swallowed, so
                // onPostExecute runs the same way whether or not a file was written. Errors such
                // as OutOfMemoryError are not Exceptions and are not caught by this clause.
                saveBirdGif(captureFrameBitmap());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before openShareScreen and finish(), so it is gone before
            // this window closes.
            progressDialog.dismiss();

            openShareScreen();
            finish();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // setCancelable(false) keeps the back key from dismissing the dialog while encoding
            // runs. The indeterminate style fits work that reports no progress, since
            // publishProgress is never called.
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating Video...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }

    /**
     * Position 1: same three steps as SaveBirdTask, writing the 23-frame flower GIF through
     * saveFlowerGif.
     */
    private class SaveFlowerTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                saveFlowerGif(captureFrameBitmap());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            openShareScreen();
            finish();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating Video...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }

    /**
     * Position 9: same three steps as SaveBirdTask, writing the 16-frame rl GIF through saveRlGif.
     * Its doInBackground result is null, and onPostExecute passes it only to super.
     */
    private class SaveRlTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                saveRlGif(captureFrameBitmap());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            openShareScreen();
            finish();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating Video...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }

    /**
     * Position 2: same three steps as SaveBirdTask, writing the 22-frame bu GIF through saveBuGif.
     */
    private class SaveBuTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                saveBuGif(captureFrameBitmap());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            openShareScreen();
            finish();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating Video...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a 22-frame GIF. The seventh frame decodes buy7, and the sequence continues bu8 and
     * bu9, then jumps to bu12 through bu24. So b10 holds bu12 and b22 holds bu24: local names
     * follow frame order, not drawable numbers.
     */
    public byte[] buildBuGif() {
        Bitmap b1 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu1));
        Bitmap b2 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu2));
        Bitmap b3 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu3));
        Bitmap b4 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu4));
        Bitmap b5 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu5));
        Bitmap b6 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu6));
        Bitmap b7 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.buy7));
        Bitmap b8 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu8));
        Bitmap b9 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu9));
        Bitmap b10 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu12));
        Bitmap b11 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu13));
        Bitmap b12 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu14));
        Bitmap b13 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu15));
        Bitmap b14 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu16));
        Bitmap b15 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu17));
        Bitmap b16 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu18));
        Bitmap b17 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu19));
        Bitmap b18 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu20));
        Bitmap b19 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu21));
        Bitmap b20 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu22));
        Bitmap b21 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu23));
        Bitmap b22 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.bu24));

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GifEncoder encoder = new GifEncoder();
        encoder.start(baos);
        encoder.addFrame(b1);
        encoder.addFrame(b2);
        encoder.addFrame(b3);
        encoder.addFrame(b4);
        encoder.addFrame(b5);
        encoder.addFrame(b6);
        encoder.addFrame(b7);
        encoder.addFrame(b8);
        encoder.addFrame(b9);
        encoder.addFrame(b10);
        encoder.addFrame(b11);
        encoder.addFrame(b12);
        encoder.addFrame(b13);
        encoder.addFrame(b14);
        encoder.addFrame(b15);
        encoder.addFrame(b16);
        encoder.addFrame(b17);
        encoder.addFrame(b18);
        encoder.addFrame(b19);
        encoder.addFrame(b20);
        encoder.addFrame(b21);
        encoder.addFrame(b22);
        // This builder passes quality 1, where the other nine builders pass 100; what the value
        // controls is defined by GifEncoder.
        encoder.setQuality(1);
        encoder.finish();
        return baos.toByteArray();
    }

    /**
     * Builds 21 frames from hlw1 to hlw21 in order. This is the sequence saved for position 3,
     * whose preview in gifView4 is the heart drawable.
     */
    public byte[] buildHlwGif() {
        Bitmap b1 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw1));
        Bitmap b2 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw2));
        Bitmap b3 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw3));
        Bitmap b4 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw4));
        Bitmap b5 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw5));
        Bitmap b6 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw6));
        Bitmap b7 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw7));
        Bitmap b8 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw8));
        Bitmap b9 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw9));
        Bitmap b10 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw10));
        Bitmap b11 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw11));
        Bitmap b12 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw12));
        Bitmap b13 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw13));
        Bitmap b14 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw14));
        Bitmap b15 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw15));
        Bitmap b16 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw16));
        Bitmap b17 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw17));
        Bitmap b18 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw18));
        Bitmap b19 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw19));
        Bitmap b20 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw20));
        Bitmap b21 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.hlw21));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GifEncoder encoder = new GifEncoder();
        encoder.start(baos);
        encoder.addFrame(b1);
        encoder.addFrame(b2);
        encoder.addFrame(b3);
        encoder.addFrame(b4);
        encoder.addFrame(b5);
        encoder.addFrame(b6);
        encoder.addFrame(b7);
        encoder.addFrame(b8);
        encoder.addFrame(b9);
        encoder.addFrame(b10);
        encoder.addFrame(b11);
        encoder.addFrame(b12);
        encoder.addFrame(b13);
        encoder.addFrame(b14);
        encoder.addFrame(b15);
        encoder.addFrame(b16);
        encoder.addFrame(b17);
        encoder.addFrame(b18);
        encoder.addFrame(b19);
        encoder.addFrame(b20);
        encoder.addFrame(b21);

        encoder.setQuality(100);
        encoder.finish();
        return baos.toByteArray();
    }

    /**
     * Position 3: same three steps as SaveBirdTask, writing the 21-frame hlw GIF through
     * saveHlwGif.
     */
    private class SaveHlwTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                saveHlwGif(captureFrameBitmap());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            openShareScreen();
            finish();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating Video...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }


    /**
     * Builds 21 frames from leaf1 to leaf21 in order, saved for position 4, whose preview is lgif.
     */
    public byte[] buildLeafGif() {

        Bitmap b1 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf1));
        Bitmap b2 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf2));
        Bitmap b3 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf3));
        Bitmap b4 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf4));
        Bitmap b5 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf5));
        Bitmap b6 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf6));
        Bitmap b7 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf7));
        Bitmap b8 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf8));
        Bitmap b9 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf9));
        Bitmap b10 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf10));
        Bitmap b11 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf11));
        Bitmap b12 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf12));
        Bitmap b13 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf13));
        Bitmap b14 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf14));
        Bitmap b15 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf15));
        Bitmap b16 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf16));
        Bitmap b17 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf17));
        Bitmap b18 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf18));
        Bitmap b19 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf19));
        Bitmap b20 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf20));
        Bitmap b21 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.leaf21));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GifEncoder encoder = new GifEncoder();
        encoder.start(baos);
        encoder.addFrame(b1);
        encoder.addFrame(b2);
        encoder.addFrame(b3);
        encoder.addFrame(b4);
        encoder.addFrame(b5);
        encoder.addFrame(b6);
        encoder.addFrame(b7);
        encoder.addFrame(b8);
        encoder.addFrame(b9);
        encoder.addFrame(b10);
        encoder.addFrame(b11);
        encoder.addFrame(b12);
        encoder.addFrame(b13);
        encoder.addFrame(b14);
        encoder.addFrame(b15);
        encoder.addFrame(b16);
        encoder.addFrame(b17);
        encoder.addFrame(b18);
        encoder.addFrame(b19);
        encoder.addFrame(b20);
        encoder.addFrame(b21);

        encoder.setQuality(100);
        encoder.finish();
        return baos.toByteArray();
    }


    /**
     * Position 4: same three steps as SaveBirdTask, writing the leaf GIF through saveLeafGif.
     */
    private class SaveLeafTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                saveLeafGif(captureFrameBitmap());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            openShareScreen();
            finish();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating Video...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }


    /**
     * Builds 15 frames from rose1 to rose15 in order, saved for position 5, whose preview is rgif.
     * At 1,000,000 bytes per composite under a 4-byte config, that is about 15 MB of frames.
     */
    public byte[] buildRoseGif() {

        Bitmap b1 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rose1));
        Bitmap b2 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rose2));
        Bitmap b3 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rose3));
        Bitmap b4 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rose4));
        Bitmap b5 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rose5));
        Bitmap b6 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rose6));
        Bitmap b7 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rose7));
        Bitmap b8 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rose8));
        Bitmap b9 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rose9));
        Bitmap b10 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rose10));
        Bitmap b11 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rose11));
        Bitmap b12 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rose12));
        Bitmap b13 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rose13));
        Bitmap b14 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rose14));
        Bitmap b15 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rose15));

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GifEncoder encoder = new GifEncoder();
        encoder.start(baos);
        encoder.addFrame(b1);
        encoder.addFrame(b2);
        encoder.addFrame(b3);
        encoder.addFrame(b4);
        encoder.addFrame(b5);
        encoder.addFrame(b6);
        encoder.addFrame(b7);
        encoder.addFrame(b8);
        encoder.addFrame(b9);
        encoder.addFrame(b10);
        encoder.addFrame(b11);
        encoder.addFrame(b12);
        encoder.addFrame(b13);
        encoder.addFrame(b14);
        encoder.addFrame(b15);

        encoder.setQuality(100);
        encoder.finish();
        return baos.toByteArray();
    }

    /**
     * Position 5: same three steps as SaveBirdTask, writing the rose GIF through saveRoseGif.
     */
    private class SaveRoseTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                saveRoseGif(captureFrameBitmap());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            openShareScreen();
            finish();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating Video...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }


    /**
     * Builds 21 frames from crack1 to crack21 in order, saved for position 6, whose preview is
     * crackgif.
     */
    public byte[] buildCrackGif() {

        Bitmap b1 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack1));
        Bitmap b2 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack2));
        Bitmap b3 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack3));
        Bitmap b4 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack4));
        Bitmap b5 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack5));
        Bitmap b6 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack6));
        Bitmap b7 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack7));
        Bitmap b8 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack8));
        Bitmap b9 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack9));
        Bitmap b10 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack10));
        Bitmap b11 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack11));
        Bitmap b12 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack12));
        Bitmap b13 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack13));
        Bitmap b14 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack14));
        Bitmap b15 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack15));
        Bitmap b16 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack16));
        Bitmap b17 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack17));
        Bitmap b18 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack18));
        Bitmap b19 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack19));
        Bitmap b20 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack20));
        Bitmap b21 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.crack21));

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GifEncoder encoder = new GifEncoder();
        encoder.start(baos);
        encoder.addFrame(b1);
        encoder.addFrame(b2);
        encoder.addFrame(b3);
        encoder.addFrame(b4);
        encoder.addFrame(b5);
        encoder.addFrame(b6);
        encoder.addFrame(b7);
        encoder.addFrame(b8);
        encoder.addFrame(b9);
        encoder.addFrame(b10);
        encoder.addFrame(b11);
        encoder.addFrame(b12);
        encoder.addFrame(b13);
        encoder.addFrame(b14);
        encoder.addFrame(b15);
        encoder.addFrame(b16);
        encoder.addFrame(b17);
        encoder.addFrame(b18);
        encoder.addFrame(b19);
        encoder.addFrame(b20);
        encoder.addFrame(b21);

        encoder.setQuality(100);
        encoder.finish();
        return baos.toByteArray();
    }

    /**
     * Position 6: same three steps as SaveBirdTask, writing the crack GIF through saveCrackGif.
     */
    private class SaveCrackTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                saveCrackGif(captureFrameBitmap());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            openShareScreen();
            finish();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating Video...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }

    /**
     * Builds 10 frames from spa1 to spa10 in order, saved for position 7, whose preview is spagif.
     */
    public byte[] buildSpaGif() {

        Bitmap b1 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.spa1));
        Bitmap b2 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.spa2));
        Bitmap b3 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.spa3));
        Bitmap b4 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.spa4));
        Bitmap b5 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.spa5));
        Bitmap b6 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.spa6));
        Bitmap b7 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.spa7));
        Bitmap b8 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.spa8));
        Bitmap b9 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.spa9));
        Bitmap b10 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.spa10));


        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GifEncoder encoder = new GifEncoder();
        encoder.start(baos);
        encoder.addFrame(b1);
        encoder.addFrame(b2);
        encoder.addFrame(b3);
        encoder.addFrame(b4);
        encoder.addFrame(b5);
        encoder.addFrame(b6);
        encoder.addFrame(b7);
        encoder.addFrame(b8);
        encoder.addFrame(b9);
        encoder.addFrame(b10);

        encoder.setQuality(100);
        encoder.finish();
        return baos.toByteArray();
    }

    /**
     * Position 7: same three steps as SaveBirdTask, writing the spa GIF through saveSpaGif.
     */
    private class SaveSpaTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                saveSpaGif(captureFrameBitmap());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            openShareScreen();
            finish();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating Video...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }

    /**
     * Builds only three frames, rain1 to rain3, the shortest sequence here. Under a 4-byte config
     * it needs about 3 MB of composites, against about 30 MB for the bird sequence.
     */
    public byte[] buildRainGif() {

        Bitmap b1 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rain1));
        Bitmap b2 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rain2));
        Bitmap b3 = overlayBitmaps(CropActivity.croppedBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.rain3));


        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GifEncoder encoder = new GifEncoder();
        encoder.start(baos);
        encoder.addFrame(b1);
        encoder.addFrame(b2);
        encoder.addFrame(b3);

        encoder.setQuality(100);
        encoder.finish();
        return baos.toByteArray();
    }

    /**
     * Position 8: same three steps as SaveBirdTask, writing the three-frame rain GIF through
     * saveRainGif.
     */
    private class SaveRainTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                saveRainGif(captureFrameBitmap());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            openShareScreen();
            finish();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ImageEditingActivity.this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Creating Video...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }


}
