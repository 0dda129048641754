/*
 * Static getters and setters for the app's settings. Each call opens the same private
 * SharedPreferences file and reads or writes one key with a fixed default: background 0, app name
 * empty, line red, board white, vibrate off, gesture shown. Setters use commit, so the write
 * finishes before the call returns and the next screen to read it sees the new value.
 */
package com.calbetra.gesture.screen.locker;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Static access to the app's settings, kept in the Constant.SHARE_PREFERENCE file under the
 * Constant keys that name them.
 */
public class PreferenceData {

    /**
     * The file is looked up on every call; nothing is cached in this class.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Constant.SHARE_PREFERENCE, Context.MODE_PRIVATE);
    }

    public static int getBGPos(Context context) {
        return prefs(context).getInt(Constant.position_bg, 0);
    }

    public static void setBGPos(Context context, int pos) {
        // commit returns whether the write succeeded, but the result is ignored here and in every
        // setter below.
        prefs(context).edit().putInt(Constant.position_bg, pos).commit();
    }

    public static String getSelectedAppName(Context context) {
        return prefs(context).getString(Constant.bAppName, "");
    }

    public static void setSelectedAppName(Context context, String name) {
        prefs(context).edit().putString(Constant.bAppName, name).commit();
    }

    public static int getDrawingLineColor(Context context) {
        return prefs(context).getInt(Constant.drawingLineColor, Color.RED);
    }

    public static void setDrawingLineColor(Context context, int color) {
        prefs(context).edit().putInt(Constant.drawingLineColor, color).commit();
    }

    public static int getDrawingBoardColor(Context context) {
        return prefs(context).getInt(Constant.drawingBoardColor, Color.WHITE);
    }

    public static void setDrawingBoardColor(Context context, int color) {
        prefs(context).edit().putInt(Constant.drawingBoardColor, color).commit();
    }

    // Constant holds no key for the width, only its default as text.
    public static int getGestureLineStrokeWidth(Context context) {
        // Stored under a literal key, so the setter must use the same literal; if the two differ,
        // reads always fall back to the default.
        return prefs(context).getInt("gestureLineStrokeWidth", Integer.parseInt(Constant.drawingLineStrokeWidth));
    }

    public static void setGestureLineStrokeWidth(Context context, int width) {
        prefs(context).edit().putInt("gestureLineStrokeWidth", width).commit();
    }

    public static boolean getVibrate(Context context) {
        return prefs(context).getBoolean(Constant.vibrate, false);
    }

    public static void setVibrate(Context context, boolean vibrate) {
        prefs(context).edit().putBoolean(Constant.vibrate, vibrate).commit();
    }

    public static boolean getShowHideGesture(Context context) {
        // Defaults to true, so the stroke stays visible on the lock screen until it is switched
        // off.
        return prefs(context).getBoolean(Constant.ShowHideGesture, true);
    }

    public static void setShowHideGesture(Context context, boolean show) {
        prefs(context).edit().putBoolean(Constant.ShowHideGesture, show).commit();
    }
}
