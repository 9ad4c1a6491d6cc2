/*
 * Drives ImageEditingActivity under Robolectric over a 500 by 500 grey croppedBitmap set before
 * each test. One test checks that the editor shows that bitmap, lists ten overlay sets and keeps
 * exactly one of the gif1 to gif10 previews visible for the picked position. The other saves each
 * position in turn and reads the written file back with javax.imageio to check its frame count,
 * size and pixels.
 */
package com.syvanor.videomaker.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.syvanor.videomaker.R;
import com.syvanor.videomaker.classes.AppData;
import com.syvanor.videomaker.classes.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditingActivityTest {
    private static final int PHOTO = 0xFF808080;
    private static final int[] PREVIEWS = {R.id.gif1, R.id.gif2, R.id.gif3, R.id.gif4, R.id.gif5,
            R.id.gif6, R.id.gif7, R.id.gif8, R.id.gif9, R.id.gif10};
    // Per list position: the overlay set's colour and the frames that its build method encodes.
    private static final int[] SET_COLOURS = {0xE53935, 0xFB8C00, 0xFDD835, 0xD81B60, 0x43A047,
            0x8E24AA, 0x6D4C41, 0x00ACC1, 0x1E88E5, 0x546E7A};
    private static final int[] FRAME_COUNTS = {30, 23, 22, 21, 21, 15, 21, 10, 3, 16};

    @Before
    public void cropped() {
        // Set before each activity is built; the first test expects the editor to show this very
        // instance.
        CropActivity.croppedBitmap = Screens.photo(500, 500, PHOTO);
    }

    @Test
    public void showsCropAndTenOverlaysOneAtATime() {
        ImageEditingActivity editor = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
        ImageView original = editor.findViewById(R.id.org_Img);
        assertSame(CropActivity.croppedBitmap, ((BitmapDrawable) original.getDrawable()).getBitmap());
        HorizontalListView list = editor.findViewById(R.id.hl_Frm);
        assertEquals(10, list.getAdapter().getCount());
        assertOnlyPreview(editor, 0);

        // Clicking from 9 down to 0 changes the preview every time and ends back at position 0,
        // the initial one, so both hiding and reshowing it are covered.
        for (int position = 9; position >= 0; position--) {
            list.performItemClick(null, position, position);
            assertOnlyPreview(editor, position);
        }
        editor.findViewById(R.id.back).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveWritesChosenOverlayAsAnimatedGifThenOpensShare() throws Exception {
        for (int position = 0; position < 10; position++) {
            // A fresh activity for each position, so each save starts from an editor that has not
            // saved before.
            ImageEditingActivity editor = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
            ((HorizontalListView) editor.findViewById(R.id.hl_Frm)).performItemClick(null, position, position);
            editor.findViewById(R.id.save).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
            // Saving runs while the progress dialog shows; the test idles until the editor
            // finishes, with 60000 as the limit.
            Screens.idleUntil(editor::isFinishing, 60000);
            assertTrue(editor.isFinishing());
            assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

            File gif = new File(ImageEditingActivity.lastGifFile);
            assertEquals(new File(Environment.getExternalStorageDirectory(), AppData.folderName), gif.getParentFile());
            // Eight digits, an underscore, six digits, then .gif.
            assertTrue(gif.getName(), gif.getName().matches("\\d{8}_\\d{6}\\.gif"));
            try (ImageInputStream in = ImageIO.createImageInputStream(gif)) {
                ImageReader reader = ImageIO.getImageReaders(in).next();
                reader.setInput(in);
                // true lets the reader scan the whole stream to count frames, which a GIF does not
                // record up front.
                assertEquals(FRAME_COUNTS[position], reader.getNumImages(true));
                BufferedImage frame = reader.read(FRAME_COUNTS[position] - 1);
                assertEquals(500, frame.getWidth());
                assertEquals(500, frame.getHeight());
                // The last frame must carry the overlay's colour at the corner (5, 5) and leave
                // the photo grey at (450, 450); masking with 0xFFFFFF drops alpha.
                assertEquals(SET_COLOURS[position], frame.getRGB(5, 5) & 0xFFFFFF);
                assertEquals(PHOTO & 0xFFFFFF, frame.getRGB(450, 450) & 0xFFFFFF);
            }
        }
    }

    private static void assertOnlyPreview(ImageEditingActivity editor, int position) {
        for (int i = 0; i < PREVIEWS.length; i++) {
            ImageView preview = editor.findViewById(PREVIEWS[i]);
            // The message names the failing view, e.g. gif3 for index 2.
            assertEquals("gif" + (i + 1), i == position ? View.VISIBLE : View.GONE, preview.getVisibility());
        }
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(PREVIEWS[position])).getDrawable()).getBitmap();
        // Pixel (1, 1) of the visible preview must be the set's colour, with alpha masked off.
        assertEquals(SET_COLOURS[position], shown.getPixel(1, 1) & 0xFFFFFF);
    }
}
