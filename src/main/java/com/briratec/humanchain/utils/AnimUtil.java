package com.briratec.humanchain.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * Small view animations: the collect "pop", the bottom tab bounce, a card flip and the loading
 * spinner (the last view given to {@link #animRotate} is the one start and stop act on).
 */
public class AnimUtil {

    private static ObjectAnimator sRotateAnimator;

    /**
     * The heart grows and settles back, for a new collect.
     */
    public static void addCollectAnim(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.4f, 0.9f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.4f, 0.9f, 1f));
        set.setDuration(500);
        set.start();
    }

    /**
     * The bottom tab button shrinks and bounces back when chosen.
     */
    public static void addHomeButtonAnim(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1.1f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1.1f, 1f));
        set.setDuration(300);
        set.start();
    }

    /**
     * Flips the shown view in around the X axis; the other one is hidden. The caller has already
     * set which of the two is visible.
     */
    public static void FlipAnimatorXViewShow(View showView, View hideView, long time) {
        hideView.setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(showView, "rotationX", -90f, 0f);
        animator.setInterpolator(new OvershootInterpolator(2.0f));
        animator.setDuration(time);
        animator.start();
    }

    /**
     * Prepares an endless spin of the view; {@link #animRotateStart()} starts it.
     */
    public static void animRotate(View view) {
        if (sRotateAnimator != null) {
            sRotateAnimator.cancel();
        }
        sRotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        sRotateAnimator.setDuration(1000);
        sRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        sRotateAnimator.setInterpolator(new LinearInterpolator());
    }

    public static void animRotateStart() {
        if (sRotateAnimator != null) {
            sRotateAnimator.start();
        }
    }

    /**
     * Stops the spin and turns the view back upright.
     */
    public static void animRotateStop() {
        if (sRotateAnimator != null) {
            sRotateAnimator.cancel();
            Object target = sRotateAnimator.getTarget();
            if (target instanceof View) {
                ((View) target).setRotation(0f);
            }
        }
    }
}
