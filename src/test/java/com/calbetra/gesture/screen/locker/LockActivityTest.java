/*
 * Robolectric tests of the lock screen. With an empty library it must forward straight away. With
 * a gesture stored it must apply the saved background, line colour, width and visibility. The
 * zigzag saved through the create screen must unlock it, while a circle only shows a toast and,
 * once enabled, vibrates. The forgot-gesture route must let only a confirmed recovery code through
 * to the main screen.
 */
package com.calbetra.gesture.screen.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.gesture.GestureOverlayView;
import android.graphics.Color;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

    @Before
    public void emptyStore() {
        // A null field makes getStore load a fresh library, so entries from an earlier test do not
        // carry over.
        ScrollingActivityMainGestureBuilder.store = null;
    }

    private static LockActivity launch() {
        return Robolectric.buildActivity(LockActivity.class).setup().get();
    }

    @Test
    public void withNoGestureTheLauncherOpensTheMainScreen() {
        // With nothing stored, onCreate must start the main screen and finish before any lock
        // layout is shown.
        LockActivity lock = launch();
        Screens.follow(lock, ScrollingActivityMainGestureBuilder.class);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void lockShowsTheChosenBackgroundLineAndVisibility() {
        ScrollingActivityMainGestureBuilder.getStore().addGesture("Lock Screen", Screens.gesture(Screens.ZIGZAG));
        Context context = RuntimeEnvironment.getApplication();
        // Position 2 must come out as drawable w_3, and width 30 must become a 30-pixel stroke.
        PreferenceData.setBGPos(context, 2);
        PreferenceData.setDrawingLineColor(context, Color.BLUE);
        PreferenceData.setGestureLineStrokeWidth(context, 30);
        PreferenceData.setShowHideGesture(context, false);

        LockActivity lock = launch();
        assertEquals(R.drawable.w_3, shadowOf(lock.findViewById(R.id.rlLock).getBackground()).getCreatedFromResId());
        GestureOverlayView overlay = lock.findViewById(R.id.lock_gestures_overlay);
        assertEquals(Color.BLUE, overlay.getGestureColor());
        assertEquals(30f, overlay.getGestureStrokeWidth(), 0f);
        assertFalse(overlay.isGestureVisible());
    }

    @Test
    public void theSavedGestureUnlocksAndAnotherDoesNot() {
        // The gesture is saved through the real create flow, so the lock is checked against what
        // CreateGestureActivity actually writes.
        ScrollingActivityMainGestureBuilder main = Robolectric.buildActivity(ScrollingActivityMainGestureBuilder.class).setup().get();
        main.findViewById(R.id.bCreateGesture).performClick();
        CreateGestureActivity create = Screens.follow(main, CreateGestureActivity.class).get();
        Screens.draw(create.findViewById(R.id.create_gestures_overlay), Screens.ZIGZAG);
        create.findViewById(R.id.done).performClick();
        // Nulling the field here makes the lock load the saved file rather than reuse the
        // in-memory library.
        ScrollingActivityMainGestureBuilder.store = null; // as a new process, the lock loads the store file

        LockActivity lock = launch();
        Vibrator vibrator = (Vibrator) lock.getSystemService(Context.VIBRATOR_SERVICE);
        // With vibrate still off, a wrong stroke must only show the toast and leave the lock open.
        Screens.draw(lock.findViewById(R.id.lock_gestures_overlay), Screens.CIRCLE);
        assertEquals("Wrong Gesture! Try Again", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        assertFalse(shadowOf(vibrator).isVibrating());

        // Switched on while the lock is open; the next wrong stroke must vibrate.
        PreferenceData.setVibrate(lock, true);
        Screens.draw(lock.findViewById(R.id.lock_gestures_overlay), Screens.CIRCLE);
        assertTrue(shadowOf(vibrator).isVibrating());

        Screens.draw(lock.findViewById(R.id.lock_gestures_overlay), Screens.ZIGZAG);
        // follow asserts that the next started screen is the main screen.
        Screens.follow(lock, ScrollingActivityMainGestureBuilder.class);
        assertTrue(lock.isFinishing());
    }

    /** Opens the recovery dialog from the lock's "Forgot gesture?" control and answers it. */
    private static DialogActivity answer(LockActivity lock, String code, int button) {
        lock.findViewById(R.id.tvForgotGesture).performClick();
        // Peeks so the intent stays queued for the follow call on the next line.
        assertEquals(1, shadowOf(lock).peekNextStartedActivity().getIntExtra("type", 0));
        DialogActivity recovery = Screens.follow(lock, DialogActivity.class).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (code != null) {
            ((EditText) shadowOf(dialog).getView()).setText(code);
        }
        dialog.getButton(button).performClick();
        // Runs the work posted by the button click, such as starting the next screen, before the
        // caller follows it.
        shadowOf(Looper.getMainLooper()).idle();
        return recovery;
    }

    @Test
    public void recoveryCodeOpensTheMainScreenAndAnythingElseReturnsToTheLock() {
        ScrollingActivityMainGestureBuilder.getStore().addGesture("Lock Screen", Screens.gesture(Screens.ZIGZAG));
        LockActivity lock = launch();
        // With no recovery code saved yet, Ok on an empty field must lead back to the lock.
        Screens.follow(answer(lock, null, AlertDialog.BUTTON_POSITIVE), LockActivity.class);

        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        setting.findViewById(R.id.rlChangeRecoveryCode).performClick();
        // Sets the code to 1234 through the settings row, which asks for the code and then for a
        // matching confirmation.
        SettingTest.enterCode("1234");
        SettingTest.enterCode("1234");

        // A wrong code shows a toast and returns to the lock, Cancel with the right code also
        // returns to the lock, and only Ok with 1234 reaches the main screen.
        Screens.follow(answer(lock, "9999", AlertDialog.BUTTON_POSITIVE), LockActivity.class);
        assertEquals("Wrong Recevery Code", ShadowToast.getTextOfLatestToast());
        Screens.follow(answer(lock, "1234", AlertDialog.BUTTON_NEGATIVE), LockActivity.class);
        Screens.follow(answer(lock, "1234", AlertDialog.BUTTON_POSITIVE), ScrollingActivityMainGestureBuilder.class);
    }
}
