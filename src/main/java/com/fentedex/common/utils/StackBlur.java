/*
 * Blurs a bitmap cheaply: it shrinks it to one eighth per side, then runs a stack blur of radius 5
 * as a horizontal pass into separate red, green and blue arrays and a vertical pass writing back
 * into the pixel array. Both passes keep running sums over an 11-entry ring of RGB values, so each
 * output pixel costs constant work. The returned bitmap is the mutable small copy, with each
 * pixel's alpha unchanged.
 */
package com.fentedex.common.utils;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public final class StackBlur {
    public static Bitmap blur(Bitmap bitmap) {
        System.currentTimeMillis();
        // Integer division by 8 happens before rounding; a 1080x720 bitmap becomes 135x90.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() / 8), Math.round(bitmap.getHeight() / 8), false);
        // setPixels needs a mutable bitmap, hence the copy.
        Bitmap copy = createScaledBitmap.copy(createScaledBitmap.getConfig(), true);
        int width = copy.getWidth();
        int height = copy.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMax = width - 1;
        int heightMax = height - 1;
        int[] red = new int[pixelCount];
        int[] green = new int[pixelCount];
        int[] blue = new int[pixelCount];
        // Holds clamped source indices, filled on the first row or column and reused; the vertical
        // pass overwrites it at x == 0 before reading.
        int[] edgeIndex = new int[Math.max(width, height)];
        // Lookup table dividing a weighted channel sum by the kernel weight 36
        int[] divide = new int[2304 * 4];
        // 9216 = 256 * 36 covers the largest possible sum, 255 * 36 = 9180.
        for (int i = 0; i < 9216; i++) {
            divide[i] = i / 36;
        }
        // Ring of 11 entries, radius 5 each side plus the center, each holding red, green and
        // blue.
        int[][] stack = (int[][]) Array.newInstance((Class<?>) int.class, 11, 3);
        int index = 0;
        int rowStart = 0;
        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            // Prefills this row's window with edge pixels repeated, the source column being offset
            // clamped to 0..widthMax; weights run 1..6..1 and total 36.
            for (int offset = -5; offset <= 5; offset++) {
                int pixel = pixels[Math.min(widthMax, Math.max(offset, 0)) + index];
                int[] entry = stack[offset + 5];
                entry[0] = (pixel & 16711680) >> 16;
                entry[1] = (pixel & 65280) >> 8;
                entry[2] = pixel & 255;
                int weight = 6 - Math.abs(offset);
                redSum = (entry[0] * weight) + redSum;
                greenSum = (entry[1] * weight) + greenSum;
                blueSum = (entry[2] * weight) + blueSum;
                // Out sums cover the center and the five left entries, in sums the five right;
                // sliding subtracts the out sum and adds the in sum.
                if (offset > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            int stackPointer = 5;
            for (int x = 0; x < width; x++) {
                // A uniform channel of 100 gives sum 3600 and divide[3600] = 100, so flat areas
                // stay unchanged.
                red[index] = divide[redSum];
                green[index] = divide[greenSum];
                blue[index] = divide[blueSum];
                int redBase = redSum - redOutSum;
                int greenBase = greenSum - greenOutSum;
                int blueBase = blueSum - blueOutSum;
                // Slot stackPointer + 6 mod 11 holds the leftmost entry, which leaves the window
                // and is reused for the pixel six columns ahead.
                int[] entry = stack[((stackPointer - 5) + 11) % 11];
                int redOut = redOutSum - entry[0];
                int greenOut = greenOutSum - entry[1];
                int blueOut = blueOutSum - entry[2];
                if (y == 0) {
                    edgeIndex[x] = Math.min(x + 5 + 1, widthMax);
                }
                int pixel = pixels[rowStart + edgeIndex[x]];
                entry[0] = (pixel & 16711680) >> 16;
                entry[1] = (pixel & 65280) >> 8;
                entry[2] = pixel & 255;
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum = redBase + redInSum;
                greenSum = greenBase + greenInSum;
                blueSum = blueBase + blueInSum;
                // The new center moves from the in sums to the out sums.
                stackPointer = (stackPointer + 1) % 11;
                int[] current = stack[stackPointer];
                redOutSum = redOut + current[0];
                greenOutSum = greenOut + current[1];
                blueOutSum = blueOut + current[2];
                redInSum -= current[0];
                greenInSum -= current[1];
                blueInSum -= current[2];
                index++;
            }
            rowStart += width;
        }
        for (int x = 0; x < width; x++) {
            int stackPointer = 5;
            int rowOffset = (-5) * width;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            // Same prefill down column x; rowOffset stops advancing once offset reaches heightMax,
            // so the source row is offset clamped to 0..heightMax.
            for (int offset = -5; offset <= 5; offset++) {
                int source = Math.max(0, rowOffset) + x;
                int[] entry = stack[offset + 5];
                entry[0] = red[source];
                entry[1] = green[source];
                entry[2] = blue[source];
                int weight = 6 - Math.abs(offset);
                redSum = (red[source] * weight) + redSum;
                greenSum = (green[source] * weight) + greenSum;
                blueSum = (blue[source] * weight) + blueSum;
                if (offset > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                if (offset < heightMax) {
                    rowOffset += width;
                }
            }
            int target = x;
            for (int y = 0; y < height; y++) {
                // Keeps the pixel's original alpha byte and replaces red, green and blue.
                pixels[target] = (pixels[target] & ~0xffffff) | (divide[redSum] << 16) | (divide[greenSum] << 8) | divide[blueSum];
                int redBase = redSum - redOutSum;
                int greenBase = greenSum - greenOutSum;
                int blueBase = blueSum - blueOutSum;
                int[] entry = stack[((stackPointer - 5) + 11) % 11];
                int redOut = redOutSum - entry[0];
                int greenOut = greenOutSum - entry[1];
                int blueOut = blueOutSum - entry[2];
                if (x == 0) {
                    // Stored as a row start, so adding x gives the source index.
                    edgeIndex[y] = Math.min(y + 6, heightMax) * width;
                }
                int source = edgeIndex[y] + x;
                entry[0] = red[source];
                entry[1] = green[source];
                entry[2] = blue[source];
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum = redBase + redInSum;
                greenSum = greenBase + greenInSum;
                blueSum = blueBase + blueInSum;
                stackPointer = (stackPointer + 1) % 11;
                int[] current = stack[stackPointer];
                redOutSum = redOut + current[0];
                greenOutSum = greenOut + current[1];
                blueOutSum = blueOut + current[2];
                redInSum -= current[0];
                greenInSum -= current[1];
                blueInSum -= current[2];
                target += width;
            }
        }
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }
}
