package app.theme.ads;

public class AdConfig {
    // The global ad switch
    public static boolean enabled = true;
}
