package com.bralerix.plugin.keyboard;

/** The bubbles of a gravity keyboard theme. */
public final class GravityConfig {

    public static class Item {
        /** drawable resource name */
        public final String image;
        public final boolean circle;
        public final float density;

        public Item(String image, boolean circle, float density) {
            this.image = image;
            this.circle = circle;
            this.density = density;
        }
    }
}
