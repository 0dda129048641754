/*
 * Records one drawn gesture and saves it in the gesture library shared with
 * ScrollingActivityMainGestureBuilder, under the name shown in the text view. onCreate first sets
 * the selected-app preference to "Lock Screen", and onResume shows the stored name again after
 * AllAppsActivity returns. The overlay callbacks decide which gesture is kept: onGestureStarted
 * clears mGesture, and onGestureEnded keeps a stroke only if no stored gesture scores above 5.0
 * against it and it is long enough. Done removes the "Lock Screen" entry, then addGesture stores
 * mGesture, and mGesture is carried across recreation through the saved instance state.
 */
package com.calbetra.gesture.screen.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class CreateGestureActivity extends Activity  implements GestureOverlayView.OnGestureListener {

    /**
     * Minimum total stroke length for a gesture to be kept; shorter strokes are thrown away in
     * onGestureEnded.
     */
    private static float LENGTH_THRESHOLD = 120.0f;
    private ImageView mDoneButton ;
    private GestureLibrary store;
    private GestureOverlayView overlay;
    /**
     * The last accepted gesture; null means there is nothing to save, and addGesture then returns
     * RESULT_CANCELED.
     */
    private Gesture mGesture = null;

    ImageView bselectAnApp;
    TextView tvinputAppName;
    RelativeLayout relativeLayout;
    LinearLayout lltopbtns, llbottombtns;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_gesture);

        // The same library instance the builder screen uses, so entries saved here show up there
        // without reloading.
        this.store = ScrollingActivityMainGestureBuilder.getStore();

        tvinputAppName = findViewById(R.id.gesture_name);
        // This is overwritten on every creation, so the name always starts as "Lock Screen"
        // whatever was picked earlier.
        PreferenceData.setSelectedAppName(CreateGestureActivity.this, "Lock Screen");
        final String appname = PreferenceData.getSelectedAppName(CreateGestureActivity.this);
        tvinputAppName.setText(appname);

        bselectAnApp = findViewById(R.id.bselectApp);
        bselectAnApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iAllApps = new Intent(CreateGestureActivity.this, AllAppsActivity.class);
                startActivity(iAllApps);
            }
        });

        this.relativeLayout = findViewById(R.id.rlcreategesture);
        this.lltopbtns = findViewById(R.id.lltopbtns);
        lltopbtns.setBackgroundColor(Color.parseColor("#68c60c"));
        this.llbottombtns = findViewById(R.id.llbottombtns);

        mDoneButton = findViewById(R.id.done);
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The removal is saved before addGesture runs, so if addGesture returns early over
                // a missing name or app, the old "Lock Screen" gesture is already gone and the
                // screen stays open.
                deleteOldGesture();
                addGesture();
            }
        });
        overlay = findViewById(R.id.create_gestures_overlay);
        int linecolor = PreferenceData.getDrawingLineColor(CreateGestureActivity.this);
        overlay.setGestureColor(linecolor);
        // Giving uncertain strokes the same colour keeps a stroke from changing colour while the
        // overlay is still judging it.
        overlay.setUncertainGestureColor(linecolor);

        int boardcolor = PreferenceData.getDrawingBoardColor(CreateGestureActivity.this);
        overlay.setBackgroundColor(boardcolor);
        int strokeWidth = PreferenceData.getGestureLineStrokeWidth(CreateGestureActivity.this);
        overlay.setGestureStrokeWidth(strokeWidth);

        overlay.addOnGestureListener(this);

    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mGesture != null) {
            // Keeping the gesture as a parcelable lets a recreated activity, for example after
            // rotation, show and save the same drawing.
            outState.putParcelable("com/dev/gesture/screen/lock/gesturelockscreen", mGesture);
        }
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onCreate runs before this method, so mDoneButton and the preferences are available when
        // the gesture is restored.
        mGesture = savedInstanceState.getParcelable("com/dev/gesture/screen/lock/gesturelockscreen");
        if (mGesture != null) {
            this.overlay = findViewById(R.id.create_gestures_overlay);
            int linecolor = PreferenceData.getDrawingLineColor(CreateGestureActivity.this);
            this.overlay.setGestureColor(linecolor);
            this.overlay.setUncertainGestureColor(linecolor);

            int boardcolor = PreferenceData.getDrawingBoardColor(CreateGestureActivity.this);
            overlay.setBackgroundColor(boardcolor);

            int strokeWidth = PreferenceData.getGestureLineStrokeWidth(CreateGestureActivity.this);
            overlay.setGestureStrokeWidth(strokeWidth);
            // setGesture is posted to the UI thread's queue instead of being called directly, so
            // it runs after the restore callback returns.
            overlay.post(new Runnable() {
                public void run() {
                    overlay.setGesture(mGesture);
                }
            });
            mDoneButton.setEnabled(true);
        }
    }


    public void addGesture(){
        if (mGesture != null) {

            final CharSequence name = tvinputAppName.getText();
            // An empty name stops the save and shows an error on the field; the activity stays
            // open.
            if (name.length() == 0) {
                tvinputAppName.setError(getString(R.string.error_missing_name));
                return;
            }

            // A null or empty stored app name shows a snackbar that offers the app picker, and
            // returns without saving.
            if (PreferenceData.getSelectedAppName(CreateGestureActivity.this) == null || PreferenceData.getSelectedAppName(CreateGestureActivity.this).equals("")){
                final Snackbar snackbar = Snackbar.make(relativeLayout, "No App Selected!", Snackbar.LENGTH_LONG)
                        .setAction("Select", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent iAllApps = new Intent(CreateGestureActivity.this, AllAppsActivity.class);
                                startActivity(iAllApps);
                            }
                        });

                // Changing action button text color
                snackbar.setActionTextColor(Color.GREEN);

                // Changing background and message text color
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(Color.LTGRAY);
                TextView textView = sbView.findViewById(android.support.design.R.id.snackbar_text);
                textView.setTextColor(Color.BLACK);

                snackbar.show();

                return;
            }

            // GestureLibrary.addGesture adds to any gestures already stored under the name, which
            // is why Done removes the "Lock Screen" entry first.
            store.addGesture(name.toString(), mGesture);
            store.save();
            setResult(RESULT_OK);

            // This path is built only for the success message; the file the store writes to was
            // chosen when the store was created.
            final String path = new File(Environment.getExternalStorageDirectory(), "gesturelockscreen").getAbsolutePath();
            Toast.makeText(this, getString(R.string.save_success, path), Toast.LENGTH_LONG).show();
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    public void cancelGesture(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
        // Done is disabled while a stroke is in progress, so a half-drawn gesture can never be
        // saved.
        mDoneButton.setEnabled(false);
        mGesture = null;
    }

    public void onGesture(GestureOverlayView overlay, MotionEvent event) { }

    public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
        mGesture = overlay.getGesture();

        // rejects the gesture if a matching one is already stored
        ArrayList<Prediction> predictions = store.recognize(mGesture);

        for (Prediction prediction : predictions) {
            if (prediction != null && predictions.size()>0) {
                // A score above 5.0 counts as a duplicate: 7.2 rejects the stroke, while 3.1 lets
                // the loop go on to the next prediction.
                if ((prediction.score)>5.0) {
                    Toast.makeText(this, "Gesture Already Exist! Try Again", Toast.LENGTH_LONG).show();
                    // Clears the overlay without animation and drops the rejected gesture, so
                    // neither Done nor a restored state can save it.
                    mGesture = null;
                    overlay.clear(false);
                    return;
                }

            }}
        // A 90-unit stroke is dropped and the overlay cleared, while a 150-unit stroke enables
        // Done.
        if (mGesture.getLength() < LENGTH_THRESHOLD) {
            mGesture = null;
            overlay.clear(false);
        } else {
            mDoneButton.setEnabled(true);
        }
    }

    public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) { }
    // hides the keyboard when activity starts
    @Override
    protected void onResume() {
        tvinputAppName.setText(PreferenceData.getSelectedAppName(CreateGestureActivity.this));
        // The thread waits 100 ms and then hides the soft keyboard for whichever view has focus;
        // an interrupt is ignored, and the finally block still runs the hiding step.
        Thread hidekeyboard = new Thread(){
            @Override
            public void run(){
                try{
                    sleep(100);
                } catch(InterruptedException e){

                }finally{
                    View v = CreateGestureActivity.this.getCurrentFocus();
                    if (v!=null){
                        InputMethodManager imm = ( InputMethodManager )getSystemService(  Context.INPUT_METHOD_SERVICE );
                        imm.hideSoftInputFromWindow( v.getWindowToken(), 0);
                    }
                }
            }
        };
        hidekeyboard.start();
        super.onResume();
    }


    /**
     * Only the entry named "Lock Screen" is removed, whatever name the new gesture is saved under,
     * and the store is saved at once.
     */
    public void deleteOldGesture(){
        store.removeEntry("Lock Screen");
        store.save();
    }
}
