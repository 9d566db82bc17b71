/*
 * Feedback form: the user picks a scheme from a spinner, writes a comment and submits it to a
 * remote feedback endpoint. Selecting a scheme fills the name and mobile fields from the stored
 * profile and records the scheme's short code. Submit checks only that the email field is not
 * empty, then apiCall builds a JSON body from the current field values and posts it asynchronously
 * through WebServiceCall_GramSamvaad. One of three callbacks handles the outcome: a server success
 * or status reply, a status failure, or a call failure. Each of them closes the progress dialog.
 */
package com.selteza.areaofficer_level_wise.Feedback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.dashboard.DashboardActivity;
import com.selteza.areaofficer_level_wise.util.WebServiceCall_GramSamvaad;

import org.json.JSONException;
import org.json.JSONObject;

public class Feedback_Areaofficer extends AppCompatActivity {
    TextView headTextView;
    ImageView imageViewBack;
    EditText coment,email_id,mobile_no,beneficiary_name;
    Button submit;
    /**
     * Read once at creation and read again on every submit tap; only the submit-time value is
     * checked.
     */
    String email;
    /**
     * Stays empty until the spinner reports a selection, and is sent as is in the "scheme" field.
     */
    String SchemeCode = "";
    String beneficiaryname,category_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        final Spinner spinner = findViewById(R.id.select_seheme);
        coment=findViewById(R.id.coment);
        email_id=findViewById(R.id.email_id);
        mobile_no=findViewById(R.id.mobile_no);
        beneficiary_name=findViewById(R.id.beneficiary_name);
        submit=findViewById(R.id.submit);
        headTextView = findViewById(R.id.textViewHead);
        imageViewBack = findViewById(R.id.imageViewBack);


        email_id=findViewById(R.id.email_id);
        email=email_id.getText().toString();
        headTextView.setVisibility(View.VISIBLE);
        headTextView.setText(getString(R.string.feedback));
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // Each entry pairs the label shown in the spinner with the short code that is sent to the
        // server.
        final MyData[] myData = new MyData[]{
                new MyData("Mahatma Gandhi National Rural Employment Guarantee Act", "MGNREGA"),
                new MyData("Pradhan Mantri Awaas Yojana – Gramin", "PMAYG"),
                new MyData("Deendayal Antyodaya Yojana- National Rural Livelihoods Mission", "DAY-NRLM"),
                new MyData("Pradhan Mantri Gram Sadak Yojana", "PMGSY"),
                new MyData("National Social Assistance Programme", "NSAP"),
                new MyData("Deen Dayal Upadhyaya Grameen Kaushalya Yojana", "DDU-GKY"),
                new MyData("Mission Antyodaya", "M-ANTYODAYA"),
                new MyData("Saansad Adarsh Gram Yojana", "SAGY"),
                new MyData("Shyama Prasad Mukherjee RURBAN Mission", "SPMRM"),
                new MyData("Fourteenth Finance Commission", "FFC"),
                new MyData("Gram Panchayat Development Plan Campaign","GPDP"),
                new MyData("GramSamvaad","GS"),
                new MyData("Awaas Near Me","AWN"),
                new MyData("Nearby Nrega Assets","NNA"),
                new MyData("Nearby Cluster","NC"),

        };

