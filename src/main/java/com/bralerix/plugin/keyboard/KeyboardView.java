package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The keys area of the keyboard preview. */
public class KeyboardView extends View {

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
