/*
 * Runs a one-time rating prompt that sends five-star ratings to the app store and lower ratings to
 * a feedback email. showIfEligible checks a preference flag and network state, builds a fresh
 * dialog, and sets the flag straight away so the prompt is not offered again. Star taps set
 * rating, which enables the OK button. OK then either dismisses and opens the store, or fades the
 * dialog into a feedback view where a second OK dismisses it and opens an email composer. The
 * visibility of the star row is the mode flag that both the OK handler and reportDismiss read, and
 * source records which exit the user took.
 */
package app.rate;

import app.common.util.MarketLauncher;
import app.common.util.NetworkUtils;
import app.common.util.PreferencesProvider;

import app.theme.analytics.EventParams;

import app.event.EventReporter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.plugin.manager.App;

public class RateDialog {

    /**
     * Holds the current dialog. createDialog assigns it as a side effect, and showDialog dismisses
     * the previous one before replacing it.
     */
    private Dialog dialog;

    private TextView okButton;
    private TextView titleView;
    /**
     * Index i is the star for rating i + 1, matching how the click handler maps ids to ratings.
     */
    private ImageView starViews[];
    private View starLayout;
    private View rootLayout;

    /**
     * Number of selected stars, kept in 0 to 5 by setRating. It stays 0 until a star is tapped.
     */
    private int rating;
    /**
     * Null until the user leaves by the store ("gp") or email ("email") path. reportDismiss sends
     * it as is.
     */
    private String source;

    private SharedPreferences prefs;

    public RateDialog(Context context) {
        prefs = PreferencesProvider.getPreferences(context);
    }

    /**
     * Eligible only when the rate flag was never set and the device is online. It is the same test
     * as canShowRateDialogFor, but on the preferences read in the constructor.
     */
    private boolean canShowRateDialog() {
        return !prefs.getBoolean("com.kikatech.theme.shared.preference.key.RATE", false) &&
                NetworkUtils.isOnline(App.getInstance());
    }

    public static boolean canShowRateDialogFor(Context context) {
        return !PreferencesProvider.getPreferences(context).getBoolean("com.kikatech.theme.shared.preference.key.RATE", false) &&
                NetworkUtils.isOnline(App.getInstance());
    }

    /**
     * Besides building the view, this wires one shared click listener to OK, the close icon and
     * all five stars. It then calls setRating(0) so OK starts disabled.
     */
    private Dialog createDialog(Context context) {
        dialog = new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_install, null);
        dialog.setContentView(view);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Back is reported on ACTION_UP and the listener returns false. The dialog's
                // default back handling then still cancels it, and the cancel listener set in
                // showDialog also logs "canceled".
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            reportDismiss();
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        rootLayout = view.findViewById(R.id.root_layout);
        titleView = view.findViewById(R.id.rate_title);
        starLayout = view.findViewById(R.id.rating_star_layout);
        okButton = view.findViewById(R.id.btn_ok);

        starViews = new ImageView[5];
        starViews[0] = view.findViewById(R.id.rating_star1);
        starViews[1] = view.findViewById(R.id.rating_star2);
        starViews[2] = view.findViewById(R.id.rating_star3);
        starViews[3] = view.findViewById(R.id.rating_star4);
        starViews[4] = view.findViewById(R.id.rating_star5);

        View.OnClickListener listener = createClickListener();

        okButton.setOnClickListener(listener);
        view.findViewById(R.id.ic_delete).setOnClickListener(listener);

        for (ImageView star : starViews) {
            star.setOnClickListener(listener);
        }

        setRating(0);

