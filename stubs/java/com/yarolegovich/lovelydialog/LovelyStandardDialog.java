/*
 * Stand-in for the LovelyDialog library (com.yarolegovich.lovelydialog), written for this
 * project: a small working replacement, not the library maker's code. A dialog with a coloured
 * top band holding the icon, then the title, the message and the positive button.
 */
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Builds the whole dialog in code in the constructor, with the icon, title, message and positive
 * button hidden until their setters fill and show them; each setter returns this for chaining, and
 * show displays the dialog and returns it.
 */
public class LovelyStandardDialog {

    /** How the buttons are laid out; the app uses only VERTICAL. */
    public enum ButtonLayout {
        VERTICAL
    }

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout topBand;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;

    /**
     * The buttonLayout argument is never read, so the buttons always stack vertically, whereas the
     * LovelyDialog library picks its button layout from this argument.
     */
    public LovelyStandardDialog(Context context, ButtonLayout buttonLayout) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        topBand = new LinearLayout(context);
        topBand.setGravity(Gravity.CENTER);
        topBand.setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        topBand.addView(iconView);
        root.addView(topBand);

        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(18);
        titleView.setPadding(padding, padding, padding, 0);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setPadding(padding, padding, padding, 0);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);

        // VERTICAL: each button on its own full-width row.
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        positiveButton = new Button(context);
        positiveButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
        positiveButton.setVisibility(View.GONE);
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(buttons);

        dialog.setContentView(root);
    }

    public LovelyStandardDialog setTopColorRes(int colorRes) {
        topBand.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public LovelyStandardDialog setButtonsColorRes(int colorRes) {
        positiveButton.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public LovelyStandardDialog setIcon(int iconRes) {
        iconView.setImageResource(iconRes);
        iconView.setVisibility(View.VISIBLE);
        return this;
    }

    public LovelyStandardDialog setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public LovelyStandardDialog setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    /** The button runs the listener, then closes the dialog. */
    public LovelyStandardDialog setPositiveButton(int textRes, final View.OnClickListener listener) {
        positiveButton.setText(textRes);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }
}
