/*
 * Screen that inflates the ajit layout and immediately shows a success dialog, and that builds and
 * shows another one each time the ok button is pressed. Both dialogs use layout_success_dialog
 * with a transparent window background. Both ignore back presses and outside touches, so they
 * close only through their OK text.
 */
package com.selteza.areaofficer_level_wise;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.Date;

public class Testing extends AppCompatActivity {
    Button ok;
    Dialog dialog;
    TextView textView;
    Button no;
    DatePickerDialog datePicker;
    Dialog successDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ajit);
        // A local final variable, so that the OK listener can capture it; it is separate from the
        // dialog field of the same name.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_success_dialog);
        TextView title         = dialog.findViewById(R.id.textTitle);
        TextView message         = dialog.findViewById(R.id.textMessage);
        TextView okText        = dialog.findViewById(R.id.textOk);
        // The transparent window background lets the layout's own shape show in place of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable( android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The texts are set after show(); the views already on screen update in place.
        title.setText(getString(R.string.success));
        message.setText(getString(R.string.visit_create_success));

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        textView = findViewById(R.id.textView);
        final Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        this.ok= findViewById(R.id.ok);
        this.ok.setOnClickListener(v -> {
            // A new Dialog is built on each press rather than reusing the first one, so every
            // press gets fresh views and its own dismiss listener.
            final Dialog dialog2 = new Dialog(this);
            dialog2.setContentView(R.layout.layout_success_dialog);
            TextView title2         = dialog2.findViewById(R.id.textTitle);
            TextView message2         = dialog2.findViewById(R.id.textMessage);
            TextView okText2        = dialog2.findViewById(R.id.textOk);
            dialog2.getWindow().setBackgroundDrawable( new ColorDrawable( android.graphics.Color.TRANSPARENT));
            dialog2.setCancelable(false);
            dialog2.setCanceledOnTouchOutside(false);
            dialog2.show();

            title2.setText(getString(R.string.success));
            message2.setText(getString(R.string.visit_create_success));

            okText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog2.dismiss();
                }
            });
            dialog2.show();
        });
    }
    }
