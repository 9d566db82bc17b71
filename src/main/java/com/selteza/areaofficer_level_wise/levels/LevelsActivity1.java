/*
 * Builds a read-only outline of one scheme from the local database. In onCreate it reads the
 * scheme's levels and questions once and appends one TextView per heading or question to
 * levelsLayout, with no adapter. Questions are grouped under a level by matching levelCode and are
 * numbered from 1 within each level. The back arrow simply finishes the screen.
 */
package com.selteza.areaofficer_level_wise.levels;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.database.DataBaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One scheme's levels from the local database, each followed by its questions. Started by
 * DashboardActivity.click and by StateScheme, with the extras schemeCode, schemeName and visit_id
 * (visit_id may be null when StateScheme had none).
 */
public class LevelsActivity1 extends AppCompatActivity {
    ImageView backImageView, navImageView;
    TextView headTextView;
    LinearLayout levelsLayout;
    DataBaseHelper dataBaseHelper;
    /**
     * Code and name default to "" so getLevels and getAllQuestions get non-null arguments when the
     * intent has no extras.
     */
    String schemeCode = "", schemeName = "", visitId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels1);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            schemeCode = bundle.getString("schemeCode", "");
            schemeName = bundle.getString("schemeName", "");
            visitId = bundle.getString("visit_id");
        }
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
        headTextView = findViewById(R.id.textViewHead);
        headTextView.setVisibility(View.VISIBLE);
        headTextView.setText(schemeName);
        levelsLayout = findViewById(R.id.levelsLayout);
        dataBaseHelper = new DataBaseHelper(getApplicationContext());
        // The outline is built once. Changes to the database while the screen is open show only
        // when the activity is created again.
        showLevels();
    }

    /**
     * A heading per level (its name, or its code when the name is empty) and a numbered line per
     * question whose levelCode matches.
     */
    private void showLevels() {
        // Both lists are read once, and the whole question list is scanned again for each level.
        ArrayList<HashMap<String, String>> levels = dataBaseHelper.getLevels(schemeCode);
        ArrayList<HashMap<String, String>> questions = dataBaseHelper.getAllQuestions(schemeCode);
        // With no levels only this message shows, even if questions for the scheme are stored.
        if (levels.isEmpty()) {
            levelsLayout.addView(textView(getString(R.string.levels_empty), false));
            return;
        }
        for (HashMap<String, String> level : levels) {
            String levelCode = level.get("levelCode");
            String levelName = level.get("levelName");
            levelsLayout.addView(textView(TextUtils.isEmpty(levelName) ? levelCode : levelName, true));
            // The counter restarts per level. With q1 and q3 in L1 and q2 in L2, L1 shows "1. q1"
            // and "2. q3" and L2 shows "1. q2". A question whose levelCode matches no level is
            // never shown.
            int number = 0;
            for (HashMap<String, String> question : questions) {
                if (TextUtils.equals(levelCode, question.get("levelCode"))) {
                    number++;
                    levelsLayout.addView(textView(number + ". " + question.get("question"), false));
                }
            }
        }
    }

    private TextView textView(String text, boolean heading) {
        TextView textView = new TextView(this);
        textView.setText(text);
        // 8dp in pixels; at density 2.0 this gives 16.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        if (heading) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextSize(18);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            textView.setPadding(padding, padding, padding, padding);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The top margin separates each heading from the previous level's last question.
            params.topMargin = padding;
            textView.setLayoutParams(params);
        } else {
            textView.setTextSize(16);
            // Double left padding indents the questions under their heading.
            textView.setPadding(padding * 2, padding, padding, padding);
        }
        return textView;
    }
}
