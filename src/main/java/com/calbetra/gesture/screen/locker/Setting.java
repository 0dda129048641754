package com.calbetra.gesture.screen.locker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Settings screen of the application, backed by shared preferences.
 */
public class Setting extends Activity implements View.OnClickListener, NumberPicker.OnValueChangeListener {
	// drawing board layout
	RelativeLayout rlDrawingGestureBoardColor;
	// drawing line color
	RelativeLayout rlDrawingGestureLineColor;
	// drawing line width change layout
	RelativeLayout rlDrawingGestureLineStrokeWidth;
	// vibration check
	RelativeLayout rlVibrate;
	/**
	 * Row that toggles whether the drawn gesture is shown.
	 */
	RelativeLayout rlshowHideGestture;
	// button that allow user to change recovery code
	RelativeLayout rlChangeRecoveryCode;
	// button that allow user to change background
	RelativeLayout rlChangeBackground;
	/**
	 * Header bar; only its color is set.
	 */
	RelativeLayout rlsettingheader;

	/**
	 * Opened in onCreate on the "Preferences" file in private mode; holds the recovery code
	 * under "code".
	 */
	SharedPreferences prefs;
	// logcat tag
	private static final String LOG_TAG_NAME = "Error/info about widget";
	// drawing board color preview image view
	ImageView ivDrawingBoardColor;
	/**
	 * Line color preview; its background is the saved color.
	 */
	ImageView ivDrawinglineColor;
	/**
	 * Thumbnail of the chosen background, refreshed in onResume.
	 */
	ImageView ivSelectedBackgroundMini;
	/**
	 * Vibration checkbox icon.
	 */
	ImageView ivVibratetoogle;
	/**
	 * Show/hide gesture checkbox icon.
	 */
	ImageView ivshowHideGesturetoogle;
	// AlertDialog builders for the code dialogs
	AlertDialog.Builder checkCodePopUpDialog;
	/**
	 * Builder for the new-code dialog; checkCodePopUpDialog builds the verify/confirm dialog.
	 */
	AlertDialog.Builder newCodePopUpDialog;
	// first entry of the new code, compared against the confirmation
	String code;
	// back ground selected mini preview
	public static int bgimages_Mini[] = new int[] { R.drawable.w_1_mini, R.drawable.w_2_mini, R.drawable.w_3_mini,
			R.drawable.w_4_mini, R.drawable.w_5_mini, R.drawable.w_6_mini, R.drawable.w_7_mini, R.drawable.w_8_mini,
			R.drawable.w_9_mini, R.drawable.w_10_mini, R.drawable.w_11_mini };

	/**
	 * Banner created in code and added to adLayout, since the layout only supplies the container.
	 */
	private AdView adview;
	private LinearLayout adLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		// **ad section**//
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = findViewById(R.id.adLayout);
		adLayout.addView(adview);
		adview.loadAd(new AdRequest.Builder().build());
		// Visibility is decided once, at creation; the ad request is sent whether or not a network
		// is up.
		if (isOnline()) {
			adLayout.setVisibility(View.VISIBLE);
		} else {
			adLayout.setVisibility(View.GONE);
		}
		// ***adsection***//

		// open the shared preferences file
		prefs = getSharedPreferences("Preferences", MODE_PRIVATE);
		// initialize and implements onclick drawing board color button
		rlDrawingGestureBoardColor = findViewById(R.id.rlDrawingBoardColor);
		// Every row shares this activity as its listener; onClick dispatches on the view id.
		rlDrawingGestureBoardColor.setOnClickListener(this);
		// initialize and implements onclick drawing board line color button
		rlDrawingGestureLineColor = findViewById(R.id.rlDrawinglineColor);
		rlDrawingGestureLineColor.setOnClickListener(this);
		// initialize and implements onclick drawing board line width buton
		rlDrawingGestureLineStrokeWidth = findViewById(R.id.rlDrawinglineWidth);
		rlDrawingGestureLineStrokeWidth.setOnClickListener(this);
		rlVibrate = findViewById(R.id.rlvibrate);
		rlVibrate.setOnClickListener(this);
		rlshowHideGestture = findViewById(R.id.rlshowHideGestture);
		rlshowHideGestture.setOnClickListener(this);
		rlChangeRecoveryCode = findViewById(R.id.rlChangeRecoveryCode);
		rlChangeRecoveryCode.setOnClickListener(this);
		rlChangeBackground = findViewById(R.id.rlChangeBackground);
		rlChangeBackground.setOnClickListener(this);
		// Header Layout Color
		rlsettingheader = findViewById(R.id.rlsettingheader);
		// Header color is fixed here, overriding whatever the layout sets.
		rlsettingheader.setBackgroundColor(Color.parseColor("#68c60c"));
		ivSelectedBackgroundMini = findViewById(R.id.ivSelectedBackgroundMini);

		// preview and toggle image views
		ivDrawingBoardColor = findViewById(R.id.ivDrawingBoardColor);
		ivDrawinglineColor = findViewById(R.id.ivDrawinglineColor);
		ivVibratetoogle = findViewById(R.id.ivVibratetoogle);
		ivshowHideGesturetoogle = findViewById(R.id.ivshowHideGesturetoogle);

