package app.plugin.base.support.privacy;

public class PrivacyState {
    // The user's answer to the privacy dialog: true = agreed
    public static boolean agreed;
}
