package com.syvanor.videomaker.gif;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Writes an animated GIF89a that repeats forever. start writes the header, each addFrame one frame
 * with a colour table of its own, finish the trailer.
 */
public class GifEncoder {
    /** Frame delay in hundredths of a second. */
    private static final int DELAY = 10;
    private static final int CLEAR = 256;
    private static final int END = 257;
    private static final int MAX_CODES = 4096;

    private OutputStream out;
    private boolean screenWritten;
    /** Every sample-th pixel builds the colour table. */
    private int sample = 10;

    // LZW state: dictionary of (prefix code << 8 | index) to code, 0 when absent.
    private final int[] dictionary = new int[MAX_CODES << 8];
    private final int[] usedKeys = new int[MAX_CODES];
    private int usedCount;
    private int codeSize;
    private int nextCode;
    private int bitBuffer;
    private int bitCount;
    private final byte[] block = new byte[255];
    private int blockLength;

    public void start(OutputStream os) {
        out = os;
        screenWritten = false;
        write("GIF89a".getBytes());
    }

    /** Sets the pixel-sampling step for the colour tables of later frames; 1 takes every pixel. */
    public void setQuality(int quality) {
        sample = Math.max(1, quality);
    }

    public void addFrame(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        if (!screenWritten) {
            screenWritten = true;
            // Logical screen of the first frame's size, no global colour table.
            write(new byte[]{(byte) width, (byte) (width >> 8), (byte) height, (byte) (height >> 8), 0x70, 0, 0});
            // Application extension that repeats the animation forever.
            write(new byte[]{0x21, (byte) 0xFF, 11});
            write("NETSCAPE2.0".getBytes());
            write(new byte[]{3, 1, 0, 0, 0});
        }
        int[] palette = buildPalette(pixels);
        byte[] indices = mapToPalette(pixels, palette);

        // Graphic control: leave the frame in place, no transparency, then the delay.
        write(new byte[]{0x21, (byte) 0xF9, 4, 0x04, DELAY, 0, 0, 0});
        // Image descriptor at 0,0 with a local colour table of 256 entries.
        write(new byte[]{0x2C, 0, 0, 0, 0, (byte) width, (byte) (width >> 8), (byte) height, (byte) (height >> 8), (byte) 0x87});
        byte[] table = new byte[256 * 3];
        for (int i = 0; i < palette.length; i++) {
            table[i * 3] = (byte) (palette[i] >> 16);
            table[i * 3 + 1] = (byte) (palette[i] >> 8);
            table[i * 3 + 2] = (byte) palette[i];
        }
        write(table);
        writeImageData(indices);
    }

