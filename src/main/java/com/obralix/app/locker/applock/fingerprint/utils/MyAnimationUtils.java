/*
 * Starts view animations. Some methods load slide and fade definitions from the app's anim
 * resources, and the slide methods build a TranslateAnimation at run time, sized to the view's
 * current width or height. The paired methods animate one view out and another in at the same
 * time. Each call starts a fresh animation, which replaces any animation already running on that
 * view.
 */
package com.obralix.app.locker.applock.fingerprint.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.obralix.app.locker.applock.fingerprint.R;

public class MyAnimationUtils {
    /**
     * Duration in milliseconds for the four slide methods only; the resource-based animations take
     * their timing from their own definitions.
     */
    private static int sDurationAnimate = 200;

    /**
     * A single shared instance that fades from full opacity to half. No duration is set here, so
     * it keeps Animation's default of zero unless a caller sets one.
     */
    public static final AlphaAnimation ANIM_BTN_CLICKED = new AlphaAnimation(1.0f, 0.5f);

    public static void hideToBottom(Context context, View v) {
        Animation hideToBot = AnimationUtils.loadAnimation(context, R.anim.anim_hide_to_bottom);
        v.startAnimation(hideToBot);
    }

    public static void showToTop(Context context, View v) {
        Animation showToTop = AnimationUtils.loadAnimation(context, R.anim.anim_show_to_top);
        v.startAnimation(showToTop);
    }

    public static void hideToBottomFrom50Percent(Context context, View v) {
        Animation hideToBot = AnimationUtils.loadAnimation(context, R.anim.anim_hide_to_bottom_to_50);
        v.startAnimation(hideToBot);
    }

    public static void showToTopFrom50Percent(Context context, View v) {
        Animation showToTop = AnimationUtils.loadAnimation(context, R.anim.anim_show_to_top_from_50);
        v.startAnimation(showToTop);
    }

    public static void leftToRightShow(Context context, View v) {
        Animation leftToRightShow = AnimationUtils.loadAnimation(context, R.anim.anim_left_to_right_show);
        v.startAnimation(leftToRightShow);
    }

    public static void rightToLeftHide(Context context, View v) {
        Animation rightToLeftHide = AnimationUtils.loadAnimation(context, R.anim.anim_right_to_left_hide);
        v.startAnimation(rightToLeftHide);
    }

    /**
     * Starts both animations together, hiding vHide and showing vShow; startRightToLeft does the
     * same with the opposite-direction resources.
     */
    public static void startLeftToRight(Context context, View vHide, View vShow) {
        Animation leftToRightShow = AnimationUtils.loadAnimation(context, R.anim.anim_left_to_right_show);
        Animation rightToLeftHide = AnimationUtils.loadAnimation(context, R.anim.anim_right_to_left_hide);
        vHide.startAnimation(rightToLeftHide);
        vShow.startAnimation(leftToRightShow);
    }

    public static void startRightToLeft(Context context, View vHide, View vShow) {
        Animation rightToLeftShow = AnimationUtils.loadAnimation(context, R.anim.anim_right_to_left_show);
        Animation leftToRightHide = AnimationUtils.loadAnimation(context, R.anim.anim_left_to_right_hide);
        vHide.startAnimation(leftToRightHide);
        vShow.startAnimation(rightToLeftShow);
    }

    /**
     * Moves the view down by its height as measured at call time, so a view not yet laid out has
     * height 0 and does not move. setFillAfter keeps the end position, but only the drawing moves,
     * not the layout bounds, so touches still land where the view was laid out.
     */
    public static void slideToBottom(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0f,
                0f,
                0f,
                view.getHeight());
        animate.setDuration(sDurationAnimate);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Same pattern horizontally: a 300 px wide view ends up drawn 300 px left of its laid-out
     * position.
     */
    public static void slideToLeft(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0f,
                -view.getWidth(),
                0f,
                0f);
        animate.setDuration(sDurationAnimate);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public static void slideToRight(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0f,
                view.getWidth(),
                0f,
                0f);
        animate.setDuration(sDurationAnimate);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public static void slideToTop(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0f,
                0f,
                0f,
                -view.getHeight());
        animate.setDuration(sDurationAnimate);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }
}
