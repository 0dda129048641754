/*
 * Robolectric tests for the gesture-creation screen, reached through the main screen's button as a
 * user would reach it. Each test clears the shared library field, draws strokes with Screens, then
 * checks the Done button's state, the result code, toasts, and what ends up in the library or its
 * file. Together they cover replacing the lock gesture, refusing short, duplicate or unnamed
 * gestures, the same refusals after a rotation, cancelling, and filling the name from
 * AllAppsActivity.
 */
package com.calbetra.gesture.screen.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CreateGestureActivityTest {

    private ScrollingActivityMainGestureBuilder main;

    @Before
    public void openMainScreen() {
        // Clearing the static field makes the next getStore call build and load a new library, so
        // gestures added by one test do not leak into the next through the shared instance.
        ScrollingActivityMainGestureBuilder.store = null;
        main = Robolectric.buildActivity(ScrollingActivityMainGestureBuilder.class).setup().get();
    }

    private ActivityController<CreateGestureActivity> openCreate() {
        // The click only records the start intent; follow then builds the activity from that
        // intent.
        main.findViewById(R.id.bCreateGesture).performClick();
        return Screens.follow(main, CreateGestureActivity.class);
    }

    @Test
    public void doneReplacesTheLockGestureInTheStoreFile() {
        // Seeds a circle under the lock's name so the test can tell whether Done replaces that
        // entry or adds a second one.
        ScrollingActivityMainGestureBuilder.getStore().addGesture("Lock Screen", Screens.gesture(Screens.CIRCLE));
        CreateGestureActivity create = openCreate().get();

        Screens.draw(create.findViewById(R.id.create_gestures_overlay), Screens.ZIGZAG);
        // A long zigzag that matches nothing stored must enable Done.
        assertTrue(create.findViewById(R.id.done).isEnabled());
        create.findViewById(R.id.done).performClick();

        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // The toast must name the store file, and a separate library read straight from that file
        // then proves the save reached storage.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("gesturelockscreen"));
        GestureLibrary fresh = GestureLibraries.fromFile(new File(Environment.getExternalStorageDirectory(), "gesturelockscreen"));
        assertTrue(fresh.load());
        assertEquals(1, fresh.getGestures("Lock Screen").size());
        // The single entry must be the zigzag, scoring above the same 5.0 threshold LockActivity
        // uses.
        assertTrue(fresh.recognize(Screens.gesture(Screens.ZIGZAG)).get(0).score > 5.0);
    }

    @Test
    public void shortMatchingOrUnnamedGesturesAreNotSaved() {
        CreateGestureActivity create = openCreate().get();
        View overlay = create.findViewById(R.id.create_gestures_overlay);
        // Two corners give 11 points along a diagonal about 57 px long, which must leave Done
        // disabled.
        Screens.draw(overlay, new float[] { 20, 20, 60, 60 });
        assertFalse(create.findViewById(R.id.done).isEnabled());

        // Added after the screen opened, which shows the duplicate check reads the live shared
        // store.
        ScrollingActivityMainGestureBuilder.getStore().addGesture("Lock Screen", Screens.gesture(Screens.ZIGZAG));
        Screens.draw(overlay, Screens.ZIGZAG);
        assertEquals("Gesture Already Exist! Try Again", ShadowToast.getTextOfLatestToast());
        assertFalse(create.findViewById(R.id.done).isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ScrollingActivityMainGestureBuilder.getStore().removeEntry("Lock Screen");
        Screens.draw(overlay, Screens.CIRCLE);
        TextView name = create.findViewById(R.id.gesture_name);
        // With the name emptied, Done must set an error on the field, keep the screen open and
        // write nothing to the store.
        name.setText("");
        create.findViewById(R.id.done).performClick();
        assertNotNull(name.getError());
        assertFalse(create.isFinishing());
        assertTrue(ScrollingActivityMainGestureBuilder.getStore().getGestureEntries().isEmpty());
    }

    @Test
    public void rejectedGesturesAreNotSavedAfterRotation() {
        // Keeps the controller so recreate can rebuild the same screen, as a configuration change
        // would.
        ActivityController<CreateGestureActivity> create = openCreate();
        Screens.draw(create.get().findViewById(R.id.create_gestures_overlay), new float[] { 20, 20, 60, 60 });
        // After the rebuild, the refused short stroke must still give RESULT_CANCELED when Done is
        // pressed.
        create.recreate().get().findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(create.get()).getResultCode());

        ScrollingActivityMainGestureBuilder.getStore().addGesture("Lock Screen", Screens.gesture(Screens.ZIGZAG));
        create = openCreate();
        Screens.draw(create.get().findViewById(R.id.create_gestures_overlay), Screens.ZIGZAG);
        // A duplicate must stay refused across the rebuild as well.
        create.recreate().get().findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(create.get()).getResultCode());
    }

    @Test
    public void cancelLeavesTheStoreAlone() {
        ScrollingActivityMainGestureBuilder.getStore().addGesture("Lock Screen", Screens.gesture(Screens.CIRCLE));
        CreateGestureActivity create = openCreate().get();
        Screens.draw(create.findViewById(R.id.create_gestures_overlay), Screens.ZIGZAG);

        ((ViewGroup) create.findViewById(R.id.llbottombtns)).getChildAt(0).performClick();

        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(create).getResultCode());
        // The seeded circle must still be the only lock gesture.
        assertEquals(1, ScrollingActivityMainGestureBuilder.getStore().getGestures("Lock Screen").size());
    }

    @Test
    public void pickedAppLabelFillsTheNameField() {
        ActivityController<CreateGestureActivity> create = openCreate();
        create.get().findViewById(R.id.bselectApp).performClick();
        AllAppsActivity apps = Screens.follow(create.get(), AllAppsActivity.class).get();

        ListView list = apps.findViewById(R.id.lvAllApps);
        // The app's own launcher label is expected in the first row.
        assertEquals("Gesture Screen Lock", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        assertTrue(apps.isFinishing());

        // Pausing and resuming the create screen runs its resume path, where the picked label is
        // read back into the name field.
        create.pause().resume();
        assertEquals("Gesture Screen Lock", ((TextView) create.get().findViewById(R.id.gesture_name)).getText().toString());
    }
}
