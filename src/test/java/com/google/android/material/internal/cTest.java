/*
 * Robolectric tests of c with native graphics, so draw runs on a real bitmap canvas. The first
 * test feeds foreground, gravity and padding attributes through an AttributeSet, then checks the
 * foreground's bounds after measure, layout and draw, and its state after a press. The second
 * checks gravity defaults and willNotDraw.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class cTest {
    @Test
    public void foregroundFollowsGravityPaddingAndState() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.foreground, "@android:drawable/list_selector_background")
                .addAttribute(android.R.attr.foregroundGravity, "fill")
                .addAttribute(com.syvanor.videomaker.R.attr.foregroundInsidePadding, "false")
                .build();
        c layout = new c(RuntimeEnvironment.getApplication(), attrs);
        assertEquals(Gravity.FILL, layout.getForegroundGravity());
        // The selector attribute must arrive as a StateListDrawable, which the press below relies
        // on.
        assertTrue(layout.getForeground() instanceof StateListDrawable);

        layout.setPadding(10, 10, 10, 10);
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 100);
        layout.draw(new Canvas(android.graphics.Bitmap.createBitmap(200, 100, android.graphics.Bitmap.Config.ARGB_8888)));
        // With padding 10 on a 200 by 100 view, 200 - 10 = 190 and 100 - 10 = 90, so the expected
        // bounds are the 180 by 80 area inside the padding.
        assertEquals(new Rect(10, 10, 190, 90), layout.getForeground().getBounds());

        layout.setPressed(true);
        // The press must be copied from the layout's drawable state onto the foreground.
        assertArrayEquals(layout.getDrawableState(), layout.getForeground().getState());
    }

    @Test
    public void gravityDefaultsAndRemovingForeground() {
        c layout = new c(RuntimeEnvironment.getApplication());
        assertTrue(layout.willNotDraw());
        layout.setForeground(new ColorDrawable(0xFF00FF00));
        assertFalse(layout.willNotDraw());

        layout.setForegroundGravity(Gravity.RIGHT);
        // Horizontal gravity alone is expected to gain TOP, and vertical gravity alone START, for
        // the missing axis.
        assertEquals(Gravity.RIGHT | Gravity.TOP, layout.getForegroundGravity());
        layout.setForegroundGravity(Gravity.BOTTOM);
        assertEquals(Gravity.START | Gravity.BOTTOM, layout.getForegroundGravity());

        layout.setForeground(null);
        assertNull(layout.getForeground());
        // Removing the foreground is expected to leave the view not drawing again, as when built
        // without one.
        assertTrue(layout.willNotDraw());
    }
}
