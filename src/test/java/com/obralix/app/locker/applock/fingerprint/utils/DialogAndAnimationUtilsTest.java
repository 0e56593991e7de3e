/*
 * Robolectric tests of DialogUtils and MyAnimationUtils, run against a MainActivity taken through
 * setup. The dialog tests read the themed context of the built dialog and press its buttons
 * through ShadowAlertDialog, then idle the main looper so the click takes effect before anything
 * is asserted. The animation tests first check that every helper attaches an animation to its
 * view. They then measure how far a slide transition moves each view by sampling the animation's
 * transformation matrix at its start and end times.
 */
package com.obralix.app.locker.applock.fingerprint.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.obralix.app.locker.applock.fingerprint.R;
import com.obralix.app.locker.applock.fingerprint.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogAndAnimationUtilsTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh activity
     * that setup has driven through create, start and resume.
     */
    private final MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void confirmDialogIsStyledDanger() {
        Context styled = DialogUtils.getConfirmDialog(screen).getContext();
        TypedValue accent = new TypedValue();
        // Passing true resolves references, so accent.data holds the final color value rather than
        // a resource id to follow.
        styled.getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
        assertEquals(ContextCompat.getColor(screen, R.color.colorDanger), accent.data);
    }

    /**
     * Clicks a button on the most recently shown dialog. AlertDialog hands button clicks to a
     * Handler message, so idling the main looper runs the listener and the dismiss before the
     * caller asserts.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmDialogRunsOkAndCancelListeners() {
        // Trace: OK on the first dialog adds "ok". Cancel on the two-argument dialog closes it and
        // adds nothing. Cancel on the dialog given a cancel listener adds "cancel", so the
        // expected list is ["ok", "cancel"].
        List<String> ran = new ArrayList<>();
        DialogUtils.showConfirmDialog(screen, R.string.warning_email_not_input, (d, w) -> ran.add("ok"));
        press(DialogInterface.BUTTON_POSITIVE);
        DialogUtils.showConfirmDialog(screen, R.string.warning_email_not_input, (d, w) -> ran.add("ok"));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
        DialogUtils.showConfirmDialog(screen, R.string.warning_email_not_input, (d, w) -> ran.add("ok"), (d, w) -> ran.add("cancel"));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("ok", "cancel"), ran);
    }

    @Test
    public void eachAnimationStartsOnItsView() {
        View other = new View(screen);
        // The two-view helpers receive other as their first view, so other must also end up
        // animated.
        List<Consumer<View>> animations = Arrays.asList(
                v -> MyAnimationUtils.hideToBottom(screen, v),
                v -> MyAnimationUtils.showToTop(screen, v),
                v -> MyAnimationUtils.hideToBottomFrom50Percent(screen, v),
                v -> MyAnimationUtils.showToTopFrom50Percent(screen, v),
                v -> MyAnimationUtils.leftToRightShow(screen, v),
                v -> MyAnimationUtils.rightToLeftHide(screen, v),
                v -> MyAnimationUtils.startLeftToRight(screen, other, v),
                v -> MyAnimationUtils.startRightToLeft(screen, other, v),
                MyAnimationUtils::slideToBottom,
                MyAnimationUtils::slideToLeft,
                MyAnimationUtils::slideToRight,
                MyAnimationUtils::slideToTop);
        for (Consumer<View> animation : animations) {
            // A new view for each helper keeps an animation left by an earlier helper from making
            // this check pass.
            View view = new View(screen);
            animation.accept(view);
            assertNotNull(view.getAnimation());
        }
        assertTrue(other.getAnimation() != null);
    }

    /** How far the view's animation moves it along x on a 200 px view, from start to end. */
    private static float travelX(View view) {
        Animation animation = view.getAnimation();
        // Giving 200 for the view and parent sizes makes any percent-based translation resolve
        // against 200 px, and a start time of 0 lets the sample times below be the elapsed time
        // itself.
        animation.initialize(200, 200, 200, 200);
        animation.setStartTime(0);
        // Example: a translation running from -100% to 0 gives 0 - (-200) = 200.
        return translationXAt(animation, animation.getDuration()) - translationXAt(animation, 0);
    }

    private static float translationXAt(Animation animation, long time) {
        Transformation transformation = new Transformation();
        // getTransformation fills the transformation for that elapsed time, and the x offset is
        // then read from its matrix at index MTRANS_X.
        animation.getTransformation(time, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    @Test
    public void bothViewsOfASlideTransitionTravelTheSameWay() {
        View hide = new View(screen);
        View show = new View(screen);
        MyAnimationUtils.startLeftToRight(screen, hide, show);
        // Left to right must move both the hidden and the shown view by +200 px, and right to left
        // must move both by -200 px, so the two views travel in the same direction.
        assertEquals(200f, travelX(hide), 0.01f);
        assertEquals(200f, travelX(show), 0.01f);
        MyAnimationUtils.startRightToLeft(screen, hide, show);
        assertEquals(-200f, travelX(hide), 0.01f);
        assertEquals(-200f, travelX(show), 0.01f);
    }
}
