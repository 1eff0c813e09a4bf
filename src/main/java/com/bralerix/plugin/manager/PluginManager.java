package com.bralerix.plugin.manager;

/** The theme plugin's manager; this theme has nothing to set up. */
public final class PluginManager {

    public static void init() {
    }
}
