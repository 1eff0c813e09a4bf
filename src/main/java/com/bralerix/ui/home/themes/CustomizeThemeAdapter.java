/*
 * Theme list adapter whose rows show a preview picture plus the theme's name; ThemeAdapter holds
 * the data and click callback, and this class only inflates the row and points the holder at its
 * views.
 */
package com.bralerix.ui.home.themes;

import app.ui.binding.MoreAppsItemBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralerix.data.model.StatefulTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomizeThemeAdapter extends ThemeAdapter {

    public CustomizeThemeAdapter(Function1<StatefulTheme, Unit> onClick) {
        super(onClick);
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MoreAppsItemBinding binding = MoreAppsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Each row gets an anonymous holder that keeps its binding, so bindTheme and getThumbView
        // reach the row's views without lookups.
        return new ThemeViewHolder(binding.getRoot(), onClick) {
            @Override
            public void bindTheme(StatefulTheme statefulTheme) {
                // The base binding runs first; this override only adds the name text.
                super.bindTheme(statefulTheme);
                binding.nameText.setText(statefulTheme.getTheme().getName());
            }

            @Override
            protected ImageView getThumbView() {
                return binding.previewImage;
            }
        };
    }
}
