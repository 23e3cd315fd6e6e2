package com.dorvolor.nj.mytaskapp.utills;

import android.widget.TextView;

/**
 * A field counts as empty when its text is blank after trimming.
 */
public class IsEmptyString {
    public static boolean isEmpty(TextView textView) {
        // trim drops spaces and control characters, so a field of only spaces counts as empty.
        return textView.getText().toString().trim().isEmpty();
    }
}
