/*
 * The server payload that holds the theme list; it is null when the JSON lacks the list.
 */
package com.bralerix.data.model;

import java.util.List;

public class ThemeData {
    private List<Theme> themes;

    public List<Theme> getThemes() {
        return themes;
    }
}
