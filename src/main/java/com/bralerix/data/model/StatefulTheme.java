/*
 * Pairs a theme with whether its package was found installed when the pair was created.
 */
package com.bralerix.data.model;

public class StatefulTheme {
    private final Theme theme;
    private final boolean installed;

    public StatefulTheme(Theme theme, boolean installed) {
        this.theme = theme;
        this.installed = installed;
    }

    public Theme getTheme() {
        return theme;
    }

    public boolean getInstalled() {
        return installed;
    }
}
