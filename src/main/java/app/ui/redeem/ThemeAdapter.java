package app.ui.redeem;

import app.ui.binding.ExitAppAppsItemBinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import c.d_2;
import c.h.a.b_2;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.data.model.StatefulTheme;
import com.bralerix.data.model.Theme;

import java.util.List;

public final class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
    private final b_2<StatefulTheme, d_2> itemClick;
    private final List<StatefulTheme> themes;

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public static final Factory creator = new Factory();
        private final ExitAppAppsItemBinding binding;
        private final b_2<StatefulTheme, d_2> itemClick;
        private StatefulTheme theme;

        public static final class Factory {

            private Factory() {
            }

            public final ThemeViewHolder create(ViewGroup parent, b_2<? super StatefulTheme, d_2> itemClick) {
                c.h.b.d_2.d(parent, "parent");
                c.h.b.d_2.d(itemClick, "itemClick");
                ExitAppAppsItemBinding inflate = ExitAppAppsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                c.h.b.d_2.c(inflate, "inflate(layoutInflater, parent, false)");
                return new ThemeViewHolder(inflate, itemClick);
            }
        }

        public ThemeViewHolder(ExitAppAppsItemBinding binding, b_2<? super StatefulTheme, d_2> itemClick) {
            super(binding.getRoot());
            c.h.b.d_2.d(binding, "binding");
            c.h.b.d_2.d(itemClick, "itemClick");
            this.binding = binding;
            this.itemClick = (b_2<StatefulTheme, d_2>) itemClick;
            this.itemView.setOnClickListener(view -> {
                StatefulTheme theme = this.theme;
                if (theme != null) {
                    this.itemClick.c(theme);
                }
            });
        }

        public final void bind(StatefulTheme statefulTheme) {
            c.h.b.d_2.d(statefulTheme, "statefulTheme");
            this.theme = statefulTheme;
            Theme theme = statefulTheme.getTheme();
            int cornerRadius = this.itemView.getResources().getDimensionPixelSize(R.dimen.more_apps_item_corner);
            Glide.with(this.itemView.getContext()).load(theme.getThumbUrl()).asBitmap().placeholder(R.drawable.promotion_theme_placeholder).transform(new b.a.a.a.b_2(this.itemView.getContext(), cornerRadius, 0)).into(this.binding.preview);
        }
    }

    public ThemeAdapter(List<StatefulTheme> themes, b_2<? super StatefulTheme, d_2> itemClick) {
        c.h.b.d_2.d(themes, "themes");
        c.h.b.d_2.d(itemClick, "itemClick");
        this.themes = themes;
        this.itemClick = (b_2<StatefulTheme, d_2>) itemClick;
    }

    @Override
    public int getItemCount() {
        return this.themes.size();
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        c.h.b.d_2.d(holder, "holder");
        holder.bind((StatefulTheme) this.themes.get(position));
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        c.h.b.d_2.d(parent, "parent");
        return ThemeViewHolder.creator.create(parent, this.itemClick);
    }
}
