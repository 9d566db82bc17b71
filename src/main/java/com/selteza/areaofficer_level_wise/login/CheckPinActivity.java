/*
 * Decides whether the user may enter LocationActivity, either by biometrics or by the 4-digit PIN
 * held in the preference manager. If no PIN is stored, it hands off to CreatePinActivity before
 * building any UI. Otherwise it applies the saved locale, shows the PIN screen and, when the
 * device reports biometric support, opens a biometric prompt on top of it. A successful biometric
 * check, a correct fourth digit typed, or a correct PIN submitted with the login button each copy
 * the stored PinModel's user name into preferences, start LocationActivity and finish this screen.
 */
package com.selteza.areaofficer_level_wise.login;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.location.LocationActivity;
import com.selteza.areaofficer_level_wise.util.CommonMethods;

import java.util.concurrent.Executor;

public class CheckPinActivity extends AppCompatActivity {
    Activity mActivity;
    ImageView imageViewBack2, backImageView, navImageView;
    PinEntryEditText pinEntryEnter;
    TextView textViewHead;
    /**
     * Request code checked in onActivityResult; nothing in this class starts an activity for a
     * result with it.
     */
    public static final int PIN_PERMISSION_AUTH = 8;
    public static int oldLanguage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return is needed: without it the rest of onCreate would call findViewById on an
        // activity with no layout set.
        if (AreaOfficer.getPreferenceManager().getPIN() == null) {
            startActivity(new Intent(this, CreatePinActivity.class));
            finish();
            return;
        }
        // Any stored locale other than exactly "en", null included, falls to Hindi. This runs
        // before the layout is inflated and strings are read.
        if (TextUtils.equals(AreaOfficer.getPreferenceManager().getLocale(), "en"))
            CommonMethods.setLocale("en", getResources());
        else
            CommonMethods.setLocale("hi", getResources());
        setContentView(R.layout.activity_check_pin);
        mActivity = this;
        // Main-thread executor, so the prompt callbacks below can show Toasts and start activities
        // directly.
        Executor executor = ContextCompat.getMainExecutor(getApplicationContext());
        imageViewBack2 = findViewById(R.id.imageViewBack2);
        backImageView = findViewById(R.id.imageViewBack);
        navImageView = findViewById(R.id.imageViewNav);
        // The shared header is reduced to the app title; back and nav icons are hidden on this
        // screen.
        backImageView.setVisibility(View.GONE);
        navImageView.setVisibility(View.GONE);
        imageViewBack2.setVisibility(View.GONE);
        textViewHead = findViewById(R.id.textViewHead);
        textViewHead.setText(getString(R.string.app_name));
        textViewHead.setVisibility(View.VISIBLE);
        // Callback for the biometric prompt. Errors, including the user pressing the negative
        // "cancel" button, which the library reports as an error, are shown as a Toast, and the
        // PIN field stays usable.
        final BiometricPrompt prompt = new BiometricPrompt(this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                Toast.makeText(getApplicationContext(), errString, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                PinModel pinModel = AreaOfficer.getPreferenceManager().getPIN();
                Intent intent = new Intent(mActivity, LocationActivity.class);
                AreaOfficer.getPreferenceManager().setUsername(pinModel.getUserName());
                startActivity(intent);
                finish();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                Toast.makeText(getApplicationContext(), "Finger Print authentication failed", Toast.LENGTH_SHORT).show();
            }
        });
        BiometricManager biometricManager = BiometricManager.from(getApplicationContext());
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // The prompt is offered only when canAuthenticate returns BIOMETRIC_SUCCESS; on devices
        // without enrolled or supported biometrics only PIN entry is available.
        if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.app_name))
                    .setDescription(getString(R.string.fingerprint_auth_msg))
                    .setNegativeButtonText(getString(R.string.cancel))
                    .build();
            prompt.authenticate(promptInfo);
        }
        pinEntryEnter = findViewById(R.id.pinEntryEnter);
        pinEntryEnter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s.length() == 4) {
                        // Hiding the keyboard first keeps it from covering the error message on a
                        // wrong PIN.
                        closeKeyboard();
                        if (pinEntryEnter.getText() != null) {
                            String enterPin = pinEntryEnter.getText().toString();
                            PinModel pinModel = AreaOfficer.getPreferenceManager().getPIN();
                            if (TextUtils.isEmpty(enterPin)) {
                                pinEntryEnter.requestFocus();
                                pinEntryEnter.setError(getResources().getString(R.string.enter_pin));
                            } else if (enterPin.length() != 4) {
                                pinEntryEnter.requestFocus();
                                pinEntryEnter.setError(getResources().getString(R.string.four_digit_pin));
                            } else if (!TextUtils.equals(enterPin, pinModel.getPin())) {
                                pinEntryEnter.requestFocus();
                                pinEntryEnter.setError(getResources().getString(R.string.invalid_pin));
                            } else {
                                Intent intent = new Intent(mActivity, LocationActivity.class);
                                AreaOfficer.getPreferenceManager().setUsername(pinModel.getUserName());
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception here is only logged; the user stays on this screen with the
                    // field as it is.
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clearing the text fires onTextChanged with length 0, so nothing is validated until four
        // digits are typed again.
        findViewById(R.id.buttonReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard(mActivity);
                pinEntryEnter.setText("");
            }
        });

        // Same checks as the auto-submit, but reached at any length. Example: entering "12" and
        // pressing login skips the empty check and sets four_digit_pin on the field.
        findViewById(R.id.buttonLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pinEntryEnter.getText() != null) {
                    String enterPin = pinEntryEnter.getText().toString();
                    PinModel pinModel = AreaOfficer.getPreferenceManager().getPIN();
                    if (TextUtils.isEmpty(enterPin)) {
                        pinEntryEnter.requestFocus();
                        pinEntryEnter.setError(getResources().getString(R.string.enter_pin));
                    } else if (enterPin.length() != 4) {
                        pinEntryEnter.requestFocus();
                        pinEntryEnter.setError(getResources().getString(R.string.four_digit_pin));
                    } else if (!TextUtils.equals(enterPin, pinModel.getPin())) {
                        pinEntryEnter.requestFocus();
                        pinEntryEnter.setError(getResources().getString(R.string.invalid_pin));
                    } else {
                        Intent intent = new Intent(mActivity, LocationActivity.class);
                        AreaOfficer.getPreferenceManager().setUsername(pinModel.getUserName());
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pinEntryEnter.requestFocus();
        switch (requestCode) {
            case PIN_PERMISSION_AUTH: {
                if (resultCode == RESULT_OK) {
                    PinModel pinModel = AreaOfficer.getPreferenceManager().getPIN();
                    Intent intent = new Intent(mActivity, LocationActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "AUTHENTICATION FAILED", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }


    /**
     * Hides the soft keyboard through the focused view's window token; does nothing if no view has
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
     * Static, so the activity is passed in; requests the keyboard for whichever view currently has
     * focus.
     */
    private static void showKeyboard(Activity mActivity) {
        View view = mActivity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pinEntryEnter.requestFocus();
    }
}
