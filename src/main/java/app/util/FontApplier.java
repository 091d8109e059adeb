package app.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sets one font from the app's assets on every TextView (and so every Button and EditText) under
 * a view. Callers use several names for the same walk; applyFonts holds the body.
 */
public class FontApplier {

    public Typeface typeface;

    public FontApplier(AssetManager assets, String fontPath) {
        typeface = Typeface.createFromAsset(assets, fontPath);
    }

    public void applyFonts(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFonts(group.getChildAt(i));
            }
        }
    }

    public void apply(View view) {
        applyFonts(view);
    }

    public void applyFont(View view) {
        applyFonts(view);
    }

    public void applyTo(View view) {
        applyFonts(view);
    }

    public void replaceFonts(ViewGroup view) {
        applyFonts(view);
    }
}
