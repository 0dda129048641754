/*
 * Test helpers that move through the app the way the system would and draw synthetic strokes.
 * follow takes the last intent an activity started, checks its target class and builds that
 * activity. points turns corner coordinates into evenly timed points, which gesture wraps as a
 * stored Gesture and draw replays as touch events, so a seeded gesture and a drawn one share the
 * same shape.
 */
package com.calbetra.gesture.screen.locker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** Test helpers: follows the app from screen to screen and draws strokes through corner points. */
final class Screens {

    /**
     * Pairs of x and y values: five corners for a zigzag, and nine running roughly round a circle
     * that ends near its start.
     */
    static final float[] ZIGZAG = { 20, 20, 200, 60, 20, 120, 200, 180, 20, 240 };
    static final float[] CIRCLE = { 110, 20, 190, 60, 200, 130, 160, 200, 110, 220, 50, 190, 20, 130, 40, 60, 110, 25 };

    /** Starts the screen that {@code from} asked for last, as the system would. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        // Robolectric removes the intent from the queue here, so each follow consumes one start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The intent is passed on so extras such as type reach the new screen.
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** The corner points joined by straight runs of points 10 ms apart. */
    private static ArrayList<GesturePoint> points(float[] corners) {
        ArrayList<GesturePoint> points = new ArrayList<GesturePoint>();
        // Each segment gives 10 points at fractions 0 to 0.9, timestamped 10 ms apart. For
        // example, ZIGZAG's five corners give four segments: 40 points plus the final one, 41 in
        // all, stamped 0 to 400 ms.
        for (int i = 2; i < corners.length; i += 2) {
            for (int step = 0; step < 10; step++) {
                float f = step / 10f;
                points.add(new GesturePoint(corners[i - 2] + f * (corners[i] - corners[i - 2]),
                        corners[i - 1] + f * (corners[i + 1] - corners[i - 1]), points.size() * 10L));
            }
        }
        // Adds the last corner, which the loop never reaches because no fraction reaches 1.
        points.add(new GesturePoint(corners[corners.length - 2], corners[corners.length - 1], points.size() * 10L));
        return points;
    }

    static Gesture gesture(float[] corners) {
        Gesture gesture = new Gesture();
        gesture.addStroke(new GestureStroke(points(corners)));
        return gesture;
    }

    static void draw(View overlay, float[] corners) {
        ArrayList<GesturePoint> points = points(corners);
        for (int i = 0; i < points.size(); i++) {
            // The first point is DOWN, the last is UP and every point between is MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.size() - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            GesturePoint p = points.get(i);
            // A down time of 0 with the point's timestamp as event time keeps the replayed timing
            // equal to the seeded gesture's.
            overlay.dispatchTouchEvent(MotionEvent.obtain(0, p.timestamp, action, p.x, p.y, 0));
        }
    }
}
