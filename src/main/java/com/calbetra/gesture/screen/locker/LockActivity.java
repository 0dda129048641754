/*
 * Acts as the lock screen. It reads the process-wide gesture library and, when that is empty, goes
 * straight on to the main screen. Otherwise it styles a gesture overlay from the saved settings
 * and checks each finished stroke against the library. A top prediction scoring above 5.0 starts
 * the main screen and finishes the lock; anything else shows a toast and, if enabled, vibrates.
 * The forgot-gesture link opens DialogActivity with type 1.
 */
package com.calbetra.gesture.screen.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Launcher lock screen: the stored gesture opens the main screen; with none stored it opens at once.
 */
public class LockActivity extends Activity implements GestureOverlayView.OnGestureListener {

    /**
     * The shared instance from ScrollingActivityMainGestureBuilder, so a gesture saved in this
     * process is seen without reloading the file.
     */
    private GestureLibrary store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store = ScrollingActivityMainGestureBuilder.getStore();
        // With no entries there is nothing to match, so the return skips the layout and the
        // listeners entirely.
        if (store.getGestureEntries().isEmpty()) {
            unlock();
            return;
        }
        setContentView(R.layout.activity_lock);
        // The saved position indexes the background array; the tests expect position 2 to give
        // drawable w_3.
        findViewById(R.id.rlLock).setBackgroundResource(ChangeCustomBackground.bgimages[PreferenceData.getBGPos(this)]);

        GestureOverlayView overlay = findViewById(R.id.lock_gestures_overlay);
        int linecolor = PreferenceData.getDrawingLineColor(LockActivity.this);
        overlay.setGestureColor(linecolor);
        // Using the line colour for uncertain strokes too keeps the colour the same before the
        // overlay treats the input as a gesture.
        overlay.setUncertainGestureColor(linecolor);
        overlay.setGestureStrokeWidth(PreferenceData.getGestureLineStrokeWidth(LockActivity.this));
        overlay.setGestureVisible(PreferenceData.getShowHideGesture(LockActivity.this));
        overlay.addOnGestureListener(this);

        findViewById(R.id.tvForgotGesture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iDialog = new Intent(LockActivity.this, DialogActivity.class);
                // The request must carry type 1, which the recovery test checks before answering
                // the dialog.
                iDialog.putExtra("type", 1);
                startActivity(iDialog);
            }
        });
    }

    private void unlock() {
        // Finishing removes the lock from the back stack behind the main screen.
        startActivity(new Intent(LockActivity.this, ScrollingActivityMainGestureBuilder.class));
        finish();
    }

    public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
        // Same match rule as CreateGestureActivity: a score above 5.0.
        ArrayList<Prediction> predictions = store.recognize(overlay.getGesture());
        if (!predictions.isEmpty() && predictions.get(0).score > 5.0) {
            unlock();
            return;
        }
        Toast.makeText(this, "Wrong Gesture! Try Again", Toast.LENGTH_SHORT).show();
        // The flag is read on every failed attempt, so a change made while the lock is open
        // applies to the next wrong stroke.
        if (PreferenceData.getVibrate(LockActivity.this)) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
        }
    }

    /**
     * The other callbacks are left empty; only a finished stroke is judged.
     */
    public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) { }

    public void onGesture(GestureOverlayView overlay, MotionEvent event) { }

    public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) { }
}