    public void finish() {
        write(new byte[]{0x3B});
        try {
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Median cut over the sampled pixels: the box with the widest channel is split where that
     * channel changes value nearest its median, until 256 boxes or every box holds one colour.
     * Each palette entry is its box's average.
     */
    private int[] buildPalette(int[] pixels) {
        int[] samples = new int[(pixels.length + sample - 1) / sample];
        for (int i = 0, n = 0; i < pixels.length; i += sample) {
            samples[n++] = pixels[i] & 0xFFFFFF;
        }
        int[] from = new int[256];
        int[] to = new int[256];
        // Per box: its widest channel and that channel's range, measured again only when it splits.
        int[] widest = new int[256];
        int[] range = new int[256];
        to[0] = samples.length;
        measure(samples, from, to, widest, range, 0);
        int boxes = 1;
        while (boxes < 256) {
            int best = 0;
            for (int b = 1; b < boxes; b++) {
                if (range[b] > range[best]) {
                    best = b;
                }
            }
            if (range[best] == 0) {
                break;
            }
            int split = sortAndSplit(samples, from[best], to[best], widest[best]);
            from[boxes] = split;
            to[boxes] = to[best];
            to[best] = split;
            measure(samples, from, to, widest, range, best);
            measure(samples, from, to, widest, range, boxes);
            boxes++;
        }
        int[] palette = new int[boxes];
        for (int b = 0; b < boxes; b++) {
            long r = 0, g = 0, bl = 0;
            for (int i = from[b]; i < to[b]; i++) {
                r += (samples[i] >> 16) & 0xFF;
                g += (samples[i] >> 8) & 0xFF;
                bl += samples[i] & 0xFF;
            }
            int count = to[b] - from[b];
            palette[b] = (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (bl / count);
        }
        return palette;
    }

    private static void measure(int[] samples, int[] from, int[] to, int[] widest, int[] range, int box) {
        range[box] = 0;
        for (int channel = 0; channel < 3; channel++) {
            int channelRange = channelRange(samples, from[box], to[box], channel);
            if (channelRange > range[box]) {
                widest[box] = channel;
                range[box] = channelRange;
            }
        }
    }

    private static int channel(int rgb, int channel) {
        return (rgb >> (16 - 8 * channel)) & 0xFF;
    }

    private static int channelRange(int[] samples, int from, int to, int channel) {
        int min = 255, max = 0;
        for (int i = from; i < to; i++) {
            int value = channel(samples[i], channel);
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        return max - min;
    }

    /** Sorts the box by the channel and returns a split index where the channel's value changes. */
    private static int sortAndSplit(int[] samples, int from, int to, int channel) {
        // Rotate the channel into the top byte, sort, rotate back.
        int shift = 8 * channel;
        for (int i = from; i < to; i++) {
            samples[i] = rotate(samples[i], shift);
        }
        Arrays.sort(samples, from, to);
        for (int i = from; i < to; i++) {
            samples[i] = rotate(samples[i], (24 - shift) % 24);
        }
        int middle = (from + to) / 2;
        int value = channel(samples[middle], channel);
        int low = middle;
        while (low > from && channel(samples[low - 1], channel) == value) {
            low--;
        }
        if (low > from) {
            return low;
        }
        int high = middle;
        while (channel(samples[high], channel) == value) {
            high++;
        }
        return high;
    }

    private static int rotate(int rgb, int shift) {
        return ((rgb << shift) | (rgb >>> (24 - shift))) & 0xFFFFFF;
    }

    private static byte[] mapToPalette(int[] pixels, int[] palette) {
        byte[] indices = new byte[pixels.length];
        HashMap<Integer, Integer> nearest = new HashMap<>();
        for (int i = 0; i < pixels.length; i++) {
            int rgb = pixels[i] & 0xFFFFFF;
            Integer index = nearest.get(rgb);
            if (index == null) {
                int best = 0;
                int bestDistance = Integer.MAX_VALUE;
                for (int p = 0; p < palette.length; p++) {
                    int dr = channel(rgb, 0) - channel(palette[p], 0);
                    int dg = channel(rgb, 1) - channel(palette[p], 1);
                    int db = channel(rgb, 2) - channel(palette[p], 2);
                    int distance = dr * dr + dg * dg + db * db;
                    if (distance < bestDistance) {
                        best = p;
                        bestDistance = distance;
                    }
                }
                index = best;
                nearest.put(rgb, index);
            }
            indices[i] = (byte) (int) index;
        }
        return indices;
    }

    /** LZW-codes the indices with a minimum code size of 8, in sub-blocks of up to 255 bytes. */
    private void writeImageData(byte[] indices) {
        write(new byte[]{8});
        bitBuffer = 0;
        bitCount = 0;
        blockLength = 0;
        resetDictionary();
        writeCode(CLEAR);
        int prefix = indices[0] & 0xFF;
        for (int i = 1; i < indices.length; i++) {
            int index = indices[i] & 0xFF;
            int key = prefix << 8 | index;
            if (dictionary[key] != 0) {
                prefix = dictionary[key];
                continue;
            }
            writeCode(prefix);
            if (nextCode < MAX_CODES) {
                dictionary[key] = nextCode++;
                usedKeys[usedCount++] = key;
                // The reader widens its codes one entry later than this table grows.
                if (nextCode > (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
            } else {
                writeCode(CLEAR);
                resetDictionary();
            }
            prefix = index;
        }
        writeCode(prefix);
        writeCode(END);
        if (bitCount > 0) {
            addByte(bitBuffer);
        }
        if (blockLength > 0) {
            writeBlock();
        }
        write(new byte[]{0});
    }

    private void resetDictionary() {
        for (int i = 0; i < usedCount; i++) {
            dictionary[usedKeys[i]] = 0;
        }
        usedCount = 0;
        codeSize = 9;
        nextCode = END + 1;
    }

    private void writeCode(int code) {
        bitBuffer |= code << bitCount;
        bitCount += codeSize;
        while (bitCount >= 8) {
            addByte(bitBuffer);
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
    }

    private void addByte(int value) {
        block[blockLength++] = (byte) value;
        if (blockLength == block.length) {
            writeBlock();
        }
    }

    private void writeBlock() {
        write(new byte[]{(byte) blockLength});
        write(block, blockLength);
        blockLength = 0;
    }

    private void write(byte[] bytes) {
        write(bytes, bytes.length);
    }

    private void write(byte[] bytes, int length) {
        try {
            out.write(bytes, 0, length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
