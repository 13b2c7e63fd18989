package com.fenvabex.photosuit.dpprofile.Adapter;

import android.graphics.Typeface;

/**
 * Gives the typeface of a font family name, such as "serif" or "monospace".
 */
public class FontProvider {

    public FontProvider() {
    }

    /**
     * Always asks for the normal style, never bold or italic.
     */
    public Typeface getTypeface(String name) {
        return Typeface.create(name, Typeface.NORMAL);
    }
}
