/*
 * A span that measures and draws text with a given Typeface object rather than only a family name.
 * When the paint's previous style asked for bold or italic that the new typeface lacks, it fakes
 * that style.
 */
package app.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class StyledTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;
    public StyledTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }
    @Override
    public void updateDrawState(TextPaint drawState) {
        applyTypeface(drawState, typeface);
    }
    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
    public static void applyTypeface(Paint paint, Typeface tf) {
        int styleToFake = 0;
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // Styles set on the old typeface but missing from the new one. Example: old BOLD_ITALIC
        // (3) with new ITALIC (2) gives 3 & ~2 = 1, so bold is faked and no skew is added.
        styleToFake = oldStyle & ~tf.getStyle();
        if ((styleToFake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((styleToFake & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to the right, standing in for italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }
}
