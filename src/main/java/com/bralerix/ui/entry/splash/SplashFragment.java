/*
 * Shows a splash screen with a spinning, frame-cycling loading image and a percent bar. It then
 * moves to the next screen once a splash ad is ready or a timeout passes. initViews sets the pace
 * from the network state and posts self-rescheduling runnables to one main-thread Handler, and
 * stopAnimations clears them all at once. Navigation reads the host activity's "data" extra to
 * pick between the guide screen and the push screen, then finishes the activity. Pausing also
 * finishes the activity, so the splash does not come back after the user leaves it.
 */
package com.bralerix.ui.entry.splash;

import app.event.EventReporter;
import app.common.util.NetworkUtils;
import app.ads.AdManager;
import app.ads.SplashAds;
import app.ui.binding.SplashFragmentBinding;
import app.ui.base.BaseBindingFragment2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import kotlin.random.Random;
import kotlin.text.StringsKt;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.ui.guide.GuideActivity;
import com.bralerix.ui.push.PushActivity;

public final class SplashFragment extends BaseBindingFragment2<SplashFragmentBinding> {

    /**
     * Every splash timer posts to this one handler, so a single removeCallbacksAndMessages(null)
     * in stopAnimations cancels them all.
     */
    private final Handler handler;
    /**
     * Cycled in order by advanceFrame, wrapping back to the first after the fifth.
     */
    private final int[] loadingFrames;
    private Runnable frameRunnable;
    private Runnable progressRunnable;
    /**
     * The timeout task is kept as a field because scheduleNavigation and scheduleTimeout remove it
     * by identity; a fresh lambda could not be cancelled.
     */
    private Runnable navigateRunnable;
    private int frameIndex;
    private int progress;
    private ValueAnimator valueAnimator;
    /**
     * Milliseconds between percent steps. With 100 steps, 70 ms gives about 7000 ms online and 30
     * ms about 3000 ms offline, which matches adTimeout in each case.
     */
    private long progressStepDelay;
    private long adTimeout;

    // Progress values at which the status text changes
    private static final int progressStage2;
    private static final int progressStage3;

    static {
        // Stage 2 falls in 20..54 and stage 3 in 55..79, so stage 2 always comes first. Both are
        // drawn once when the class loads, so every splash in the same process uses the same
        // thresholds.
        Random.Default random = Random.Default;
        progressStage2 = (random.nextInt(35) + 20);
        progressStage3 = 55 + random.nextInt(25);
    }

    public SplashFragment() {
        this.loadingFrames = new int[]{R.drawable.loading1, R.drawable.loading2, R.drawable.loading3,
                R.drawable.loading4, R.drawable.loading5};
        this.handler = new Handler(Looper.getMainLooper());
        this.frameRunnable = () -> SplashFragment.this.runFrameTick();
        this.progressRunnable = () -> SplashFragment.this.tickProgress();
        this.navigateRunnable = () -> runNavigateTask();
    }

    private final void runFrameTick() {
        advanceFrame();
    }

    private final void tickProgress() {
        advanceProgress();
    }

    private final void openNextScreen() {
        Activity activity = requireActivity();
        // A missing intent, a missing extra and a blank extra all count as having no push payload.
        String data = activity.getIntent() == null ? null : activity.getIntent().getStringExtra("data");
        boolean isEmpty = data == null || StringsKt.isBlank(data);
        if (isEmpty) {
            startActivity(new Intent(getContext(), GuideActivity.class));
        } else {
            PushActivity.Companion.start(activity, data);
        }
        // Runs after either start, so the splash activity is closed whichever screen opens.
        activity.finish();
    }

    private final void runNavigateTask() {
        openNextScreen();
    }

    private final void startLoadingAnimation() {
        // Turns the image around its vertical axis once every 1200 ms and repeats until
        // stopAnimations cancels it.
        valueAnimator = ObjectAnimator.ofFloat(getBinding().loadingImage, "rotationY", 0f, 360f).setDuration(1200);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.start();
    }

