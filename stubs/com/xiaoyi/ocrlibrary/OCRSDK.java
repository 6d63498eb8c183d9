package com.xiaoyi.ocrlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's OCR library (com.xiaoyi.ocrlibrary, not served by any registry):
 * text recognition with positions, handed on to Debian's tesseract-ocr (chi_sim and eng data).
 */
public class OCRSDK {
    private static final OCRSDK ourInstance = new OCRSDK();
    private File mCacheDir = new File(System.getProperty("java.io.tmpdir"));

    public static OCRSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
        mCacheDir = context.getCacheDir();
    }

    /** One line of recognised text and where it stands on the image. */
    public static class TextLine {
        public final String text;
        public final Rect rect;

        TextLine(String text, Rect rect) {
            this.text = text;
            this.rect = rect;
        }
    }

    public String getText(Bitmap bitmap) {
        StringBuilder builder = new StringBuilder();
        for (TextLine line : getLines(bitmap)) {
            builder.append(line.text).append("\n");
        }
        return builder.toString().trim();
    }

    public List<TextLine> getLines(Bitmap bitmap) {
        File file = new File(mCacheDir, "ocr_" + System.nanoTime() + ".png");
        try {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return getLines(file.getAbsolutePath());
        } catch (Exception e) {
            return new ArrayList<>();
        } finally {
            file.delete();
        }
    }

    /** Runs tesseract in TSV mode and joins its words into lines. */
    public List<TextLine> getLines(String imagePath) {
        Map<String, TextLine> lines = new LinkedHashMap<>();
        try {
            Process process = new ProcessBuilder("tesseract", imagePath, "stdout", "-l", "chi_sim+eng", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String row;
            while ((row = reader.readLine()) != null) {
                String[] cols = row.split("\t");
                if (cols.length < 12 || !"5".equals(cols[0]) || cols[11].trim().isEmpty()) {
                    continue;
                }
                int left = Integer.parseInt(cols[6]);
                int top = Integer.parseInt(cols[7]);
                Rect rect = new Rect(left, top, left + Integer.parseInt(cols[8]), top + Integer.parseInt(cols[9]));
                String key = cols[2] + "_" + cols[3] + "_" + cols[4];
                TextLine line = lines.get(key);
                if (line == null) {
                    lines.put(key, new TextLine(cols[11].trim(), rect));
                } else {
                    line.rect.union(rect);
                    lines.put(key, new TextLine(join(line.text, cols[11].trim()), line.rect));
                }
            }
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>(lines.values());
    }

    /** Latin words keep a space between them; Chinese characters are joined directly. */
    private static String join(String a, String b) {
        boolean latin = a.charAt(a.length() - 1) < 0x2E80 && b.charAt(0) < 0x2E80;
        return latin ? a + " " + b : a + b;
    }
}
