/*
 * Base row holder for theme lists. It binds a stateful theme by loading the theme's thumbnail into
 * an image view that a subclass supplies, and it reports row taps to the given callback.
 */
package com.bralerix.ui.home.themes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.data.model.StatefulTheme;
import com.bralerix.data.model.Theme;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ThemeViewHolder extends RecyclerView.ViewHolder {
    private StatefulTheme currentTheme;
    private final Function1<StatefulTheme, Unit> itemClick;

    public ThemeViewHolder(View view, Function1<? super StatefulTheme, Unit> itemClick) {
        super(view);
        this.itemClick = (Function1<StatefulTheme, Unit>) itemClick;
        // One listener is set per holder and reads the theme at tap time, so a recycled row
        // reports the theme it was last bound to; taps before any bind are ignored.
        view.setOnClickListener(clicked -> {
            StatefulTheme theme = this.currentTheme;
            if (theme != null) {
                this.itemClick.invoke(theme);
            }
        });
    }

    public void bindTheme(StatefulTheme statefulTheme) {
        this.currentTheme = statefulTheme;
        Theme theme = statefulTheme.getTheme();
        int dimensionPixelSize = this.itemView.getResources().getDimensionPixelSize(R.dimen.more_apps_item_corner);
        // The thumbnail loads as a bitmap with a placeholder, and its rounded corners take their
        // radius from the item corner dimension with zero margin.
        Glide.with(this.itemView.getContext()).load(theme.getThumbUrl()).asBitmap().placeholder(R.drawable.promotion_theme_placeholder).transform(new RoundedCornersTransformation(this.itemView.getContext(), dimensionPixelSize, 0)).into(getThumbView());
    }

    protected abstract ImageView getThumbView();
}
