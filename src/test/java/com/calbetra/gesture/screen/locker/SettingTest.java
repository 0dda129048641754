/*
 * Robolectric tests of the settings screen, opened through the main screen's button. They check
 * that each choice is saved, shown on its settings row and, for the colours, used by the create
 * screen's overlay. The choices are board and line colour through ColorPickerDialog, line width
 * through a number picker, the vibrate and show-gesture toggles, the two-step recovery code and
 * the background chooser. They also check that the ad banner sits in its layout.
 */
package com.calbetra.gesture.screen.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.gesture.GestureOverlayView;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private ScrollingActivityMainGestureBuilder main;
    private ActivityController<Setting> controller;
    private Setting setting;

    @Before
    public void openSettingFromMainScreen() {
        // Cleared so the create screen that some tests open loads a fresh shared library.
        ScrollingActivityMainGestureBuilder.store = null;
        main = Robolectric.buildActivity(ScrollingActivityMainGestureBuilder.class).setup().get();
        main.findViewById(R.id.bSetting).performClick();
        // Kept so a test can pause and resume the settings screen to make it refresh.
        controller = Screens.follow(main, Setting.class);
        setting = controller.get();
    }

    private GestureOverlayView createGestureOverlay() {
        main.findViewById(R.id.bCreateGesture).performClick();
        return Screens.follow(main, CreateGestureActivity.class).get().findViewById(R.id.create_gestures_overlay);
    }

    /** Taps the row, then the swatch of the given colour in the picker that opens. */
    private void pickColour(int row, int colour) {
        setting.findViewById(row).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof ColorPickerDialog);
        // The palette is the first child of the dialog's content frame because ColorPickerDialog
        // passes the grid straight to setContentView.
        ViewGroup palette = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < palette.getChildCount(); i++) {
            // Swatches have no ids, so the one to click is found by its background colour.
            if (((ColorDrawable) palette.getChildAt(i).getBackground()).getColor() == colour) {
                palette.getChildAt(i).performClick();
            }
        }
        // The click must also have dismissed the picker.
        assertFalse(picker.isShowing());
    }

    private static int colourOf(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void boardColourIsSavedShownAndUsedByCreateGesture() {
        pickColour(R.id.rlDrawingBoardColor, Color.BLUE);
        assertEquals(Color.BLUE, PreferenceData.getDrawingBoardColor(setting));
        assertEquals(Color.BLUE, colourOf(setting.findViewById(R.id.ivDrawingBoardColor)));
        // A newly opened create screen must use the saved board colour as its overlay background.
        assertEquals(Color.BLUE, colourOf(createGestureOverlay()));
    }

    @Test
    public void lineColourIsSavedShownAndUsedByCreateGesture() {
        pickColour(R.id.rlDrawinglineColor, Color.GREEN);
        assertEquals(Color.GREEN, PreferenceData.getDrawingLineColor(setting));
        assertEquals(Color.GREEN, colourOf(setting.findViewById(R.id.ivDrawinglineColor)));
        assertEquals(Color.GREEN, createGestureOverlay().getGestureColor());
    }

    @Test
    public void lineWidthIsSavedOnlyBySet() {
        setting.findViewById(R.id.rlDrawinglineWidth).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.numberPicker1);
        // 15 is the width shown when nothing has been saved yet.
        assertEquals(15, picker.getValue());
        picker.setValue(30);
        dialog.findViewById(R.id.bSet).performClick();
        assertEquals(30, PreferenceData.getGestureLineStrokeWidth(setting));

        setting.findViewById(R.id.rlDrawinglineWidth).performClick();
        dialog = ShadowDialog.getLatestDialog();
        picker = dialog.findViewById(R.id.numberPicker1);
        assertEquals(30, picker.getValue());
        picker.setValue(40);
        // Cancelling after moving the picker to 40 must leave the saved 30 in place.
        dialog.cancel();
        assertEquals(30, PreferenceData.getGestureLineStrokeWidth(setting));
    }

    private static int iconOf(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void vibrateAndShowGestureRowsFlipFlagAndIcon() {
        // Vibrate starts off and show-gesture starts on, matching the PreferenceData defaults;
        // each tap must flip the flag and its icon together.
        assertEquals(R.drawable.check_off, iconOf(setting, R.id.ivVibratetoogle));
        setting.findViewById(R.id.rlvibrate).performClick();
        assertTrue(PreferenceData.getVibrate(setting));
        assertEquals(R.drawable.check_on, iconOf(setting, R.id.ivVibratetoogle));
        setting.findViewById(R.id.rlvibrate).performClick();
        assertFalse(PreferenceData.getVibrate(setting));
        assertEquals(R.drawable.check_off, iconOf(setting, R.id.ivVibratetoogle));

        assertEquals(R.drawable.check_on, iconOf(setting, R.id.ivshowHideGesturetoogle));
        setting.findViewById(R.id.rlshowHideGestture).performClick();
        assertFalse(PreferenceData.getShowHideGesture(setting));
        assertEquals(R.drawable.check_off, iconOf(setting, R.id.ivshowHideGesturetoogle));
    }

    /** Types the text into the latest code dialog and presses Ok. */
    static void enterCode(String code) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etweightCustomizeweightPopUp)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs posted work so that the next dialog or the toast exists before the caller looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String savedCode() {
        // Reads key code from the file Preferences directly, without going through PreferenceData.
        return setting.getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("code", null);
    }

    @Test
    public void recoveryCodeIsSavedOnlyWhenConfirmed() {
        setting.findViewById(R.id.rlChangeRecoveryCode).performClick();
        // An empty entry is refused with a toast and ends the flow, so the row must be tapped
        // again.
        enterCode("");
        assertEquals("You Entered Nothing", ShadowToast.getTextOfLatestToast());
        setting.findViewById(R.id.rlChangeRecoveryCode).performClick();
        enterCode("1234");
        // A confirmation that does not match must show a toast and save nothing.
        enterCode("4321");
        assertEquals("Code Does not match\n Enter Same Code as earlier Entered", ShadowToast.getTextOfLatestToast());
        assertEquals(null, savedCode());

        setting.findViewById(R.id.rlChangeRecoveryCode).performClick();
        enterCode("1234");
        enterCode("1234");
        assertEquals("New Code Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", savedCode());
    }

    @Test
    public void chosenBackgroundIsSavedAndPreviewed() {
        setting.findViewById(R.id.rlChangeBackground).performClick();
        ChangeCustomBackground chooser = Screens.follow(setting, ChangeCustomBackground.class).get();
        AdapterView<?> strip = chooser.findViewById(R.id.hlvBackgrounds);
        // Clicking position 3 must save 3 and preview w_4.
        strip.performItemClick(null, 3, 3);
        assertEquals(3, PreferenceData.getBGPos(chooser));
        assertEquals(R.drawable.w_4, iconOf(chooser, R.id.ivSelectedBackground));

        // The set control must show a toast and close the chooser.
        chooser.findViewById(R.id.ivSetBackground).performClick();
        assertEquals("Background Selected For Screen Lock", ShadowToast.getTextOfLatestToast());
        assertTrue(chooser.isFinishing());
        // The settings screen is paused and resumed so its mini preview can show w_4_mini for the
        // new choice.
        controller.pause().resume();
        assertEquals(R.drawable.w_4_mini, iconOf(setting, R.id.ivSelectedBackgroundMini));
    }

    @Test
    public void adBannerSitsInItsLayout() {
        // The banner must be the first child of adLayout.
        assertTrue(((LinearLayout) setting.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
    }
}
