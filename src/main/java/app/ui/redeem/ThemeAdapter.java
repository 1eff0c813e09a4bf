/*
 * Adapts a list of StatefulTheme entries to a RecyclerView whose rows show each theme's thumbnail
 * with rounded corners. The adapter holds the list and one click callback. Each view holder is
 * built through the shared Factory with that callback, remembers the theme it was last bound to,
 * and passes that theme to the callback when its row is tapped. The list is kept as given, so its
 * size and order define the rows.
 */
package app.ui.redeem;

import app.ui.binding.ExitAppAppsItemBinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.data.model.StatefulTheme;
import com.bralerix.data.model.Theme;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public final class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
    /**
     * A single callback shared by every view holder this adapter creates.
     */
    private final Function1<StatefulTheme, Unit> itemClick;
    private final List<StatefulTheme> themes;

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        /**
         * The Factory constructor is private, so this field is the only instance and the sole way
         * the adapter builds holders.
         */
        public static final Factory creator = new Factory();
        private final ExitAppAppsItemBinding binding;
        private final Function1<StatefulTheme, Unit> itemClick;
        /**
         * Null until the first bind. The click listener reads this field at tap time, so a
         * recycled holder reports the theme it currently shows rather than the one it was created
         * for.
         */
        private StatefulTheme theme;

        public static final class Factory {

            private Factory() {
            }

            public final ThemeViewHolder create(ViewGroup parent, Function1<? super StatefulTheme, Unit> itemClick) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClick, "itemClick");
                ExitAppAppsItemBinding inflate = ExitAppAppsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, parent, false)");
                return new ThemeViewHolder(inflate, itemClick);
            }
        }

        public ThemeViewHolder(ExitAppAppsItemBinding binding, Function1<? super StatefulTheme, Unit> itemClick) {
            super(binding.getRoot());
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClick, "itemClick");
            this.binding = binding;
            this.itemClick = (Function1<StatefulTheme, Unit>) itemClick;
            this.itemView.setOnClickListener(view -> {
                StatefulTheme theme = this.theme;
                // Taps that arrive before any bind are ignored instead of passing null to the
                // callback.
                if (theme != null) {
                    this.itemClick.invoke(theme);
                }
            });
        }

        public final void bind(StatefulTheme statefulTheme) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statefulTheme, "statefulTheme");
            this.theme = statefulTheme;
            Theme theme = statefulTheme.getTheme();
            // The corner radius is converted from a dimension resource to pixels. The 0 passed to
            // RoundedCornersTransformation is its margin, so the image fills the view edge to
            // edge.
            int cornerRadius = this.itemView.getResources().getDimensionPixelSize(R.dimen.more_apps_item_corner);
            // The placeholder drawable is shown until Glide finishes loading the thumbnail bitmap.
            Glide.with(this.itemView.getContext()).load(theme.getThumbUrl()).asBitmap().placeholder(R.drawable.promotion_theme_placeholder).transform(new RoundedCornersTransformation(this.itemView.getContext(), cornerRadius, 0)).into(this.binding.previewIV);
        }
    }

    public ThemeAdapter(List<StatefulTheme> themes, Function1<? super StatefulTheme, Unit> itemClick) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themes, "themes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        this.themes = themes;
        // This unchecked cast only narrows the wildcard type. It holds because a function that
        // accepts any supertype of StatefulTheme also accepts a StatefulTheme.
        this.itemClick = (Function1<StatefulTheme, Unit>) itemClick;
    }

    @Override
    public int getItemCount() {
        return this.themes.size();
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // RecyclerView passes a position from 0 to getItemCount() minus one, so the index stays
        // within the list.
        holder.bind(this.themes.get(position));
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        return ThemeViewHolder.creator.create(parent, this.itemClick);
    }
}
