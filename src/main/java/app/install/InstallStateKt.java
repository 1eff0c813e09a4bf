/*
 * Builds the analytics parameters that record which keyboard, if any, is installed. It runs the
 * install check and maps the detected input method name to a short label stored under the
 * "installed" key.
 */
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
            EventParams.AnalyticsParams result = extra.put("installed", "not");
            Intrinsics.checkNotNullExpressionValue(result, "extra.put(INSTALLED, NOT)");
            return result;
        }
        String imeName = checkResult.getImeName();
        String keyboard = "other";
        // The first matching constant wins, and both kika constants give "kika". Any name that
        // matches none of them keeps the "other" label, so an unrecognised keyboard is still
        // reported as installed.
        if (Intrinsics.areEqual(imeName, KeyboardConstants.PRO_IME)) {
            keyboard = "pro";
        } else if (Intrinsics.areEqual(imeName, KeyboardConstants.KIKA_IME) || Intrinsics.areEqual(imeName, KeyboardConstants.KIKA_ALT_IME)) {
            keyboard = "kika";
        } else if (Intrinsics.areEqual(imeName, KeyboardConstants.IKEY_IME)) {
            keyboard = "ikey";
        }
        EventParams.AnalyticsParams result = extra.put("installed", keyboard);
        Intrinsics.checkNotNullExpressionValue(result, "extra.put(INSTALLED, imeName)");
        return result;
    }
}
