package app.keyboard.install.config.constants;

public class KeyboardConstants {
    // The partner keyboard app the theme is handed to
    public static final String EMOJI_PACKAGE = "com.emoji.keyboard.pro";

    // Input method ids (package/service) as Settings.Secure.DEFAULT_INPUT_METHOD holds them
    public static final String PRO_IME = "com.emoji.keyboard.pro/com.android.inputmethod.latin.LatinIME";
    public static final String KIKA_IME = "com.qisiemoji.inputmethod/com.android.inputmethod.latin.LatinIME";
    public static final String KIKA_ALT_IME = "com.kika.keyboard/com.android.inputmethod.latin.LatinIME";
    public static final String IKEY_IME = "com.ikeyboard.keyboard/com.android.inputmethod.latin.LatinIME";
}
