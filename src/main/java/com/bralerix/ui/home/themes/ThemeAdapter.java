/*
 * Base RecyclerView adapter for theme lists: it holds the current themes and the click callback,
 * and hands each position's theme to a holder that subclasses create.
 */
package com.bralerix.ui.home.themes;

import android.support.v7.widget.RecyclerView;

import com.bralerix.data.model.StatefulTheme;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ThemeAdapter extends RecyclerView.Adapter<ThemeViewHolder> {
    protected final Function1<StatefulTheme, Unit> onClick;
    /**
     * Starts empty so getItemCount is 0 before the first setThemes.
     */
    private List<StatefulTheme> themes = Collections.emptyList();

    public ThemeAdapter(Function1<StatefulTheme, Unit> onClick) {
        this.onClick = onClick;
    }

    public void setThemes(List<StatefulTheme> themes) {
        // Kept by reference and redrawn in full, with no diff.
        this.themes = themes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        holder.bindTheme(themes.get(position));
    }
}
