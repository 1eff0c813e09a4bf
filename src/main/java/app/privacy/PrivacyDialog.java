/*
 * Shows a privacy dialog over an activity and records that it was answered by storing "isAgree" in
 * the default shared preferences. showWithCallback skips the dialog and runs the callback at once
 * when the activity is null or finishing, when this same activity already shows it, or when
 * isAgree is already true. Otherwise the callback runs when the dialog is dismissed. isEuRegion
 * decides the choices offered: in the listed regions only the agree button exists and back does
 * nothing, while elsewhere a decline button and back also close it. The static weak reference is
 * how dismissAndAgree finds the dialog that showWithCallback created.
 */
package app.privacy;

import app.plugin.base.support.locale.CountryUtils;
import app.plugin.base.support.privacy.PrivacyState;

import app.event.EventReporter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.plugin.manager.App;

import java.lang.ref.WeakReference;

public class PrivacyDialog {
    /**
     * Weak so this static field does not keep a dismissed dialog, and through it its activity,
     * alive. get() may return null once the dialog is collected, and both readers check for that.
     */
    private static WeakReference<Dialog> dialog = new WeakReference<>(null);

    /**
     * A debug override comes first: if the "privacy" log tag is enabled at DEBUG and any country
     * code, used as a tag, is too, the answer is true without looking up the device. Otherwise the
     * code from CountryUtils is compared without case, so "fr" matches "FR". A null or unmatched
     * code gives false.
     */
    public static boolean isEuRegion(Context context) {
        if (Log.isLoggable("privacy", Log.DEBUG)) {
            for (String code : euCountryCodes) {
                if (Log.isLoggable(code, Log.DEBUG)) {
                    return true;
                }
            }
        }
        String code = CountryUtils.getCountryCode(context);
        for (String item : euCountryCodes) {
            if (item.equalsIgnoreCase(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two-letter region codes searched by isEuRegion, 28 entries. The array is public and not
     * final, so other code can replace or change it at run time.
     */
    public static String[] euCountryCodes = new String[]{
            "AT", // Austria
            "BE", // Belgium
            "BG", // Bulgaria
            "HR", // Croatia
            "CY", // Cyprus
            "CZ", // Czech Republic
            "DK", // Denmark
            "EE", // Estonia
            "FI", // Finland
            "FR", // France
            "DE", // Germany
            "GR", // Greece
            "HU", // Hungary
            "IE", // Ireland
            "IT", // Italy
            "LV", // Latvia
            "LT", // Lithuania
            "LU", // Luxembourg
            "MT", // Malta
            "NL", // Netherlands
            "PL", // Poland
            "PT", // Portugal
            "RO", // Romania
            "SK", // Slovakia
            "SI", // Slovenia
            "ES", // Spain
            "SE",  // Sweden
            "GB" // United Kingdom
    };

    /**
     * Used for every answer, decline and back included. It closes the tracked dialog, which fires
     * the dismiss listener and so the caller's callback. It then stores isAgree as true, so
     * showWithCallback returns early next time whatever the answer was.
     */
    private static void dismissAndAgree(Activity hostActivity) {
        Dialog shown = dialog.get();
        if (shown != null) {
            shown.dismiss();
        }

        PreferenceManager.getDefaultSharedPreferences(hostActivity).edit().putBoolean("isAgree", true).apply();
        EventReporter.flushPending();
    }

    /**
     * Same as showWithCallback with no callback.
     */
    public static void show(final Activity hostActivity) {
        showWithCallback(hostActivity, null);
    }

    /**
     * Each early return below calls callback.onFinished immediately, so a caller waiting on the
     * callback always continues. The already-showing check matches only a dialog owned by this
     * same activity, so a dialog left on another activity does not block a new one.
     */
    public static void showWithCallback(final Activity hostActivity, final PrivacyCallback callback) {
        if (hostActivity == null || hostActivity.isFinishing()) {
            if (callback != null) callback.onFinished();
            return;
        }

        Dialog shown = dialog.get();
        if (shown != null && shown.isShowing() && shown.getOwnerActivity() == hostActivity) {
            if (callback != null) callback.onFinished();
            return;
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(hostActivity);
        boolean isAgree = preferences.getBoolean("isAgree", false);
        if (isAgree) {
            if (callback != null) callback.onFinished();
            return;
        }

        // Inflated with a null parent because the view becomes the dialog's content, not a child
        // of the activity layout.
        View contentView = LayoutInflater.from(hostActivity).inflate(R.layout.dialog_privacy, null);
        TextView tvContent = contentView.findViewById(R.id.tv_content);

        String appName = hostActivity.getString(R.string.app_name);
        String contentText = String.format(hostActivity.getString(R.string.privacy_policy_content), appName);
        SpannableString content = new SpannableString(contentText);

        String policyText = hostActivity.getString(R.string.privacy_policy);
        // start and end cover the first place the privacy_policy string occurs in the formatted
        // text, so the content resource must contain that exact string for the span range to be
        // valid.
        final int start = contentText.indexOf(policyText);
        final int end = contentText.indexOf(policyText) + policyText.length();
        spanPolicyLink(content, hostActivity, start, end);

        tvContent.setText(content);
        // LinkMovementMethod routes taps on the ClickableSpan to its onClick. Without it the link
        // would be colored but would not respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        TextView btnAgree = contentView.findViewById(R.id.btn_agree);
        TextView btnNo = contentView.findViewById(R.id.btn_no);

        // Computed once and captured by the listeners below, so the region choice stays fixed
        // while the dialog is open.
        final boolean euRegion = PrivacyDialog.isEuRegion(App.getInstance());

        btnNo.setVisibility(euRegion ? View.GONE : View.VISIBLE);

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PrivacyState.agreed holds the answer in memory. dismissAndAgree stores isAgree
                // as true for both answers.
                PrivacyState.agreed = true;
                if (euRegion) {
                    EventReporter.logEventWithType(App.getInstance(), "eu_privacy_pop", "button_click");
                } else {
                    EventReporter.logEventWithType(App.getInstance(), "privacy_pop", "button_click");
                }
                Toast.makeText(hostActivity, hostActivity.getString(R.string.privacy_agree_toast), Toast.LENGTH_SHORT).show();
                dismissAndAgree(hostActivity);
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged under "privacy_pop" only, since this button is visible only outside the
                // listed regions.
                PrivacyState.agreed = false;
                EventReporter.logEventWithType(App.getInstance(), "privacy_pop", "no_button_click");
                dismissAndAgree(hostActivity);
                Toast.makeText(hostActivity, hostActivity.getString(R.string.privacy_no_toast), Toast.LENGTH_SHORT).show();
            }
        });


        // The local dialog shadows the static field. The field is pointed at it right away so
        // dismissAndAgree can reach it from the listeners.
        final Dialog dialog = new Dialog(hostActivity, R.style.MyDialog);
        PrivacyDialog.dialog = new WeakReference<>(dialog);
        dialog.setOwnerActivity(hostActivity);
        // Not cancelable, so back and outside taps never close it by themselves; only the key
        // listener and the buttons do.
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one back press logs once instead of for both
                // down and up. Returning false in the listed regions lets the key reach a dialog
                // that cannot be cancelled, so nothing happens.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    EventReporter.logEventWithType(App.getInstance(), "privacy_pop", "back_click");
                    // Outside the EU, back counts as declining; in the EU the dialog cannot be skipped
                    if (!euRegion) {
                        dismissAndAgree(hostActivity);
                        Toast.makeText(hostActivity, hostActivity.getString(R.string.privacy_no_toast), Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                return false;
            }
        });
        // Runs the callback for each way the dialog closes, since every close path goes through
        // dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) callback.onFinished();
            }
        });
        // getWindow can be null, hence the check. A dim amount of 0.5 darkens the activity behind
        // halfway.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(0.5f);
        }

        if (euRegion) {
            EventReporter.logEventWithType(hostActivity, "eu_privacy_pop", "pop_show");
        } else {
            EventReporter.logEventWithType(hostActivity, "privacy_pop", "pop_show");
        }

        dialog.show();
    }

    /**
     * Puts a click span and a color span over the same range. EXCLUSIVE_EXCLUSIVE keeps text
     * inserted at either edge out of the link.
     */
    private static void spanPolicyLink(SpannableString content, final Activity hostActivity, int start, int end) {
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPrivacyPolicy(hostActivity);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.parseColor("#1B9AE7")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The click is logged under "eu_privacy_pop" in every region. FLAG_ACTIVITY_NEW_TASK lets the
     * view intent start from any Context, not only an activity.
     */
    private static void openPrivacyPolicy(Context context){
        EventReporter.logEventWithType(context,"eu_privacy_pop","privacy_clause_click");
        String privacyUrl = "https://policy.example/privacy_emoji_theme_keyboard.html";
        Uri uri = Uri.parse(privacyUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Called once the flow ends: right away when no dialog is shown, otherwise when the dialog is
     * dismissed.
     */
    public interface PrivacyCallback {
        void onFinished();
    }
}
