/*
 * Renders text into ARGB bitmaps, optionally framed by nine-patch backgrounds. getTextBitmap lays
 * the text out with a StaticLayout and draws it into a fresh bitmap. getNinePatchBitmap does the
 * same, but first builds a NinePatch from each input bitmap, grows the output bounds to hold every
 * patch placed around the text, and draws the stretched patches behind the text. NinePatch reads
 * the opaque mark border once, cutting the image into tiles, and at draw time recomputes matching
 * destination tiles for the requested size. Both methods round the bitmap width up to a multiple
 * of 16 and the height up to an even number.
 */
package com.brivano.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.ArrayList;

public class StickerUtil {

    public static Bitmap getTextBitmap(String text, int textColor, float textSize, int textShadowColor) {

        TextPaint paint = new TextPaint();
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        // A shadow color of 0 means no shadow layer is set.
        if(textShadowColor != 0) paint.setShadowLayer(0.2f, 1.0f, 1.0f, textShadowColor);

        // The whole string is measured as one run, so the layout width fits the widest single
        // line; explicit line breaks still start new lines in the StaticLayout.
        float textWidth = paint.measureText(text);

        StaticLayout btmLayout = new StaticLayout(text, paint, (int) Math.ceil(textWidth), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        int width = btmLayout.getWidth();
        int height = btmLayout.getHeight();

        // Sizes are padded up, e.g. a 37x25 layout gives a 48x26 bitmap; the extra area stays
        // transparent.
        Bitmap btm = Bitmap.createBitmap(
                (int) Math.ceil(width / 16.0) * 16,
                (int) Math.ceil(height / 2.0) * 2, Bitmap.Config.ARGB_8888);

        btmLayout.draw(new Canvas(btm));

        return btm;
    }

    static public Bitmap getNinePatchBitmap(String text, int textColor, float textSize, ArrayList<Bitmap> ninepatches) {

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        float textWidth = 0;
        // split drops trailing empty strings, so text made only of "\r\n" repeats yields an empty
        // array and is measured whole instead.
        String[] strings = text.split("\r\n");
        if(strings.length == 0) {
            textWidth = textPaint.measureText(text);
        }
        else {
            for (String string : strings) {
                // Each line is measured with its "\r\n" appended, and the widest result becomes
                // the layout width.
                float width = textPaint.measureText(string + "\r\n");
                if(width > textWidth) textWidth = width;
           }
        }

        StaticLayout btmLayout = new StaticLayout(text, textPaint, (int) Math.ceil(textWidth), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        final int width = btmLayout.getWidth();
        final int height = btmLayout.getHeight();

        // The text occupies this rect with its top-left at the origin; each patch's bounds are
        // expressed relative to it.
        Rect contentRect = new Rect(0, 0, width, height);

        // Starts as the content rect and is unioned with each patch's bounds, so left and top may
        // go negative when a patch extends above or left of the text.
        Rect bounds = new Rect(contentRect);
        ArrayList<NinePatch> ninePatches = new ArrayList<>();
        for (Bitmap bmp:ninepatches) {
            NinePatch ninePatch = new NinePatch(bmp);
            // Must come before getBoundsInContentOrigin, which sizes the patch from this content
            // rect.
            ninePatch.setContentRect(contentRect);
            bounds.union(ninePatch.getBoundsInContentOrigin());
            ninePatches.add(ninePatch);
        }

        Bitmap btm = Bitmap.createBitmap(
                (int) Math.ceil(bounds.width() / 16.0) * 16,
                (int) Math.ceil(bounds.height() / 2.0) * 2, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(btm);
        for (NinePatch ninePatch:ninePatches) {
            Rect dstRect = ninePatch.getBoundsInContentOrigin();
            // Shifts from content coordinates into bitmap coordinates, so the most negative patch
            // edge lands at 0.
            dstRect.offset(-bounds.left, -bounds.top);
            ninePatch.draw(canvas, dstRect);
        }
        // Applied only after the patches are drawn, because their rects were already shifted by
        // hand; the text is drawn last so it sits on top at the same offset.
        canvas.translate(-bounds.left, -bounds.top);
        btmLayout.draw(canvas);

        return btm;
    }

    /**
     * Nine-patch read from the 1px mark border of a bitmap, drawn scaled around a content rect.
     */
    static private class NinePatch {
        float fixedWidth;
        float fixedHeight;
        float scalableWidth;
        float scalableHeight;
        /**
         * Content padding, measured from the bottom and right mark runs.
         */
        float[] padding;// top, right, bottom, left
        /**
         * Stretchable ranges in border-free coordinates, i.e. shifted left or up by one from the
         * bitmap's mark positions.
         */
        ArrayList<Pair> scalableColumns;
        ArrayList<Pair> scalableRows;
        /**
         * Source tiles in the column-major order produced by getRectsByRowAndColumnRanges; draw
         * pairs them by index with destination tiles built the same way.
         */
        ArrayList<Bitmap> imageCroppings;

        /**
         * A 1x1 placeholder until setContentRect is called.
         */
        Rect contentRect = new Rect(0, 0, 1, 1);

        NinePatch(Bitmap bmp) {

            final int bmpWidth = bmp.getWidth();
            final int bmpHeight = bmp.getHeight();
            // Size without the 1px mark border
            final int x0 = bmpWidth - 2;
            final int y0 = bmpHeight - 2;
            // Content padding from the bottom and right marks
            ArrayList<Pair> xEqual1 = null;
            ArrayList<Pair> yEqual1 = null;

            {
                xEqual1 = readPatchMarksByRow(bmp, bmpHeight - 1);
                yEqual1 = readPatchMarksByColumn(bmp, bmpWidth - 1);

                // Only the first run on each of the bottom row and right column is used; the
                // constructor throws if either has no opaque run. Example: with x0 = 10 and a
                // bottom run (3, 9), left padding is 2 and right padding is 1.
                Pair x1 = xEqual1.get(0);
                Pair y1 = yEqual1.get(0);
                padding = new float[] {y1.x - 1, x0 - x1.y, y0 - y1.y, x1.x - 1};
            }

            ArrayList<Pair> xMarks = readPatchMarksByRow(bmp, 0);
            ArrayList<Pair> yMarks = readPatchMarksByColumn(bmp, 0);

            // The cuts use bitmap coordinates here, since the marks were read from the bitmap and
            // the rect excludes the border.
            ArrayList<Rect> sourceRects = getRectsByRowAndColumnRanges(new Rect(1, 1, x0 + 1, y0 + 1), xMarks, yMarks);

            imageCroppings = new ArrayList<>();
            for (Rect sourceRect : sourceRects) {
                imageCroppings.add(Bitmap.createBitmap(
                        bmp,
                        sourceRect.left,
                        sourceRect.top,
                        sourceRect.right - sourceRect.left,
                        sourceRect.bottom - sourceRect.top));
            }

            scalableColumns = offsetRanges(-1.0f, xMarks);
            scalableRows = offsetRanges(-1.0f, yMarks);

            scalableWidth = getRangesLength(scalableColumns);
            scalableHeight = getRangesLength(scalableRows);

            // The fixed part is everything not covered by a stretch mark; it is never shrunk.
            fixedWidth = x0 - scalableWidth;
            fixedHeight = y0 - scalableHeight;
        }

        void draw(Canvas canvas, Rect dstRect) {
            ArrayList<Rect> scaledRects = getScaledRects(dstRect);
            for (Rect scaledRect : scaledRects) {
                // Tiles come back relative to (0, 0) and are moved onto the destination rect.
                scaledRect.offset(dstRect.left, dstRect.top);
            }
            Paint paint = new Paint();
            for (int i = 0; i < scaledRects.size(); i++) {
                Rect scaledRect = scaledRects.get(i);
                Bitmap imageCropping = imageCroppings.get(i);
                canvas.drawBitmap(imageCropping, null, scaledRect, paint);
            }
        }

        void setContentRect(Rect contentRect) {
            this.contentRect = contentRect;
        }

        public float getWidth() {
            float width = getTargetWidth();
            // The patch grows to fit content plus padding but never goes below its fixed parts.
            if(width > fixedWidth) return width;
            return fixedWidth;
        }

        public float getHeight() {
            float height = getTargetHeight();
            if(height > fixedHeight) return height;
            return fixedHeight;
        }

        Rect getBoundsInContentOrigin() {
            float width = getWidth();
            float height = getHeight();

            float targetWidth = getTargetWidth();
            float targetHeight = getTargetHeight();

            // Padding places the content inside the patch, and any extra width is split evenly on
            // both sides. Example: content 100 wide, padding 10 each side gives target 120; with
            // fixed width 150 the width is 150, so left = -10 - 15 = -25 and right = 125.
            float left = -padding[3] - (width - targetWidth) * 0.5f;
            float top = -padding[0] - (height - targetHeight) * 0.5f;
            return new Rect(
                    Math.round(left),
                    Math.round(top),
                    Math.round(left + width),
                    Math.round(top + height));
        }

        private float getTargetWidth() {
            return Math.round(contentRect.width() + padding[3] + padding[1]);
        }

        private float getTargetHeight() {
            return Math.round(contentRect.height() + padding[0] + padding[2]);
        }

        private ArrayList<Rect> getScaledRects(Rect dstRect) {
            final ArrayList<Pair> ranges = getScalableColumns(dstRect.width());
            final ArrayList<Pair> ranges1 = getScalableRows(dstRect.height());
            return getRectsByRowAndColumnRanges(new Rect(0, 0, dstRect.width(), dstRect.height()), ranges, ranges1);
        }

        /**
         * @param targetWidth for the whole 9-patch, including fixed areas
         */
        private ArrayList<Pair> getScalableColumns(float targetWidth) {
            final float bitmapWidth = getWidth();
            // For rects from getBoundsInContentOrigin this ratio is near 1; it maps the
            // natural-size layout onto whatever width is requested.
            final float scale = targetWidth / bitmapWidth;
            // Stretch factor that makes the scalable ranges fill everything beyond the fixed
            // width.
            final float targetScale = (bitmapWidth - fixedWidth) / (float) scalableWidth;
            return scaleRanges(scale, scaleScalableRanges(targetScale, scalableColumns));
        }

        /**
         * @param targetHeight for the whole 9-patch, including fixed areas
         */
        private ArrayList<Pair> getScalableRows(float targetHeight) {
            final float bitmapHeight = getHeight();
            final float scale = targetHeight / bitmapHeight;
            final float targetScale = (bitmapHeight - fixedHeight) / (float) scalableHeight;
            return scaleRanges(scale, scaleScalableRanges(targetScale, scalableRows));
        }

        private boolean isPixelPatchMarked(int pixel) {
            // The arithmetic shift yields -1 only for alpha 0xFF, so only fully opaque pixels
            // count as marks.
            return (pixel & 0xFF000000) >> 24 == -1;
        }

        private ArrayList<Pair> readPatchMark(Bitmap bmp, int index, boolean isHorizontal) {
            ArrayList<Pair> list = new ArrayList<>();
            int pixelCount = (isHorizontal) ? bmp.getWidth() : bmp.getHeight();
            int start = -1;
            // Runs are half-open (start inclusive, end exclusive); a run still open at the last
            // pixel is not recorded.
            for (int i = 0; i < pixelCount; i++) {
                boolean isMark = isPixelPatchMarked((isHorizontal) ? bmp.getPixel(i, index) : bmp.getPixel(index, i));
                if (start == -1 && isMark) {
                    start = i;
                }
                if (start != -1 && !isMark) {
                    int end = i;
                    list.add(new Pair(start, end));
                    start = -1;
                }
            }
            return list;
        }

        private ArrayList<Pair> readPatchMarksByRow(Bitmap bmp, int y) {
            return readPatchMark(bmp, y, true);
        }

        private ArrayList<Pair> readPatchMarksByColumn(Bitmap bmp, int x) {
            return readPatchMark(bmp, x, false);
        }

        /**
         * Builds the sorted cut points along one axis. Example: range (0, 10) with ranges (0, 3)
         * and (5, 7) gives 0, 3, 5, 7, 10; duplicate starts are skipped, so touching ranges make
         * no empty slice.
         */
        private ArrayList<Float> getIndexesByRanges(Pair range, ArrayList<Pair> scaledRanges) {
            ArrayList<Float> xs = new ArrayList<>();
            xs.add(range.x);
            for (Pair scaledRange : scaledRanges) {
                if (xs.get(xs.size() - 1) != scaledRange.x) {
                    xs.add(scaledRange.x);
                }
                xs.add(scaledRange.y);
            }
            if (xs.get(xs.size() - 1) != range.y) {
                xs.add(range.y);
            }
            //rounding
            ArrayList<Float> indexes = new ArrayList<>();
            for (Float x : xs) {
                indexes.add((float) Math.round(x));
            }

            return xs;
        }

        private ArrayList<Rect> getRectsByRowAndColumnRanges(Rect rect, ArrayList<Pair> xRanges, ArrayList<Pair> yRanges) {
            ArrayList<Rect> rectPieces = new ArrayList<>();
            ArrayList<Float> xs = getIndexesByRanges(new Pair(rect.left, rect.right), xRanges);
            ArrayList<Float> ys = getIndexesByRanges(new Pair(rect.top, rect.bottom), yRanges);
            // Outer loop over columns, inner over rows, so tiles are ordered column by column;
            // float cut points are truncated to int.
            for (int ix = 1; ix < xs.size(); ix++) {
                final float x0 = xs.get(ix - 1);
                final float x1 = xs.get(ix);
                for (int iy = 1; iy < ys.size(); iy++) {
                    final float y0 = ys.get(iy - 1);
                    final float y1 = ys.get(iy);
                    rectPieces.add(new Rect((int)x0, (int)y0, (int)x1, (int)y1));
                }
            }
            return rectPieces;
        }

        private ArrayList<Pair> offsetRanges(float delta, ArrayList<Pair> ranges) {
            ArrayList<Pair> newRanges = new ArrayList<>();
            for (Pair range : ranges) {
                newRanges.add(new Pair(range.x + delta, range.y + delta));
            }
            return newRanges;
        }

        private ArrayList<Pair> scaleRanges(float scale, ArrayList<Pair> ranges) {
            ArrayList<Pair> scaledRanges = new ArrayList<>();
            for (Pair range : ranges) {
                scaledRanges.add(new Pair(Math.round(range.x * scale), Math.round(range.y * scale)));
            }
            return scaledRanges;
        }

        /**
         * Each range is widened by scale and every later range is pushed along by the growth so
         * far. Example: (2, 4) and (6, 8) at scale 3 give (2, 8), then offset 4, then (10, 16).
         */
        private ArrayList<Pair> scaleScalableRanges(float scale, ArrayList<Pair> scalableRanges) {
            ArrayList<Pair> scaledRanges = new ArrayList<>();
            float offset = 0;
            for (Pair scalableRange : scalableRanges) {
                float start = offset + scalableRange.x;
                float end = (scalableRange.y - scalableRange.x) * scale + start;
                scaledRanges.add(new Pair(start, end));
                offset = end - scalableRange.y;
            }
            return scaledRanges;
        }

        private float getRangesLength(ArrayList<Pair> ranges) {
            float length = 0;
            for (Pair range : ranges) {
                length += range.y - range.x;
            }
            return length;
        }

        class Pair {
            float x, y;

            Pair(float x, float y) {
                this.x = x;
                this.y = y;
            }
        }
    }

}
