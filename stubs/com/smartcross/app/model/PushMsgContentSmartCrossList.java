// Stand-in for the SmartCross cross-promotion SDK (not served here): the push message model, mapped by Gson from
// the push data by field name.
package com.smartcross.app.model;

public class PushMsgContentSmartCrossList {

    private String app_name;
    private String pkg_name;
    private String title;
    private String icon;
    private String impression_screenshot_url;
    private String referrer;
    private int smart_cross_id;

    public String getApp_name() {
        return app_name;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getImpression_screenshot_url() {
        return impression_screenshot_url;
    }

    public String getReferrer() {
        return referrer;
    }

    public int getSmart_cross_id() {
        return smart_cross_id;
    }
}
