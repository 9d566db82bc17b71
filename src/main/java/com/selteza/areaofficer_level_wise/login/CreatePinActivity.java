/*
 * Has the user type a new 4-digit PIN twice, stores it in preferences as a PinModel together with
 * the saved mobile number, then opens CheckPinActivity, where the new PIN must be entered to
 * continue. The two fields are chained by focus: four characters in the first move focus to the
 * confirm field, and four in the confirm field hide the keyboard. Nothing is saved until the login
 * button passes every check, and a reset clears both fields.
 */
package com.selteza.areaofficer_level_wise.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.CommonMethods;
import com.selteza.areaofficer_level_wise.util.Methods;

public class CreatePinActivity extends AppCompatActivity {
    Activity mActivity;
    ImageView imageViewBack2, backImageView, navImageView;
    PinEntryEditText peCreate, peConfirm;
    TextView textViewHead;
    public static int oldLanguage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any stored locale other than exactly "en" falls to Hindi; it is applied before the
        // layout is inflated.
        if (TextUtils.equals(AreaOfficer.getPreferenceManager().getLocale(), "en"))
            CommonMethods.setLocale("en", getResources());
        else
            CommonMethods.setLocale("hi", getResources());
        setContentView(R.layout.activity_create_pin);
        mActivity = this;
        imageViewBack2 = findViewById(R.id.imageViewBack2);
        backImageView = findViewById(R.id.imageViewBack);
        navImageView = findViewById(R.id.imageViewNav);
        backImageView.setVisibility(View.GONE);
        navImageView.setVisibility(View.GONE);
        imageViewBack2.setVisibility(View.GONE);
        textViewHead = findViewById(R.id.textViewHead);
        textViewHead.setText(getString(R.string.app_name));
        textViewHead.setVisibility(View.VISIBLE);
        peCreate = findViewById(R.id.pinEntryCreate);
        peConfirm = findViewById(R.id.pinEntryConfirm);
        peCreate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s.length() == 4) {
                        peConfirm.requestFocus();
                    } else {
                        peCreate.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        peConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The fourth digit in the confirm field only hides the keyboard; the PIN is
                    // not saved until the login button is pressed.
                    if (s.length() == 4) {
                        closeKeyboard();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clears both fields and puts focus back on the first, so entry restarts from scratch.
        findViewById(R.id.buttonReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard(mActivity);
                peCreate.setText("");
                peConfirm.setText("");
                peCreate.requestFocus();
            }
        });

        findViewById(R.id.buttonLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and the first failure sets an error on its field and stops:
                // create empty, create not 4 long, confirm empty, confirm not 4 long, then
                // mismatch. Example: "1234" and "1243" pass the first four and set pin_match_error
                // on the confirm field.
                if (peCreate.getText() != null && peConfirm.getText() != null) {
                    String createPin = peCreate.getText().toString();
                    String confirmPin = peConfirm.getText().toString();
                    if (TextUtils.isEmpty(createPin)) {
                        peCreate.requestFocus();
                        peCreate.setError(getResources().getString(R.string.enter_pin));
                    } else if (createPin.length() != 4) {
                        peCreate.requestFocus();
                        peCreate.setError(getResources().getString(R.string.four_digit_pin));
                    } else if (TextUtils.isEmpty(confirmPin)) {
                        peConfirm.requestFocus();
                        peConfirm.setError(getResources().getString(R.string.enter_pin));
                    } else if (confirmPin.length() != 4) {
                        peConfirm.requestFocus();
                        peConfirm.setError(getResources().getString(R.string.four_digit_pin));
                    } else if (!TextUtils.equals(createPin, confirmPin)) {
                        peConfirm.requestFocus();
                        peConfirm.setError(getResources().getString(R.string.pin_match_error));
                    } else {
                        // The mobile number read from preferences is stored inside the PinModel
                        // with the PIN; CheckPinActivity later copies that model's user name back
                        // into preferences.
                        String MobileNumber = AreaOfficer.getPreferenceManager().getMobileNumber();
                        Methods.hideKeyboard(mActivity);
                        PinModel userPin = new PinModel(createPin, MobileNumber);
                        AreaOfficer.getPreferenceManager().setPIN(userPin);
                        // Goes to CheckPinActivity rather than straight on, so the new PIN or
                        // biometrics are asked for once; finish drops this screen from the back
                        // stack.
                        Intent intent = new Intent(mActivity, CheckPinActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Hides the soft keyboard via the focused view's window token; does nothing if no view has
     * focus.
     */
    private void closeKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Static, so the activity is passed in; requests the keyboard for whichever view has focus at
     * the time.
     */
    private static void showKeyboard(Activity mActivity) {
        View view = mActivity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground puts focus on the first PIN field.
        peCreate.requestFocus();
    }
}
