/*
 * Finds a template bitmap inside a screenshot in two passes. find shrinks both images by the same
 * integer factor and has match scan every position. It then rescans the full-size grayscale
 * images, but only near the coarse hit. gray turns each bitmap into a grid of luminance values
 * indexed by row then column. match returns the best correlation score together with its top-left
 * corner.
 */
package com.zenmeza.mouse.Util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

/**
 * 找图：截图和模板转灰度，按归一化互相关比相似度；最相似处达到 picLike（百分比）时返回它在截图上的中心点
 */
public class ImgMatchUtils {
    private static final int SIDE = 12;             //粗找时模板短边缩到至少这么多像素

    public static Point find(Bitmap screen, Bitmap img, int picLike) {
        // A template wider or taller than the screen cannot fit, so null is returned before any
        // scaling.
        if (img.getWidth() > screen.getWidth() || img.getHeight() > screen.getHeight()) {
            return null;
        }
        // The factor is the template's short side divided by SIDE, rounded down, with a minimum of
        // 1. A 100x60 template gives 60/12 = 5. A 20x30 template gives 1, so the coarse pass then
        // runs at full size.
        int scale = Math.max(1, Math.min(img.getWidth(), img.getHeight()) / SIDE);
        // 先把两张图同倍缩小后找遍全图，再在原图上只找粗找位置附近
        double[] coarse = match(gray(screen, scale), gray(img, scale), 0, 0, 1 << 20);
        // The coarse call above uses radius 1<<20 (1048576), which is larger than any bitmap side,
        // so it covers the whole screen. Here the coarse corner is scaled back up, for example
        // (30, 40) at scale 5 becomes (150, 200). Only corners within scale pixels of it are
        // tried, which absorbs the rounding from shrinking.
        double[] fine = match(gray(screen, 1), gray(img, 1), (int) coarse[1] * scale, (int) coarse[2] * scale, scale);
        // The score lies in -1..1 and is read as a percentage, so picLike 80 needs at least 0.8.
        // With corner (150, 200) and a 100x60 template the result is (200, 230).
        return fine[0] * 100 >= picLike ? new Point((int) fine[1] + img.getWidth() / 2, (int) fine[2] + img.getHeight() / 2) : null;
    }

    /**
     * 模板左上角放在 (cx, cy) 周围 r 以内的每个位置，返回 {最高相似度, x, y}
     */
    private static double[] match(int[][] s, int[][] t, int cx, int cy, int r) {
        // n is the template's pixel count. The template mean and its sum of squared deviations are
        // computed once, outside the position loops.
        int th = t.length, tw = t[0].length, n = tw * th;
        double mean = 0;
        for (int[] row : t) {
            for (int v : row) {
                mean += v;
            }
        }
        mean /= n;
        double varT = 0;
        for (int[] row : t) {
            for (int v : row) {
                varT += (v - mean) * (v - mean);
            }
        }
        double[] best = {-1, 0, 0};
        // The loop bounds keep the template wholly inside s while staying within r of (cx, cy).
        for (int y = Math.max(0, cy - r); y <= Math.min(s.length - th, cy + r); y++) {
            for (int x = Math.max(0, cx - r); x <= Math.min(s[0].length - tw, cx + r); x++) {
                long sum = 0, sum2 = 0;
                double cross = 0;
                for (int j = 0; j < th; j++) {
                    for (int i = 0; i < tw; i++) {
                        int v = s[y + j][x + i];
                        sum += v;
                        sum2 += v * v;
                        // Only t has its mean removed. This still gives the covariance sum,
                        // because the window mean times the sum of (t - mean) is zero.
                        cross += (t[j][i] - mean) * v;
                    }
                }
                // The window's sum of squared deviations, computed as the sum of squares minus the
                // squared sum divided by n.
                double varW = sum2 - (double) sum * sum / n;
                // A flat window or flat template has zero variance, so the score is taken as 0
                // instead of dividing by zero.
                double score = varT * varW > 0 ? cross / Math.sqrt(varT * varW) : 0;
                // Because the test is strict, ties keep the first position in row order.
                if (score > best[0]) {
                    best = new double[]{score, x, y};
                }
            }
        }
        return best;
    }

    private static int[][] gray(Bitmap bitmap, int scale) {
        // Integer division drops remainders; for example, a 1081-pixel-wide screen at scale 5
        // gives 216 columns.
        int w = bitmap.getWidth() / scale, h = bitmap.getHeight() / scale;
        int[] pixels = new int[w * h];
        Bitmap.createScaledBitmap(bitmap, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
        int[][] gray = new int[h][w];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Per-mille luma weights with alpha ignored. Pure red gives 255*299/1000 = 76.
            gray[i / w][i % w] = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
        }
        return gray;
    }
}
