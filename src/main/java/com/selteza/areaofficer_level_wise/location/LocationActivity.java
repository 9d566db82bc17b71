/*
 * A form that collects the login type, name, mobile and the four location levels, each with a name
 * and a code. It is pre-filled from AppSharedPreference, and on save it writes every field back
 * there. A citizen then goes to DashboardActivity_LocationActivity. An officer must also give tour
 * start and end dates, which are stored with the location names as a new visit row, and its id
 * becomes the current visit. The success dialog then leads to DashboardActivity. The date fields
 * are shown and required only while the officer option is checked.
 */
package com.selteza.areaofficer_level_wise.location;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.Calender.VisitModel;
import com.selteza.areaofficer_level_wise.Location_Details.DashboardActivity_LocationActivity;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.dashboard.DashboardActivity;
import com.selteza.areaofficer_level_wise.database.DataBaseHelper;
import com.selteza.areaofficer_level_wise.sharedPreference.AppSharedPreference;

import java.util.Calendar;
import java.util.Locale;

/**
 * The user says who and where they are: login type, name, mobile, and the state, district, block
 * and panchayat (each a name and a code). An area officer also gives the tour's start and end
 * date, which are stored as a visit.
 */
public class LocationActivity extends AppCompatActivity {
    /**
     * These exact strings are stored as the login type. Only AREA_OFFICER_LOGIN pre-selects the
     * officer option; anything else, including an empty preference, selects citizen.
     */
    private static final String CITIZEN_LOGIN = "Citizen Login";
    private static final String AREA_OFFICER_LOGIN = "Area Officer Login";

    Activity mActivity;
    ImageView backImageView, navImageView;
    TextView textViewHead;
    RadioGroup radioGroupLoginType;
    RadioButton radioCitizen, radioOfficer;
    EditText editTextName, editTextMobile, editTextStateName, editTextStateCode, editTextStateShortCode,
            editTextDistrictName, editTextDistrictCode, editTextBlockName, editTextBlockCode,
            editTextPanchayatName, editTextPanchayatCode, editTextStartDate, editTextEndDate;
    LinearLayout layoutTourDates;
    Button buttonSave;
    DataBaseHelper dataBaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        mActivity = this;
        dataBaseHelper = new DataBaseHelper(this);
        backImageView = findViewById(R.id.imageViewBack);
        navImageView = findViewById(R.id.imageViewNav);
        navImageView.setVisibility(View.GONE);
        backImageView.setVisibility(View.VISIBLE);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textViewHead = findViewById(R.id.textViewHead);
        textViewHead.setText(getString(R.string.loc_title));
        textViewHead.setVisibility(View.VISIBLE);

        radioGroupLoginType = findViewById(R.id.radioGroupLoginType);
        radioCitizen = findViewById(R.id.radioCitizen);
        radioOfficer = findViewById(R.id.radioOfficer);
        editTextName = findViewById(R.id.editTextName);
        editTextMobile = findViewById(R.id.editTextMobile);
        editTextStateName = findViewById(R.id.editTextStateName);
        editTextStateCode = findViewById(R.id.editTextStateCode);
        editTextStateShortCode = findViewById(R.id.editTextStateShortCode);
        editTextDistrictName = findViewById(R.id.editTextDistrictName);
        editTextDistrictCode = findViewById(R.id.editTextDistrictCode);
        editTextBlockName = findViewById(R.id.editTextBlockName);
        editTextBlockCode = findViewById(R.id.editTextBlockCode);
        editTextPanchayatName = findViewById(R.id.editTextPanchayatName);
        editTextPanchayatCode = findViewById(R.id.editTextPanchayatCode);
        editTextStartDate = findViewById(R.id.editTextStartDate);
        editTextEndDate = findViewById(R.id.editTextEndDate);
        layoutTourDates = findViewById(R.id.layoutTourDates);
        buttonSave = findViewById(R.id.buttonSave);

        // The form opens with what was saved last time.
        AppSharedPreference preference = AreaOfficer.getPreferenceManager();
        editTextName.setText(preference.getName());
        editTextMobile.setText(preference.getMobileNumber());
        editTextStateName.setText(preference.getStateName());
        editTextStateCode.setText(preference.getStateCode());
        editTextStateShortCode.setText(preference.getStateShortCode());
        editTextDistrictName.setText(preference.getDistrictName());
        editTextDistrictCode.setText(preference.getDistrictCode());
        editTextBlockName.setText(preference.getBlockName());
        editTextBlockCode.setText(preference.getBlockCode());
        editTextPanchayatName.setText(preference.getPanchayatName());
        editTextPanchayatCode.setText(preference.getPanchayatCode());

