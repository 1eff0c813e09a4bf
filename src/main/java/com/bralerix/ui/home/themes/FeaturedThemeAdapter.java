/*
 * Theme list adapter whose rows show only a picture with no title, and otherwise work as
 * ThemeAdapter sets them up.
 */
package com.bralerix.ui.home.themes;

import app.ui.binding.MoreAppsItemNoTitleBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralerix.data.model.StatefulTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FeaturedThemeAdapter extends ThemeAdapter {

    public FeaturedThemeAdapter(Function1<StatefulTheme, Unit> onClick) {
        super(onClick);
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MoreAppsItemNoTitleBinding binding = MoreAppsItemNoTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Unlike CustomizeThemeAdapter, this holder does not override bindTheme, so the base class
        // binds each row alone; the binding only supplies the image view.
        return new ThemeViewHolder(binding.getRoot(), onClick) {
            @Override
            protected ImageView getThumbView() {
                return binding.image;
            }
        };
    }
}
