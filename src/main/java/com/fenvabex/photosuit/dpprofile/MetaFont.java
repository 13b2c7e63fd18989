/*
 * TextView that switches to the bundled "appfonts.otf" asset font when it is inflated from XML.
 * Only the constructors given an AttributeSet apply the font; the code-only constructor keeps the
 * default typeface. The styled attributes are obtained before the font is loaded and recycled
 * after it.
 */
package com.fenvabex.photosuit.dpprofile;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MetaFont extends AppCompatTextView {
    private static final int[] ATTRS = new int[]{
            android.R.attr.textSize,
            android.R.attr.text,
            android.R.attr.textColor
    };

    public MetaFont(Context context) {
        super(context);
        loadTypeface(null);
    }

    public MetaFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTypeface(attrs);
    }

    public MetaFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadTypeface(attrs);
    }

    private void loadTypeface(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, ATTRS);
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "appfonts.otf");
            setTypeface(tf);
            array.recycle();
        }
    }
}
