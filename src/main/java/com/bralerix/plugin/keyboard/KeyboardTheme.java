/*
 * Supplies the keyboard preview's gravity bubbles, which are six identical round items using the
 * ic_icon drawable. It also turns drawable names into drawables, falling back to ic_icon for a
 * name that does not exist.
 */
package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ikeyboard.theme.metal_3d.laser.R;

import java.util.ArrayList;
import java.util.List;

/** This theme as the keyboard preview shows it: its gravity bubbles and their images. */
public class KeyboardTheme {
    private static final int BUBBLES = 6;

    private final Context context;
    private final List<GravityConfig.Item> gravityItems = new ArrayList<>();

    public KeyboardTheme(Context context) {
        this.context = context;
        for (int i = 0; i < BUBBLES; i++) {
            gravityItems.add(new GravityConfig.Item("ic_icon", true, 1f));
        }
    }

    public Iterable<GravityConfig.Item> getGravityItems() {
        return gravityItems;
    }

    public Drawable getDrawable(String image) {
        // getIdentifier returns 0 for an unknown name; the next line then uses ic_icon instead of
        // passing an invalid id.
        int resId = context.getResources().getIdentifier(image, "drawable", context.getPackageName());
        return context.getResources().getDrawable(resId != 0 ? resId : R.drawable.ic_icon, context.getTheme());
    }
}
