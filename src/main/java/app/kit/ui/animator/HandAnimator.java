package app.kit.ui.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import com.bralerix.plugin.view.RippleTextView;

/** Moves the hand onto the button and back, over and over; each time it lands the button ripples. */
public class HandAnimator {
    private final ObjectAnimator animator;
    private int repeats;

    public HandAnimator(final RippleTextView button, ImageView hand) {
        float offset = 24 * hand.getResources().getDisplayMetrics().density;
        animator = ObjectAnimator.ofPropertyValuesHolder(hand,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, offset, 0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, offset, 0f));
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // odd repeats end a move onto the button, even ones a move away
                if (++repeats % 2 == 1) {
                    button.ripple();
                }
            }
        });
    }

    public void start() {
        if (!animator.isStarted()) {
            repeats = 0;
            animator.start();
        }
    }

    public void stop() {
        animator.cancel();
    }
}
