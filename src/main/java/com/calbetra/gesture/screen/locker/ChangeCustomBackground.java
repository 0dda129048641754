/*
 * Lets the user pick a lock-screen background from a fixed set of drawables shown in a horizontal
 * list. The chosen index, not the drawable id, is saved through PreferenceData, and the preview
 * image is kept in step with it. onItemClick saves each tap right away, so the set button only
 * confirms the choice and closes the screen.
 */
package com.calbetra.gesture.screen.locker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.devsmart.android.ui.HorizontalListView;

public class ChangeCustomBackground extends Activity implements AdapterView.OnItemClickListener {

    HorizontalListView hlvBackgrounds;
    ImageView ivSetBackground, ivSelectedBackground;

    /**
     * Array order sets the saved index, so reordering or removing entries changes which image an
     * already-saved position points to; valid positions are 0 to 10.
     */
    public static int [] bgimages = new int[] { R.drawable.w_1, R.drawable.w_2, R.drawable.w_3, R.drawable.w_4, R.drawable.w_5, R.drawable.w_6, R.drawable.w_7, R.drawable.w_8, R.drawable.w_9, R.drawable.w_10, R.drawable.w_11 };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_custom_background);

        hlvBackgrounds = findViewById(R.id.hlvBackgrounds);
        ivSetBackground = findViewById(R.id.ivSetBackground);
        ivSelectedBackground = findViewById(R.id.ivSelectedBackground);

        hlvBackgrounds.setOnItemClickListener(this);

        // The saved position indexes bgimages directly; a value outside 0 to 10 would throw here
        // before the list is shown.
        int pos = PreferenceData.getBGPos(ChangeCustomBackground.this);
        ivSelectedBackground.setImageResource(bgimages[pos]);
        ivSetBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position was already saved by onItemClick, so this writes the stored value
                // back unchanged before confirming and finishing.
                PreferenceData.setBGPos(ChangeCustomBackground.this, PreferenceData.getBGPos(ChangeCustomBackground.this));
                Toast.makeText(ChangeCustomBackground.this, "Background Selected For Screen Lock", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        /// Horizontal ListView starts
        HLVBackgrounds_BaseAdapter hlvBackgroundsAdapter = new HLVBackgrounds_BaseAdapter(ChangeCustomBackground.this, R.layout.horizontal_listview_adapter, bgimages);
        hlvBackgrounds.setAdapter(hlvBackgroundsAdapter);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Saving on every tap means leaving with Back still keeps the last tapped background.
        ivSelectedBackground.setImageResource(bgimages[i]);
        PreferenceData.setBGPos(ChangeCustomBackground.this, i);
        hlvBackgrounds.setSelection(i);
    }
}
