/*
 * Drives CropActivity under Robolectric. The photo placed in AppData.selectedBitmap must be shown
 * as is, and save must put a 500 by 500 square in croppedBitmap and start ImageEditingActivity.
 * Rotate must swap the shown dimensions, and back must finish the screen.
 */
package com.syvanor.videomaker.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.syvanor.videomaker.R;
import com.syvanor.videomaker.classes.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {
    @Test
    public void showsPhotoRotatesAndSavesSquareForEditor() {
        // 400x300: a 50 px red band on each side of a blue middle.
        Bitmap photo = Screens.photo(400, 300, Color.BLUE);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                if (x < 50 || x >= 350) {
                    photo.setPixel(x, y, Color.RED);
                }
            }
        }
        AppData.selectedBitmap = photo;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        ImageView cropView = crop.findViewById(R.id.cropImageView);
        // assertSame, not equals: the crop view must show the very bitmap instance.
        assertSame(photo, shown(cropView));

        crop.findViewById(R.id.ivSave).performClick();
        Bitmap saved = CropActivity.croppedBitmap;
        // From 400 by 300, the centred square is 300 wide and starts at x = (400 - 300) / 2 = 50.
        // It spans x 50 to 349, exactly the blue middle, and is scaled up to 500.
        assertEquals(500, saved.getWidth());
        assertEquals(500, saved.getHeight());
        // The centred square leaves both red bands out.
        assertEquals(Color.BLUE, saved.getPixel(0, 250));
        assertEquals(Color.BLUE, saved.getPixel(499, 250));
        assertEquals(ImageEditingActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());

        crop.findViewById(R.id.ivRotate).performClick();
        // Each tap swaps width and height: 400 by 300 shows as 300 by 400, and a second tap
        // restores 400 wide. Rotating after save leaves the saved square untouched.
        assertEquals(300, shown(cropView).getWidth());
        assertEquals(400, shown(cropView).getHeight());
        crop.findViewById(R.id.ivRotate).performClick();
        assertEquals(400, shown(cropView).getWidth());

        crop.findViewById(R.id.Iv_back_creation).performClick();
        assertTrue(crop.isFinishing());
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