        return dialog;
    }

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on view id because one listener serves every clickable view.
                final int id = v.getId();
                switch (id) {
                    case R.id.rating_star1:
                        // setRating runs before reportStarClick so the event's star param carries
                        // the new rating.
                        setRating(1);
                        reportStarClick();
                        break;
                    case R.id.rating_star2:
                        setRating(2);
                        reportStarClick();
                        break;
                    case R.id.rating_star3:
                        setRating(3);
                        reportStarClick();
                        break;
                    case R.id.rating_star4:
                        setRating(4);
                        reportStarClick();
                        break;
                    case R.id.rating_star5:
                        setRating(5);
                        reportStarClick();
                        break;
                    case R.id.btn_ok:
                        // A visible star row means the dialog is still in rating mode. After the
                        // fade below the row is gone, and OK means send feedback.
                        if (starLayout.getVisibility() == View.VISIBLE) {
                            // Five stars go to the store; anything less switches to the feedback view
                            if (rating == 5) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                source = "gp";
                                MarketLauncher.open(App.getInstance(), StoreLinks.getStoreLink(App.getInstance()));
                            } else {
                                // Fades out over 100 ms, swaps the title and button text while
                                // invisible, then fades back in. The listener is cleared on the
                                // fade-in because the view's animator keeps the last listener;
                                // without that, this end callback would run again and restart the
                                // fade.
                                rootLayout.animate().alpha(0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        starLayout.setVisibility(View.GONE);
                                        titleView.setText(R.string.rate_feedback_title);
                                        okButton.setText(R.string.rate_feedback_btn);
                                        rootLayout.animate().alpha(1f).setDuration(100).setListener(null).start();
                                    }
                                }).start();
                            }
                            // Logged for both branches with the chosen rating, e.g. star=3 for a
                            // user sent to the feedback view.
                            EventReporter.logEventWithParams(App.getInstance(), "theme_rate_dialog", "star_btn_click", buildEventParams());
                        } else {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            sendFeedbackEmail();
                            EventReporter.logEventWithParams(App.getInstance(), "theme_rate_dialog", "feedback_btn_click", buildEventParams());
                        }
                        break;
                    // dismiss does not trigger the cancel listener, so only reportDismiss logs
                    // this exit.
                    case R.id.ic_delete:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        reportDismiss();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private EventParams.AnalyticsParams buildEventParams() {
        EventParams.AnalyticsParams params = new EventParams.AnalyticsParams();
        params.put("star", String.valueOf(rating));
        return params;
    }

    /**
     * The OK button is toggled before the clamp, so it follows the raw value and any input above 0
     * enables it. For stars = 7 the count becomes 5. For stars = 3, indices 0 to 2 are selected, 3
     * and 4 are cleared, and rating becomes 3.
     */
    private void setRating(int stars) {
        if (okButton != null) {
            okButton.setEnabled(stars > 0);
        }
        if (starViews == null || starViews.length == 0) {
            return;
        }
        int max = starViews.length;
        if (stars < 0) {
            stars = 0;
        } else if (stars > max) {
            stars = max;
        }
        for (int i = 0; i < max; i++) {
            ImageView view = starViews[i];
            view.setSelected(i < stars);
        }
        rating = stars;
    }

    /**
     * source is set before starting, so an attempt that fails is still reported as "email". A
     * SENDTO intent with a mailto URI goes only to mail apps; if starting fails, the exception is
     * caught and a toast is shown. NEW_TASK is set because the intent starts from the application
     * context.
     */
    private void sendFeedbackEmail() {
        try {
            source = "email";

            Uri uri = Uri.parse("mailto:feedback@support.example");
            Intent it = new Intent(Intent.ACTION_SENDTO);

            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.setData(uri);
            it.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
            it.putExtra(Intent.EXTRA_TEXT, "");
            App.getInstance().startActivity(it);
        } catch (Exception e) {
            Toast.makeText(App.getInstance(), "There is no email client in your app!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called when the dialog is shown, not when the user answers, so the prompt is offered once
     * whatever happens next.
     */
    private void markRated() {
        prefs.edit().putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
    }

    /**
     * An earlier dialog from this instance is dismissed first so two never stack. The caller's
     * dismiss listener is added only when given, and the cancel listener logs back-button cancels.
     */
    private void showDialog(Context context, DialogInterface.OnDismissListener listener) {
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = createDialog(context);
        dialog.setCanceledOnTouchOutside(false);

        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventReporter.logEventWithType(App.getInstance(), "theme_rate_dialog", "canceled");
            }
        });
        dialog.show();
    }

    /**
     * Logs which view the user left from, then two page-show events carrying source. source is
     * null unless a store or email exit was taken earlier on this instance.
     */
    private void reportDismiss() {
        EventParams.AnalyticsParams params = new EventParams.AnalyticsParams();
        final String backDialog = starLayout.getVisibility() == View.VISIBLE ? "rate" : "feedback";
        params.put("back_dialog", backDialog);
        EventReporter.logEventWithParams(App.getInstance(),
                "theme_rate_dialog",
                "close_back_click",
                params);

        EventParams.AnalyticsParams sourceParams = new EventParams.AnalyticsParams();
        sourceParams.put("source", source);

        EventReporter.logEventWithParams(App.getInstance(), "themeapk_homepage", "show", sourceParams);

        EventReporter.logEventWithParams(App.getInstance(), "main_page", "apply_page_show", sourceParams);
    }

    /**
     * Sends the current rating, so it must run after setRating.
     */
    private void reportStarClick() {
        EventParams.AnalyticsParams params = buildEventParams();
        EventReporter.logEventWithParams(App.getInstance(),
                "theme_rate_dialog",
                "star_click",
                params);
    }

    /**
     * Returns whether the dialog was shown. On false nothing is created and the listener is never
     * called.
     */
    public boolean showIfEligible(Context context, DialogInterface.OnDismissListener listener) {
        if (canShowRateDialog()) {
            showDialog(context, listener);
            markRated();
            EventReporter.logEventWithType(context, "theme_rate_dialog", "rate_dialog_show");
            return true;
        }
        return false;
    }
}
