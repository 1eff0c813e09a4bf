package app.install;

import android.content.Context;

import app.keyboard.install.InstallChecker;
import app.ime.check.InstallResult;
import app.keyboard.install.config.constants.KeyboardConstants;
import app.theme.analytics.EventParams;

import kotlin.jvm.internal.Intrinsics;

public final class InstallStateKt {
    public static final EventParams.AnalyticsParams getInstallState(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        EventParams.AnalyticsParams extra = new EventParams.AnalyticsParams();
        InstallResult checkResult = InstallChecker.getInstance().check(context);
        // status 1 means the keyboard is not installed
        if (checkResult.getStatus() == 1) {
            EventParams.AnalyticsParams put = extra.put("installed", "not");
            Intrinsics.checkNotNullExpressionValue(put, "extra.put(INSTALLED, NOT)");
            return put;
        }
        String imeName = checkResult.getImeName();
        String str = "other";
        if (Intrinsics.areEqual(imeName, KeyboardConstants.PRO_IME)) {
            str = "pro";
        } else if (Intrinsics.areEqual(imeName, KeyboardConstants.KIKA_IME) || Intrinsics.areEqual(imeName, KeyboardConstants.KIKA_ALT_IME)) {
            str = "kika";
        } else if (Intrinsics.areEqual(imeName, KeyboardConstants.IKEY_IME)) {
            str = "ikey";
        }
        EventParams.AnalyticsParams put2 = extra.put("installed", str);
        Intrinsics.checkNotNullExpressionValue(put2, "extra.put(INSTALLED, imeName)");
        return put2;
    }
}
