/*
 * Loads one bundled font from the app's assets; if loading throws, the trace is printed and
 * typeface stays null.
 */
package com.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public final class FontHolder {

    public Typeface typeface;

    public FontHolder(AssetManager assets) {
        try {
            typeface = Typeface.createFromAsset(assets, "fonts/PoetsenOne-Regular.otf");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