    private final void scheduleNavigation() {
        // Cancels the pending timeout so it cannot navigate a second time. The posted lambda is a
        // new object on each call, but the first one to run clears any others through
        // stopAnimations.
        handler.removeCallbacks(navigateRunnable);
        handler.postDelayed(() -> {
            // Skips navigation if the fragment was detached during the one-second wait.
            if (!isAdded()) {
                return;
            }
            stopAnimations();
            openNextScreen();
        }, 1000);
    }

    private final void scheduleFrameAnimation() {
        handler.removeCallbacks(frameRunnable);
        handler.postDelayed(frameRunnable, 600);
    }

    private final void scheduleTimeout() {
        handler.removeCallbacks(navigateRunnable);
        handler.postDelayed(navigateRunnable, adTimeout);
    }

    private final void scheduleProgressTick() {
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, progressStepDelay);
    }

    private final void stopAnimations() {
        // A null token removes every pending post on this handler: frame, progress, timeout and
        // any queued navigation lambda. valueAnimator is only set by startLoadingAnimation, so
        // this relies on initViews having run.
        handler.removeCallbacksAndMessages(null);
        valueAnimator.cancel();
        getBinding().loadingImage.clearAnimation();
    }

    private final void advanceFrame() {
        // Example: index 4 becomes (4+1)%5 = 0, back to the first frame.
        frameIndex = (frameIndex + 1) % loadingFrames.length;
        getBinding().loadingImage.setImageResource(loadingFrames[frameIndex]);
        scheduleFrameAnimation();
    }

    @SuppressLint("SetTextI18n")
    private final void advanceProgress() {
        // Ends the chain at 100, because returning here skips scheduleProgressTick and so posts no
        // further tick.
        if (progress >= 100) {
            return;
        }
        progress++;
        getBinding().loadingProgress.setProgress(progress);
        getBinding().progressText.setText(progress + "%");
        // Progress rises by exactly one per tick, so each equality check matches once.
        if (progress == progressStage2) {
            getBinding().statusText.setText(R.string.check_progress_2);
        } else if (progress == progressStage3) {
            getBinding().statusText.setText(R.string.check_progress_3);
        }
        scheduleProgressTick();
    }

    @Override
    protected void initViews() {
        Glide.with(this).load(R.drawable.splash_bg).into(getBinding().bgImage);
        getBinding().logoImage.setImageResource(R.drawable.ic_icon);
        startLoadingAnimation();
        if (NetworkUtils.isOnline(requireContext().getApplicationContext())) {
            progressStepDelay = 70;
            adTimeout = 7000;
            // When an ad is already loaded, only the one-second navigation is scheduled. Frame
            // cycling, progress ticks and the timeout never start, though the rotation keeps
            // running.
            if (SplashAds.getInstance().hasLoadedAd()) {
                // The ad is ready: skip the progress ticks and leave shortly
                scheduleNavigation();
                return;
            } else {
                // Whichever comes first, this callback or the 7000 ms timeout, leads to
                // navigation; when the ad wins, scheduleNavigation removes the timeout.
                SplashAds.getInstance().setListener(new AdManager.EmptyAdCallback() {
                    @Override
                    public void onAdLoaded() {
                        scheduleNavigation();
                    }
                });
                SplashAds.getInstance().preloadSplash();
            }
        } else {
            // Offline skips the ad and runs a faster, shorter bar: 100 ticks at 30 ms roughly
            // equals the 3000 ms timeout.
            progressStepDelay = 30;
            adTimeout = 3000;
            Toast.makeText(requireContext().getApplicationContext(), R.string.out_of_network, Toast.LENGTH_SHORT).show();
        }
        scheduleFrameAnimation();
        scheduleProgressTick();
        // On expiry, navigateRunnable calls openNextScreen directly without stopAnimations;
        // pending posts are then cleared in onDestroyView.
        scheduleTimeout();
    }

    @Override
    protected SplashFragmentBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return SplashFragmentBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // Clears the posts before the view is torn down, so no tick reaches getBinding afterwards.
        stopAnimations();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the ad listener so a late onAdLoaded no longer reaches scheduleNavigation on this
        // fragment.
        SplashAds.getInstance().setListener(null);
        requireActivity().finish();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Logs a "show" event under "splash_normal" once the view exists.
        EventReporter.logEventWithType(getContext(), "splash_normal", "show");
    }
}
