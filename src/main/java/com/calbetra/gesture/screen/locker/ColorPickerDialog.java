/*
 * Shows a dialog with a four-column grid of eight fixed colour swatches, and the swatch equal to
 * the initial colour carries a check mark. A tap hands that swatch's colour to the listener and
 * dismisses the dialog, so the caller decides what the colour is used for.
 */
package com.calbetra.gesture.screen.locker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

/**
 * Dialog with a small palette of colour swatches; the initial colour carries a check mark. A
 * tapped swatch passes its colour to the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * Eight colours over four columns give two rows; an initial colour that is not in this list
     * leaves no swatch checked.
     */
    private static final int[] COLORS = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA,
            Color.WHITE, Color.BLACK };

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        GridLayout palette = new GridLayout(context);
        palette.setColumnCount(4);
        for (final int color : COLORS) {
            ImageView swatch = new ImageView(context);
            swatch.setBackgroundColor(color);
            swatch.setPadding(20, 20, 20, 20);
            // Exact int comparison, so only an identical ARGB value gets the check.
            if (color == initialColor) {
                swatch.setImageResource(R.drawable.check_on);
            }
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each handler captures its own final loop colour; the listener runs before
                    // the dialog is dismissed.
                    listener.onColorSelected(color);
                    dismiss();
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Values are in raw pixels, not density-independent units.
            params.width = 80;
            params.height = 80;
            palette.addView(swatch, params);
        }
        setContentView(palette);
    }
}
