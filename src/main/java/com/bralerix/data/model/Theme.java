/*
 * A theme entry from the server's theme list, filled by the Gson converter because the class has
 * no setters. Any field missing from the JSON stays null.
 */
package com.bralerix.data.model;

public class Theme {
    private String packageName;
    private String name;
    private String image;
    private String preview;
    private String icon;
    private String thumbUrl;

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPreview() {
        return preview;
    }

    public String getIcon() {
        return icon;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
