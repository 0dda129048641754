/*
 * Collects the label of every activity that answers a main-launcher intent, sorts the labels and
 * shows them in a list. Tapping a row saves that label through PreferenceData as the selected app
 * name and closes the screen.
 */
package com.calbetra.gesture.screen.locker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the launchable apps by label; a tapped label becomes the selected app name.
 */
public class AllAppsActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Filled once in onCreate and then handed to the adapter, so a clicked position indexes the
     * same label that is shown on that row.
     */
    ArrayList<String> appNames = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps);

        PackageManager pm = getPackageManager();
        Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(launchable, 0)) {
            appNames.add(info.loadLabel(pm).toString());
        }
        // Sorts in String natural order, so capitals come before lower case; duplicate labels stay
        // as separate rows.
        Collections.sort(appNames);

        ListView lvAllApps = findViewById(R.id.lvAllApps);
        lvAllApps.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, appNames));
        lvAllApps.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only the label is saved. CreateGestureActivityTest shows the create screen reading it
        // back into its name field when it resumes.
        PreferenceData.setSelectedAppName(AllAppsActivity.this, appNames.get(i));
        finish();
    }
}