		// Toggle icons start from the stored flags, not from the layout defaults.
		if (PreferenceData.getVibrate(this)) {
			ivVibratetoogle.setImageResource(R.drawable.check_on);
		} else {
			ivVibratetoogle.setImageResource(R.drawable.check_off);
		}
		if (PreferenceData.getShowHideGesture(this)) {
			ivshowHideGesturetoogle.setImageResource(R.drawable.check_on);
		} else {
			ivshowHideGesturetoogle.setImageResource(R.drawable.check_off);
		}

		// Previews start from the saved colors.
		ivDrawingBoardColor.setBackgroundColor(PreferenceData.getDrawingBoardColor(this));
		ivDrawinglineColor.setBackgroundColor(PreferenceData.getDrawingLineColor(this));

	}

	@Override
	public void onClick(View v) {
		// switch case according to id
		switch (v.getId()) {
		// RelativeLayout for Drawing gesture Board Color
		case R.id.rlDrawingBoardColor:
			// red color passed as default
			int initialColor = Color.RED;
			// initialize Object of ColorPickerDialog class
			ColorPickerDialog pickColor4BordG = new ColorPickerDialog(this, initialColor,
					new ColorPickerDialog.OnColorSelectedListener() {
						// color chosen
						public void onColorSelected(int color) {
							// save the board color preference
							PreferenceData.setDrawingBoardColor(Setting.this, color);
							// update the preview
							ivDrawingBoardColor.setBackgroundColor(color);
						}
					});

			// The picker always opens at red, not at the saved color; only a confirmed choice is
			// saved.
			pickColor4BordG.setTitle("Pick Gesture Panel Color");
			pickColor4BordG.show();
			break;
		// pressed drawing board line color button
		case R.id.rlDrawinglineColor:
			// red color passed as default
			int initialColor2 = Color.RED;
			// initialize Object of ColorPickerDialog class
			ColorPickerDialog pickColor4line = new ColorPickerDialog(this, initialColor2,
					new ColorPickerDialog.OnColorSelectedListener() {
						// color chosen
						public void onColorSelected(int color) {
							// save the line color preference
							PreferenceData.setDrawingLineColor(Setting.this, color);
							// update the preview
							ivDrawinglineColor.setBackgroundColor(color);
						}
					});

			pickColor4line.setTitle("Pick Gesture Line Color");
			pickColor4line.show();
			break;
		// on press of RelativeLayout for set gesture line width
		case R.id.rlDrawinglineWidth:
			// Width dialog with a 0..100 picker that starts at the saved width. The value is saved
			// only by the set button, so closing the dialog any other way keeps the old width.
			final Dialog d = new Dialog(Setting.this);
			// set title for dialog
			d.setTitle("Pick Gesture Line Width");
			// set contentview of dialog
			d.setContentView(R.layout.numberpickerdialog);
			// get refefrence of Button view set in dialog
			ImageView bset = d.findViewById(R.id.bSet);
			// get refefrence of NumberPicker view set in dialog
			final NumberPicker np = d.findViewById(R.id.numberPicker1);
			// maximum of 100 value
			np.setMaxValue(100);
			// minimum of 0 value
			np.setMinValue(0);
			// start at the saved width
			np.setValue(PreferenceData.getGestureLineStrokeWidth(this));
			// prevent it not rounded back
			np.setWrapSelectorWheel(false);
			// get Value when changeded
			np.setOnValueChangedListener(this);
			// on button click save the picked number to PreferenceData
			bset.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// set the value to sharedPrefenrence
					PreferenceData.setGestureLineStrokeWidth(Setting.this, np.getValue());
					// dismiss the dialog
					d.dismiss();
				}
			});
			// show the dailog
			d.show();
			break;
		
		case R.id.rlvibrate:
			// Flips the stored flag and swaps the icon in the same step, so the checkbox always
			// mirrors the preference.
			if (PreferenceData.getVibrate(this)) {
				PreferenceData.setVibrate(Setting.this,false);
				ivVibratetoogle.setImageResource(R.drawable.check_off);
			} else {
				PreferenceData.setVibrate(Setting.this,true);
				ivVibratetoogle.setImageResource(R.drawable.check_on);
			}
			break;
		case R.id.rlshowHideGestture:
			
			// Same toggle pattern as vibration, for the show/hide gesture flag.
			if (PreferenceData.getShowHideGesture(this)) {
				PreferenceData.setShowHideGesture(Setting.this,false);
				ivshowHideGesturetoogle.setImageResource(R.drawable.check_off);
			} else {
				PreferenceData.setShowHideGesture(Setting.this,true);
				ivshowHideGesturetoogle.setImageResource(R.drawable.check_on);
			}
			break;

		case R.id.rlChangeRecoveryCode:
			// ask for the new code, then confirm it in checkCodePopUp
			newCodePopUp("New Code");
			break;
		case R.id.rlChangeBackground:
			// intent for new activity to choose back ground
			Intent intent = new Intent(Setting.this, ChangeCustomBackground.class);
			// start activity
			startActivity(intent);
			// Fades into the background chooser instead of using the default activity animation.
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
		// default case if no id is matched does nothing
		default:
			break;
		}
	}

	// value is read from the picker when the set button is pressed, so nothing here
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
	}

	/**
	 * True while a network is connected or still connecting; no active network gives null and so
	 * false.
	 */
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
	// alert dailog one

	private void newCodePopUp(String title) {
		// create an alert dialog with custom view a edit text and two button ok and cancel
		newCodePopUpDialog = new AlertDialog.Builder(this);
		// get the custom layout by inflating it
		View view = getLayoutInflater().inflate(R.layout.custompopup, null);
		// Both code dialogs share this title; the text view below tells the steps apart.
		newCodePopUpDialog.setTitle("Add Screte Code");
		newCodePopUpDialog.setView(view);
		final EditText etCode = view.findViewById(R.id.etweightCustomizeweightPopUp);
		TextView tvCurrentCode = view.findViewById(R.id.tvCurrentCodee);
		tvCurrentCode.setText(title);
		// set positive button for saving value
		newCodePopUpDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			// Keeps the first entry in code for the confirmation dialog. An empty entry keeps the
			// user here with a toast.
			public void onClick(DialogInterface dialog, int whichButton) {
				// only accept a non-empty entry
				if (etCode.getText().length() > 0) {
					try {
						// save the text to code variable for match with the confirmation
						code = etCode.getText().toString();
						// show another dialog for confirm password
						checkCodePopUp("Confirm Password", 2);
						// dismiss this dialog
						dialog.cancel();
					} catch (Exception e) {
						// if any error occous show printStackTrace()
						e.printStackTrace();
					}
				} else {
					// inform to user for entering nothing
					Toast.makeText(getApplicationContext(), "You Entered Nothing", Toast.LENGTH_SHORT).show();

				}
			}
		});
		// on cancel dismiss the dailog
		newCodePopUpDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		// Each call builds a new dialog from a fresh inflated view, so no earlier entry carries
		// over.
		newCodePopUpDialog.show();
	}

	// common dialog for recovering code
	// also for confirm password
	void checkCodePopUp(String title, final int id) {
		checkCodePopUpDialog = new AlertDialog.Builder(this);
		View view = getLayoutInflater().inflate(R.layout.custompopup, null);
		checkCodePopUpDialog.setTitle("Add Screte Code");
		checkCodePopUpDialog.setView(view);
		// Back and touches outside cannot close the dialog, so it ends only through its buttons.
		checkCodePopUpDialog.setCancelable(false);
		final EditText etCode = view.findViewById(R.id.etweightCustomizeweightPopUp);
		TextView tvCurrentCode = view.findViewById(R.id.tvCurrentCodee);
		tvCurrentCode.setText(title);
		checkCodePopUpDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				// id chooses the mode: 1 verifies the current code, 2 confirms a new one. Any
				// other value makes Ok do nothing.
				if (id == 1) {
					if (etCode.getText().length() > 0) {
						try {
							// Mode 1 checks the entry against the stored "code", which is "123"
							// when none was ever saved. A match reopens the new-code dialog.
							if (prefs.getString("code", "123").equals(etCode.getText().toString())) {
								dialog.cancel();
								newCodePopUp("New Code");
							} else {
								Toast.makeText(getApplicationContext(), "You Entered a Wrong Code", Toast.LENGTH_SHORT)
										.show();
								checkCodePopUpDialog.setCancelable(false);

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Toast.makeText(getApplicationContext(), "You Entered Nothing", Toast.LENGTH_SHORT).show();

					}
				}

				if (id == 2) {
					if (etCode.getText().length() > 0) {
						try {
							// Mode 2 accepts only an exact match with the first entry held in
							// code. Only then is it written under the same "code" key that mode 1
							// reads.
							if (etCode.getText().toString().equals(code)) {
								SharedPreferences.Editor editor = prefs.edit();
								editor.putString("code", etCode.getText().toString());
								// commit writes synchronously, so the new code is on disk before
								// the toast shows.
								editor.commit();
								Toast.makeText(getApplicationContext(), "New Code Saved", Toast.LENGTH_SHORT).show();
								dialog.cancel();
							} else {
								Toast.makeText(getApplicationContext(),
										"Code Does not match\n Enter Same Code as earlier Entered", Toast.LENGTH_SHORT)
										.show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Toast.makeText(getApplicationContext(), "You Entered Nothing", Toast.LENGTH_SHORT).show();

					}

				}
			}
		});
		checkCodePopUpDialog.show();

	}

	@Override
	protected void onResume() {
		// Runs on every resume, so the mini preview picks up a background chosen in
		// ChangeCustomBackground. The saved position must be within 0..10, because bgimages_Mini
		// has 11 entries.
		ivSelectedBackgroundMini.setImageResource(bgimages_Mini[PreferenceData.getBGPos(Setting.this)]);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Releases the banner, which otherwise keeps this activity alive after it closes.
		adview.destroy();
		super.onDestroy();
	}

}