        // The tour dates belong to an area officer only.
        radioGroupLoginType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                layoutTourDates.setVisibility(checkedId == R.id.radioOfficer ? View.VISIBLE : View.GONE);
            }
        });
        if (TextUtils.equals(preference.getLogintype(), AREA_OFFICER_LOGIN)) {
            radioOfficer.setChecked(true);
        } else {
            radioCitizen.setChecked(true);
        }
        // Set here directly as well, because setChecked does not fire the listener when that
        // button was already checked.
        layoutTourDates.setVisibility(radioOfficer.isChecked() ? View.VISIBLE : View.GONE);

        editTextStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(editTextStartDate);
            }
        });
        editTextEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(editTextEndDate);
            }
        });

        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Fills the field with the picked day as "yyyy-MM-dd", the pattern CalenderActivity parses.
     */
    private void pickDate(final EditText editText) {
        // The picker opens on today, not on the date already in the field.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePicker = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, so month 0 and day 9 are written as "-01-09".
                // Locale.US keeps the digits ASCII on any device locale, and clearing the error
                // removes an earlier "required" mark.
                editText.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                editText.setError(null);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    /**
     * Returns false, with the error on the field, when the field is empty.
     */
    private boolean isFilled(EditText editText) {
        // Whitespace-only input counts as empty.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            editText.requestFocus();
            editText.setError(getResources().getString(R.string.loc_field_required));
            return false;
        }
        return true;
    }

    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void save() {
        boolean officer = radioOfficer.isChecked();
        // || stops at the first empty field in form order, so only that field gets focus and the
        // error.
        if (!isFilled(editTextName) || !isFilled(editTextMobile)
                || !isFilled(editTextStateName) || !isFilled(editTextStateCode) || !isFilled(editTextStateShortCode)
                || !isFilled(editTextDistrictName) || !isFilled(editTextDistrictCode)
                || !isFilled(editTextBlockName) || !isFilled(editTextBlockCode)
                || !isFilled(editTextPanchayatName) || !isFilled(editTextPanchayatCode)) {
            return;
        }
        // The dates are checked only for an officer, after all shared fields pass.
        if (officer && (!isFilled(editTextStartDate) || !isFilled(editTextEndDate))) {
            return;
        }

        AppSharedPreference preference = AreaOfficer.getPreferenceManager();
        // The preferences are written before the branch, so the profile is saved even if the visit
        // insert below fails.
        preference.setLogintype(officer ? AREA_OFFICER_LOGIN : CITIZEN_LOGIN);
        preference.setName(text(editTextName));
        preference.setMobileNumber(text(editTextMobile));
        preference.setStateName(text(editTextStateName));
        preference.setStateCode(text(editTextStateCode));
        preference.setStateShortCode(text(editTextStateShortCode));
        preference.setDistrictName(text(editTextDistrictName));
        preference.setDistrictCode(text(editTextDistrictCode));
        preference.setBlockName(text(editTextBlockName));
        preference.setBlockCode(text(editTextBlockCode));
        preference.setPanchayatName(text(editTextPanchayatName));
        preference.setPanchayatCode(text(editTextPanchayatCode));
        // The device's ANDROID_ID is stored through setImei on every save.
        preference.setImei(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        if (!officer) {
            // A citizen gets no visit row; finish removes the form from the back stack.
            Intent intent = new Intent(mActivity, DashboardActivity_LocationActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        VisitModel visitModel = new VisitModel();
        // The id is "VISIT" plus the current milliseconds written backwards, e.g. 12345 gives
        // "VISIT54321".
        visitModel.visitId = "VISIT" + new StringBuilder(String.valueOf(System.currentTimeMillis())).reverse();
        visitModel.startDate = text(editTextStartDate);
        visitModel.endDate = text(editTextEndDate);
        visitModel.stateName = text(editTextStateName);
        visitModel.districtName = text(editTextDistrictName);
        visitModel.blockName = text(editTextBlockName);
        visitModel.panchayatName = text(editTextPanchayatName);
        // The visit id is saved only once its row exists; DashboardActivity.click later passes it
        // on to LevelsActivity1.
        if (dataBaseHelper.insertVisit(visitModel)) {
            preference.setVisitId(visitModel.visitId);
            showSuccessDialog();
        } else {
            // On failure the dialog only closes and the form stays open, so saving again builds a
            // new visit with a new id.
            new SweetAlertDialog(mActivity, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getString(R.string.error_message))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }
    }

    /**
     * The visit-created dialog, built as Testing builds it. Its OK opens the officer dashboard.
     */
    private void showSuccessDialog() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.setContentView(R.layout.layout_success_dialog);
        TextView title = dialog.findViewById(R.id.textTitle);
        TextView message = dialog.findViewById(R.id.textMessage);
        TextView okText = dialog.findViewById(R.id.textOk);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The dialog cannot be cancelled, so OK is the only way out. That OK finishes this form,
        // so Back from the dashboard does not return to it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        title.setText(getString(R.string.success));
        message.setText(getString(R.string.visit_create_success));
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mActivity, DashboardActivity.class);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }
}
