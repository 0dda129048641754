/*
 * Holds application-wide static values: string constants, a few final single-letter strings, and
 * mutable static flags, counters, bitmaps and drawables. The non-final fields act as shared
 * in-memory state that any class in the package can read or reassign, on any thread, with no
 * synchronization. None of it is written to storage here, so reassigned fields return to these
 * initial values when the process restarts.
 */
package com.calbetra.gesture.screen.locker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class Constant {

    public static String SHARE_PREFERENCE = "sharePreference";
    public static String PREF_IMAGE_PATH = "Path";

    /**
     * Static bitmap fields keep their image in memory for as long as the process lives or until
     * they are set to null.
     */
    public static Bitmap avatarcirclepic;
    public static Bitmap galleryWallpaperForLockScreen;

    public static String LastWeatherUpdatedDate = "2016-02-20";

    public static String vibrationEnabled = "checkvibration";
    public static String showpatternenabled = "checkPatternVisibility";
    public static String Tickpos = "selectedLockindicator";
    public static String bsound = "controlsound";

    /**
     * Only the final fields are fixed; every other field here, including this one, can be
     * reassigned at runtime by any caller.
     */
    public static String blockerstatus = "lockerStatus";                 // this string used to check is the locker on or off.
    public static String setpasslock = "setPasswordLock";
    public static String setpatternlock = "setPatternLock";
    public static String passcodestring = "1234";
    public static String setpasslockPos = "Passwordlockpos";
    /**
     * These runtime flags and counters live only in memory and start again as false or 0 in a new
     * process.
     */
    public static boolean PassSuccessfullBoolean = false;
    public static boolean isFlashOn = false;
    /**
     * These three values are final, unlike most of their neighbours, so they cannot be reassigned.
     */
    public static final String position_bg = "l";
    public static final String select = "k";
    public static final String stop_speak = "j";
    public static boolean isbitmapchanged = false;
    public static String bShowSms = "isSmsShown";
    public static String bShowCalls = "isCallsShown";
    public static String bWakeScreen = "screenWakeState";
    public static boolean wakescreen = false;
    public static int previoussmscounter = 0;
    public static int previouscallscounter = 0;
    public static String bbatterytiming = "Batterytiming";
    public static String bkillapps = "KillApps";
    public static String bcaptureimg = "captureSnooperImg";
    public static String bautomail = "AutoSendEmails";
    public static String activeEmail = "ActiveGmail";
    public static boolean secondemailset = false;
    public static String secoundactiveEmail = "secondActiveGmail";
    public static boolean SnooperPhotosAvailable = false;
    public static int backgroundRunningAppsCounter = 0;
    /**
     * A count kept as text, so callers must parse it before comparing it with a number.
     */
    public static final String IncorrectEntriesCounter = "5";

    /// Weather Constants starts here

    public static String cityAndCountryAdress = "Pakistan";

    /**
     * The temperature strings carry their unit sign inside the text, so switching units means
     * replacing the whole string rather than a number.
     */
    public static String todayAvrgTemp = "20℃";
    public static String todayMinTemp = "10℃";
    public static String todayMaxTemp = "26℃";
    public static String todayStatusOfDay = "Sunny";
    public static Drawable todayStatusDrawable;

    /**
     * Each next-day string holds minimum and maximum in one text joined by a slash, for example
     * "7℃/22℃".
     */
    public static String nextDay1MinMaxTemp = "7℃/22℃";
    public static String nextDay2MinMaxTemp = "8℃/23℃";
    public static String nextDay3MinMaxTemp = "9℃/24℃";
    public static String nextDay4MinMaxTemp = "10℃/25℃";

    public static Drawable nextDay1StatusDrawable, nextDay2StatusDrawable, nextDay3StatusDrawable, nextDay4StatusDrawable;

    public static String nextDay1Name = "Mon", nextDay2Name = "Tue", nextDay3Name = "Wed", nextDay4Name = "Thu";
    public static String windSpeedwithUnit = "4 km/h";
    public static String weatherCityandCountry = "Pakistan";
    public static String vibrate = "VibrateOrNot";
    public static final String TempUnit = "degreeCelciusOrFahrenheit";  // Celsius or Fahrenheit Unit
    public static final String WindSpeedUnitIndex = "SpeedofWind";

    // Paintboard Constants

    public static String drawingBoardColor = "colorforPanel";
    public static String drawingLineColor = "colorforLine";
    /**
     * The stroke width is kept as a string and has to be parsed before it is used as a pixel size.
     */
    public static String drawingLineStrokeWidth = "15";
    public static String ShowHideGesture = "showHide";
    public static String bAppName = "nameOfSelectedApp";
}
