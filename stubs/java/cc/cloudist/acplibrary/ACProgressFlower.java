/*
 * Stand-in for the ACProgressLite library (cc.cloudist.acplibrary), written for this project:
 * a small working replacement, not the library maker's code. A plain progress dialog: a spinning
 * ProgressBar with the builder's text below it, on a dark rounded box.
 */
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ACProgressFlower extends Dialog {

    private ACProgressFlower(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        float density = builder.context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout box = new LinearLayout(builder.context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.BLACK);
        background.setAlpha(200);
        background.setCornerRadius(10 * density);
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(builder.context);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(builder.themeColor));
        box.addView(progressBar);

        if (builder.text != null) {
            TextView textView = new TextView(builder.context);
            textView.setText(builder.text);
            textView.setTextColor(builder.themeColor);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, padding / 2, 0, 0);
            box.addView(textView);
        }
        setContentView(box);
    }

    public static class Builder {

        private final Context context;
        private int themeColor = Color.WHITE;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        /** Spin direction (ACProgressConstant.DIRECT_CLOCKWISE); the stand-in's spinner has one. */
        public Builder direction(int direction) {
            return this;
        }

        /** Colour of the spinner and the text. */
        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        /** Colour the flower's petals fade to; the stand-in's plain spinner does not fade. */
        public Builder fadeColor(int fadeColor) {
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
