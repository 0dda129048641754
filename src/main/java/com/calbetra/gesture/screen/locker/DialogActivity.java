/*
 * Shows a dialog that cannot be cancelled by tapping outside or pressing Back, built from the
 * intent extra "type" and the "code" value in the "Preferences" file. With type 1 it checks the
 * entered recovery code. A match clears "verify", sets "wrong" to 1 and opens
 * ScrollingActivityMainGestureBuilder; a mismatch or no stored code goes back to LockActivity.
 * With any other type, Ok does nothing beyond the dialog's own dismissal, while Cancel goes to
 * LockActivity in every mode.
 */
package com.calbetra.gesture.screen.locker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class DialogActivity extends Activity {
    String codeString;
    SharedPreferences prefs;
    String locktype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_alert);
        show_Dialogue();
    }

    // Shows the recovery code dialog; with type 1 the entered code is checked against the stored one.
    void show_Dialogue() {

        Intent b = getIntent();
        // The starting intent must carry extras; getExtras() returning null would throw here.
        final int type = b.getExtras().getInt("type");  // this type is check that is this dialogue is on setting mode or on Lock mode
        prefs =  getSharedPreferences("Preferences", MODE_PRIVATE);
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        if(type==1)
            alert.setTitle("Enter Recovery Code");
        else {
            alert.setTitle("Select a Recovery Code");
            // locktype is read only outside type 1 and is only kept in the field.
            locktype = b.getExtras().getString("locktype");
        }
        // An empty string stands for no saved code and decides which dialog body is shown below.
        codeString = prefs.getString("code", "");
        alert.setCancelable(false);
        final EditText input = new EditText(this);
        final int maxLength = 5;
        InputFilter[] fArray = new InputFilter[1];
        // The length filter and numeric input type limit entry to at most five digits.
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        input.setFilters(fArray);
        TextView output = new TextView(this);
        output.setText("You have no Secret Code");
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        if(type==0)
            input.setText("");
        // Without a stored code the dialog shows only the notice text and no input field.
        if (codeString.equals("")) {
            alert.setView(output);

        }
        else {
            alert.setMessage("Recovery Code");
            alert.setView(input);
        }
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if(type == 1){
                    // With no code to check, Ok just returns to LockActivity.
                    if (codeString.equals("")) {
                        dialog.cancel();
                        Intent i = new Intent(DialogActivity.this, LockActivity.class);
                        startActivity(i);
                        finish();
                        return;
                    }
                    String value = input.getText().toString();

                    // The check is an exact string match, so "0123" and "123" do not match.
                    if (value.equals(codeString)) {
                        SharedPreferences.Editor edt = prefs.edit();
                        // "verify" and "wrong" are written in two separate commits, one before and
                        // one after the next activity is started.
                        edt.putBoolean("verify", false);
                        edt.commit();
                        Intent i = new Intent(DialogActivity.this, ScrollingActivityMainGestureBuilder.class);
                        startActivity(i);
                        finish();
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putInt("wrong", 1);
                        edit.commit();

                        dialog.cancel();
                    }
                    else {
                        // A wrong code shows a toast and goes back to LockActivity without
                        // counting the failed attempt here.
                        dialog.cancel();
                        Toast.makeText(getApplicationContext(), "Wrong Recevery Code", Toast.LENGTH_LONG).show();
                        Intent i = new Intent(DialogActivity.this, LockActivity.class);
                        startActivity(i);
                        finish();
                    }
                }

            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                Intent i = new Intent(DialogActivity.this, LockActivity.class);
                startActivity(i);
                finish();
            }
        });

        alert.show();
    }
}
