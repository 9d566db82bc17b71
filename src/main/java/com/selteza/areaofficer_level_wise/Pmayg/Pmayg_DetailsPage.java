/*
 * Shows one housing beneficiary's record, built entirely from string extras on the launching
 * Intent, and loads the house photo from a URL made from the photo file name. onCreate binds the
 * views, copies each extra into its TextView, then starts an asynchronous Picasso load into
 * imageView. The back arrow and the system back key route the same way by the stored login type:
 * the two citizen-login labels go to Feedback_rate_assest, any other value to Pmayg_Benificary.
 * The screen finishes after starting the next one.
 */
package com.selteza.areaofficer_level_wise.Pmayg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.Feedback.Feedback_rate_assest;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.CommonMethods;
import com.squareup.picasso.Picasso;

public class Pmayg_DetailsPage extends AppCompatActivity {
    ImageView imageViewBack;
    ImageView imageView,imageView2;
    TextView benificiary;
    TextView textViewfather_name;
    TextView regi_id;
    TextView textViewHead;
    TextView textViewHouseStatus,textViewSanctionDate,textViewpriority;
    TextView textViewhouse_status_name,textViewhouse_photo_file_name,headTextView;
    /**
     * Set from the "housephotofilename" extra; it is shown as text and also becomes the tail of
     * the photo URL.
     */
    String housephotofilename;
    boolean isImageFitToScreen;
    /**
     * Holds the literal text "null" as a marker, not a Java null; onCreate swaps it for the photo
     * URL while it still equals that marker.
     */
    String areaofficier = "null";
    Context context ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pmayg_detailspage);

        imageViewBack = findViewById(R.id.imageViewBack);
        regi_id = findViewById(R.id.textViewRegId);
        imageView = findViewById(R.id.imageView);
        textViewhouse_photo_file_name = findViewById(R.id.textViewhouse_photo_file_name);
        textViewHead = findViewById(R.id.textViewHead);
        benificiary = findViewById(R.id.benificiary);
        textViewfather_name = findViewById(R.id.textViewfather_name);
        textViewHouseStatus = findViewById(R.id.textViewHouseStatus);
        textViewhouse_status_name = findViewById(R.id.textViewhouse_status_name);
        textViewSanctionDate = findViewById(R.id.textViewSanctionDate);
        textViewpriority = findViewById(R.id.textViewpriority);
        // Same id as textViewHead, so both fields point at one view.
        headTextView = findViewById(R.id.textViewHead);

        headTextView.setVisibility(View.VISIBLE);
        headTextView.setText(getString(R.string.pmayg_text));

        // getExtras returns null when the Intent has no extras, which makes the getString calls
        // below throw, so callers must always pass extras; an absent key only yields null.
        Bundle b = getIntent().getExtras();
        String regid = b.getString("regno");
        String bname = b.getString("bnme");
        String fathername = b.getString("fathername");
        String housestatus = b.getString("housestatus");
        String housename = b.getString("housename");
        housephotofilename = b.getString("housephotofilename");
        String finyear = b.getString("finyear");
        String priority = b.getString("priority");

        regi_id.setText(regid);
        benificiary.setText(bname);
        textViewfather_name.setText(fathername);
        textViewHouseStatus.setText(housestatus);
        textViewhouse_status_name.setText(housename);
        textViewSanctionDate.setText(finyear);
        textViewhouse_photo_file_name.setText(housephotofilename);
        if (areaofficier.equals("null")) {
            areaofficier = CommonMethods.backendUrl("https://"+housephotofilename);

            Picasso.get().load(areaofficier).into(imageView);
        } else {
            Picasso.get().load(areaofficier).into(imageView);
        }
        textViewpriority.setText(priority);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A null login type would throw on equals here.
                String logintype = AreaOfficer.getPreferenceManager().getLogintype();
                if (logintype.equals("Citizen Login") || logintype.equals("नागरिक लॉगिन")) {
                    Intent in = new Intent(Pmayg_DetailsPage.this, Feedback_rate_assest.class);
                    startActivity(in);
                    // finish() after startActivity drops this page from the back stack, so backing
                    // out of the next screen does not land here again.
                    finish();
                } else {
                    Intent in = new Intent(Pmayg_DetailsPage.this, Pmayg_Benificary.class);
                    startActivity(in);
                    finish();
                }
            }
        });
    }

    /**
     * Does not call super, so the default finish is replaced by the same routing as the back
     * arrow, each time starting a fresh instance of the target screen.
     */
    @Override
    public void onBackPressed() {
        String logintype = AreaOfficer.getPreferenceManager().getLogintype();
        if (logintype.equals("Citizen Login") || logintype.equals("नागरिक लॉगिन")) {
            startActivity(new Intent(Pmayg_DetailsPage.this, Feedback_rate_assest.class));
            finish();
        } else {
            startActivity(new Intent(Pmayg_DetailsPage.this, Pmayg_Benificary.class));
            finish();
        }

    }

}
