/*
 * Wraps each theme with its install state, keeping the input order. Each package is checked once,
 * at the moment of conversion.
 */
package com.bralerix.data.model;

import android.content.Context;

import app.common.util.PackageUtils;

import com.bralerix.plugin.manager.App;

import java.util.ArrayList;
import java.util.List;

public final class StatefulThemes {

    private StatefulThemes() {
    }

    public static List<StatefulTheme> from(List<Theme> themes) {
        // Using the app instance as the context means this needs no activity.
        Context context = App.getInstance();
        List<StatefulTheme> statefulThemes = new ArrayList<>();
        for (Theme theme : themes) {
            statefulThemes.add(new StatefulTheme(theme, PackageUtils.isInstalled(context, theme.getPackageName())));
        }
        return statefulThemes;
    }
}
