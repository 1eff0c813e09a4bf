package app.install;

import android.content.Context;

import app.ime.check.InstallChecker;
import app.ime.check.InstallResult;
import app.ime.check.data.keyboard.KeyboardConstants;
import app.theme.analytics.EventParams;

import c.h.b.d_2;

public final class InstallStateKt {
    public static final EventParams.AnalyticsParams getInstallState(Context context) {
        d_2.d(context, "context");
        EventParams.AnalyticsParams extra = new EventParams.AnalyticsParams();
        InstallResult checkResult = InstallChecker.getInstance().check(context);
        // status 1 means the keyboard is not installed
        if (checkResult.getStatus() == 1) {
            EventParams.AnalyticsParams put = extra.put("installed", "not");
            d_2.c(put, "extra.put(INSTALLED, NOT)");
            return put;
        }
        String imeName = checkResult.getImeName();
        String str = "other";
        if (d_2.a(imeName, KeyboardConstants.PRO_IME)) {
            str = "pro";
        } else if (d_2.a(imeName, KeyboardConstants.KIKA_IME) || d_2.a(imeName, KeyboardConstants.KIKA_ALT_IME)) {
            str = "kika";
        } else if (d_2.a(imeName, KeyboardConstants.IKEY_IME)) {
            str = "ikey";
        }
        EventParams.AnalyticsParams put2 = extra.put("installed", str);
        d_2.c(put2, "extra.put(INSTALLED, imeName)");
        return put2;
    }
}
