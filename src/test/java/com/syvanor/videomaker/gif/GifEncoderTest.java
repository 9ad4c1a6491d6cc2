/*
 * Encodes a 500 by 500 gradient twice into one GIF, first at quality 0 and then at quality 3. It
 * reads the result back with the JDK's ImageIO reader and checks that there are two frames, each
 * close to the source. Robolectric with NATIVE graphics supplies a real Bitmap to encode; the
 * reading side is plain Java imaging.
 */
package com.syvanor.videomaker.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifEncoderTest {
    /** Many colours: the palette is cut down to 256 and the LZW table fills and clears. */
    @Test
    public void manyColouredFramesReadBackCloseToTheirPixels() throws Exception {
        Bitmap gradient = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 500; y++) {
            for (int x = 0; x < 500; x++) {
                // Red follows x and green follows y, each scaled from 0..499 to 0..255, and blue
                // is (x + y) % 256. For example, x = y = 499 gives red 255, green 255 and blue 998
                // % 256 = 230.
                gradient.setPixel(x, y, 0xFF000000 | (x * 255 / 499) << 16 | (y * 255 / 499) << 8 | ((x + y) % 256));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GifEncoder encoder = new GifEncoder();
        encoder.start(out);
        encoder.setQuality(0);
        encoder.addFrame(gradient);
        // The quality is set before each frame, so the two frames are encoded with different
        // settings.
        encoder.setQuality(3);
        encoder.addFrame(gradient);
        encoder.finish();

        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(out.toByteArray()))) {
            ImageReader reader = ImageIO.getImageReaders(in).next();
            reader.setInput(in);
            // getNumImages(true) scans the whole stream, so a missing or merged frame is caught.
            assertEquals(2, reader.getNumImages(true));
            for (int frame = 0; frame < 2; frame++) {
                BufferedImage image = reader.read(frame);
                long error = 0;
                // Every 7th pixel on each axis is sampled: 0, 7, …, 497 gives 72 positions, so 72
                // x 72 points in all.
                for (int y = 0; y < 500; y += 7) {
                    for (int x = 0; x < 500; x += 7) {
                        int expected = gradient.getPixel(x, y);
                        int actual = image.getRGB(x, y);
                        // Shifts 0, 8 and 16 pick blue, green and red; alpha is not compared.
                        for (int shift = 0; shift <= 16; shift += 8) {
                            error += Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF));
                        }
                    }
                }
                // The summed absolute channel differences are divided by 3 x 72 x 72 samples, so
                // the check is a mean error under 12 out of 255 per channel.
                double meanError = error / (3.0 * 72 * 72);
                assertTrue("mean channel error " + meanError, meanError < 12);
            }
        }
    }
}
