/*
 * Full-screen promotion opened from a push message. The JSON payload arrives as the "data" string
 * extra, is parsed into a PushMsgContentSmartCrossList, and its icon and screenshot are loaded
 * with Glide. A payload that cannot be used closes the activity at once. The continue text passes
 * the same raw string to PushPromoDialog, and the hand animation runs only between onResume and
 * onPause.
 */
package com.bralerix.ui.push;

import android.app.Activity;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.smartcross.app.model.PushMsgContentSmartCrossList;

import app.kit.ui.animator.HandAnimator;
import app.promo.dialog.PushPromoDialog;
import app.ui.base.BaseBindingActivity;
import app.ui.binding.PushActivityBinding;

public final class PushActivity extends BaseBindingActivity<PushActivityBinding> {
    public static final Companion Companion = new Companion();

    private HandAnimator handAnimator;
    private String data;

    @Override
    protected PushActivityBinding inflateBinding() {
        return PushActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        // Kept in a field so the continue click can hand on the unparsed payload.
        data = getIntent().getStringExtra("data");
        PushMsgContentSmartCrossList pushData = Companion.parsePushData(data);
        // Null covers a missing extra, invalid JSON, and a payload without a package name.
        if (pushData == null) {
            finish();
            return;
        }
        Glide.with(this).load(pushData.getIcon()).into(getBinding().iconImage);
        Glide.with(this).load(pushData.getImpression_screenshot_url()).into(getBinding().screenshotImage);
        handAnimator = new HandAnimator(getBinding().continueText, getBinding().handImage);
    }

    @Override
    protected void bindClickListeners() {
        getBinding().closeImage.setOnClickListener(v -> finish());
        getBinding().continueText.setOnClickListener(v -> PushPromoDialog.launcher.show(getSupportFragmentManager(), data));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null when initViews finished early on a bad payload, so both lifecycle callbacks check
        // it.
        if (handAnimator != null) {
            handAnimator.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handAnimator != null) {
            handAnimator.stop();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public void start(Activity activity, String data) {
            activity.startActivity(new Intent(activity, PushActivity.class).putExtra("data", data));
        }

        public PushMsgContentSmartCrossList parsePushData(String data) {
            try {
                PushMsgContentSmartCrossList pushData = new Gson().fromJson(data, PushMsgContentSmartCrossList.class);
                // A payload that parses but lacks pkg_name counts as invalid; for example, "{}"
                // gives an object with null fields and so returns null.
                return pushData == null || pushData.getPkg_name() == null ? null : pushData;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
