// Stand-in for android-edittext-validator (com.andreabaccega.widget), not served by Maven Central: only the members this app calls.
package com.andreabaccega.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Validates nothing, unlike the library's FormEditText.
 */
public class FormEditText extends EditText {

    public FormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