        // ArrayAdapter uses MyData.toString, which is the label, as the row text.
        ArrayAdapter<MyData> adapter = new ArrayAdapter<MyData>(this,
                android.R.layout.simple_spinner_item, myData);
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes myData directly because the adapter was built from this
                // same array, in the same order.
                MyData myData1 = myData[position];
                // Every selection overwrites the mobile and name fields with the stored profile
                // values, so any edits the user made there are replaced.
                mobile_no.setText(AreaOfficer.getPreferenceManager().getmobile());
                beneficiary_name.setText(AreaOfficer.getPreferenceManager().getName());
                SchemeCode=myData1.getValue();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                email=email_id.getText().toString();
                // Email is the only field checked; name, mobile, comment and scheme may go out
                // empty.
                if (TextUtils.isEmpty(email)) {
                    submit.setClickable(true);
                    email_id.requestFocus();
                    email_id.setError(getResources().getString(R.string.enter_email));
                }else{
                    apiCall();
                }
            }
        });
    }
    public void apiCall() {
        final ACProgressFlower dialog = new ACProgressFlower.Builder(this).direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .text(getString(R.string.loading))
                .fadeColor(Color.DKGRAY).build();
        dialog.show();
        try {

            // The callbacks run once the asynchronous post completes; each one starts by
            // dismissing the progress dialog.
            WebServiceCall_GramSamvaad.WebServiceCallBackHandler callBackHandler= new WebServiceCall_GramSamvaad.WebServiceCallBackHandler() {
                @Override
                public void onServiceCallSucceed(String serviceName, String response) {
                    dialog.dismiss();

                        if (response != null) {
                            try {

                                // Expects both "message" and "status" keys, and status is compared
                                // as a string. For example, {"status":"true","message":"Saved"}
                                // shows the success alert, while "false" only closes the progress
                                // dialog and shows nothing. A missing key throws, and the catch
                                // below only prints the stack trace.
                                JSONObject statusJson = new JSONObject(response);

                                String message = statusJson.getString("message");
                                String status=statusJson.getString("status");
                                if(status.equals("true")){

                                    // The alert cannot be cancelled, so the user has to press yes,
                                    // which opens the dashboard on top of this activity, or no,
                                    // which only closes the alert.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(Feedback_Areaofficer.this);

//set title
                                    builder.setTitle("Success")

//set message
                                            .setMessage(message)

//set positive button
                                            .setCancelable(false)
                                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                                            {
                                                public void onClick(DialogInterface dialogInterface, int i)
                                                {
                                                    Intent intent=new Intent(Feedback_Areaofficer.this, DashboardActivity.class);
                                                    startActivity(intent);
                                                }
                                            })

//set negative button
                                            .setNegativeButton(android.R.string.no, null)
                                            .setIcon(android.R.drawable.stat_sys_upload_done)
                                            .show();
                                    dialog.dismiss();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                            }

                @Override
                public void onServiceStatusFailed(String serviceName, String response) {
                    dialog.dismiss();

                    // This fallback text is shown when the failure body is not JSON or has no
                    // "message" key.
                    String message = "No data found";
                    try {
                        JSONObject statusJson = new JSONObject(response);
                        message = statusJson.getString("message");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new SweetAlertDialog(Feedback_Areaofficer.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.error))
                            .setContentText(message)
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();


                                }
                            }).show();
                }

                @Override
                public void onServiceCallFailed(String serviceName, Exception e) {
                    dialog.dismiss();
                    new SweetAlertDialog(Feedback_Areaofficer.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.error))
                            .setContentText(getString(R.string.error_message))
                            .setConfirmText(getString(R.string.ok))
                            .show();



                }
            };
            // createFeedbackJson may throw JSONException here, before any request is sent; the
            // catch below handles it and shows the exception text.
            WebServiceCall_GramSamvaad.getWebServiceCallInstance("https://203.0.113.20/mviratnew/feedback").post(createFeedbackJson(),Feedback_Areaofficer.this).executeAsync(callBackHandler,"panchayat");
        } catch (Exception e) {

            new SweetAlertDialog(Feedback_Areaofficer.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(e.toString())
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();


                        }
                    }).show();
            e.printStackTrace();


        }
    }
    /**
     * Reads each field's text at the time of the call, so the body reflects what is on screen when
     * submit is pressed. The imei comes from the preference manager and the app version is a fixed
     * string.
     */
    private JSONObject createFeedbackJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name",beneficiary_name.getText().toString());
        jsonObject.put("mobile_no",mobile_no.getText().toString());
        jsonObject.put("email_id",email_id.getText().toString());
        jsonObject.put("scheme",SchemeCode);
        jsonObject.put("comment",coment.getText().toString());
        jsonObject.put("imei", AreaOfficer.getPreferenceManager().getImei());
        jsonObject.put("app_version","1.8");
        return jsonObject;
    }
    /**
     * Spinner entry: toString supplies the shown label and getValue supplies the code stored in
     * SchemeCode.
     */
    class MyData {
        String spinnerText;
        String value;

        public MyData(String spinnerText,
                      String value) {
            this.spinnerText = spinnerText;
            this.value = value;
        }

        public String getSpinnerText() {
            return spinnerText;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return spinnerText;
        }
    }
}
