/*
 * Checks that ImgMatchUtils.find returns the centre of a template on a screen bitmap, and null
 * when the similarity falls short of the percentage asked for.
 */
package com.zenmeza.mouse.Util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ImgMatchUtilsTest {

    /**
     * The screen is 400×300 white, with a blue circle of radius 40 at (250, 200) and a 30×50
     * rectangle from (220, 180) in the given colour.
     */
    private static Bitmap screen(int rectColor) {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawCircle(250, 200, 40, paint);
        paint.setColor(rectColor);
        canvas.drawRect(220, 180, 250, 230, paint);
        return bitmap;
    }

    @Test
    public void foundAtItsCentreOnlyAtTheAskedSimilarity() {
        // The 100×100 template cut from (200, 150) has its centre at (250, 200), which find must
        // return within 2 px.
        Bitmap img = Bitmap.createBitmap(screen(Color.RED), 200, 150, 100, 100);

        Point point = ImgMatchUtils.find(screen(Color.RED), img, 95);
        assertEquals(250, point.x, 2);
        assertEquals(200, point.y, 2);

        // A yellow rectangle alters part of the template, so the match is still found at 50%
        // similarity but not at 95%.
        Bitmap changed = screen(Color.YELLOW);
        assertNotNull(ImgMatchUtils.find(changed, img, 50));
        assertNull(ImgMatchUtils.find(changed, img, 95));
    }
}
