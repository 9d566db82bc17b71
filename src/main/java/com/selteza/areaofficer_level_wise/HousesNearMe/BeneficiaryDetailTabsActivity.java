/*
 * Shows one beneficiary's details: onCreate inflates the layout, looks up five text views and
 * copies string extras from the launching intent into them, with no network or storage access.
 */
package com.selteza.areaofficer_level_wise.HousesNearMe;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.Constants;

public class BeneficiaryDetailTabsActivity extends AppCompatActivity implements Constants {
    public static int oldLanguage = 1;
    TextView work_code,work_name,cluster,overall_risk_cover,tVstatename;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ImageView imageViewNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiary_detail_tabs);



        work_code = findViewById(R.id.work_code);
        work_name = findViewById(R.id.work_name);
        cluster = findViewById(R.id.cluster);
        overall_risk_cover =findViewById(R.id.overall_risk_cover) ;
        tVstatename =findViewById(R.id.tVstatename);

        // The launching intent must carry extras; with none, getExtras returns null and the first
        // getString call throws before any view is filled.
        Bundle bundle = getIntent().getExtras();
        String BEID =  bundle.getString("BEID");
        String WNAME=bundle.getString("WNAME");
        String CLNAME=bundle.getString("CLNAME");
        String DINAME=bundle.getString("DINAME");
        String STNAME=bundle.getString("STNAME");
        String IMGD=bundle.getString("IMGD");


        // Each extra key feeds a fixed view: BEID goes to work_code, WNAME to work_name, CLNAME to
        // cluster, STNAME to tVstatename and DINAME to overall_risk_cover, so a key missing from
        // the bundle leaves its view showing null text.
        work_code.setText(BEID);
        work_name.setText(WNAME);
        cluster.setText(CLNAME);
        work_code.setText(BEID);
        tVstatename.setText(STNAME);
        overall_risk_cover.setText(DINAME);




    }

}
