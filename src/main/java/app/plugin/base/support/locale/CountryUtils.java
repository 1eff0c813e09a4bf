/*
 * Works out the device's country code, trying the telephony sources before the default locale, and
 * returns it in upper case.
 */
package app.plugin.base.support.locale;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class CountryUtils {

    // SIM country, else network country, else the locale's country
    public static String getCountryCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = null;
        // getSystemService may return null, for example on a device without telephony; then only
        // the locale is used.
        if (telephony != null) {
            code = telephony.getSimCountryIso();
            if (TextUtils.isEmpty(code)) {
                code = telephony.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        // Locale.US keeps upper-casing the same on every device locale. The result is empty when
        // the locale has no country.
        return code.toUpperCase(Locale.US);
    }
}
