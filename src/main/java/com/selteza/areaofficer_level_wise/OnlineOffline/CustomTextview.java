/*
 * Adds no behaviour to AppCompatTextView. Its three constructors pass straight to the parent so
 * the view can be built from code, from XML, or from XML with a default style attribute.
 */
package com.selteza.areaofficer_level_wise.OnlineOffline;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView for the sync screen's date and label texts.
 */
public class CustomTextview extends AppCompatTextView {

    public CustomTextview(Context context) {
        super(context);
    }

    public CustomTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
