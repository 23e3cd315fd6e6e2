package com.dorvolor.nj.mytaskapp.utills;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView the dashboard's greeting and name are drawn with.
 */
public class CustomTextView extends TextView {
    /**
     * Only the inflation constructor exists, so it is made from layouts.
     */
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
