package com.calbetra.gesture.screen.locker;

import android.app.Activity;
import android.content.Intent;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import java.io.File;

/**
 * Main screen, reached once unlocked: sets the lock gesture or opens the settings.
 */
public class ScrollingActivityMainGestureBuilder extends Activity {

    /**
     * The one gesture library of the process, shared by every screen.
     */
    static GestureLibrary store;

    /**
     * Loads the library from the file that CreateGestureActivity's save toast names, on first use.
     */
    public static GestureLibrary getStore() {
        if (store == null) {
            store = GestureLibraries.fromFile(new File(Environment.getExternalStorageDirectory(), "gesturelockscreen"));
            store.load();
        }
        return store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling_main_gesture_builder);

        findViewById(R.id.bCreateGesture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ScrollingActivityMainGestureBuilder.this, CreateGestureActivity.class));
            }
        });
        findViewById(R.id.bSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ScrollingActivityMainGestureBuilder.this, Setting.class));
            }
        });
    }
}
