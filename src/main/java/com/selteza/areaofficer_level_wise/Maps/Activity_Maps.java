/*
 * Shows the device position and a web map page of nearby assets within a distance the user picks.
 * onCreate applies the stored language and reads latitude and longitude once from LocationTrack.
 * It fills the header with the officer's name, block and panchayat, and fills the spinner with
 * buffer sizes from 20 to 5000. Each spinner selection stores its text in bufferCode and calls
 * web(), which writes the coordinates on screen and loads a page whose query carries longitude,
 * latitude and buffer. The back icon and the system back key share one rule: for citizen logins
 * they reopen the location dashboard, and in every case the screen finishes.
 */
package com.selteza.areaofficer_level_wise.Maps;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.LocationTrack;
import com.selteza.areaofficer_level_wise.Location_Details.DashboardActivity_LocationActivity;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.CommonMethods;

import java.util.ArrayList;

import org.json.JSONArray;

public class Activity_Maps extends AppCompatActivity {

    /**
     * Latitude and longitude are read once in onCreate and never refreshed, so every map load uses
     * the position from when the screen opened.
     */
    double latitude;
     ImageView imageViewBack;
    double longitude;
    LocationTrack locationTrack;
    TextView textViewLocation, textViewLocation1;
    WebView webView;
     TextView headTextView;
    TextView textView2;
    Spinner spinnerBuffer;

    ArrayList<String> stateArrayList = new ArrayList<>();
    String stateName = "";
    String districtName = "";
    String blockName = "";
    TextView selection;
    /**
     * This is the buffer size sent to the map page. It stays empty until the spinner reports a
     * selection, then holds the chosen item's text, such as "500".
     */
    String bufferCode = "";

    String districtCode = "";
    String blockCode = "";
    String stateShortName = "";

    JSONArray stateJsonArray;


    String[] colors = {"Red", "Blue", "White", "Yellow", "Black", "Green", "Purple", "Orange", "Grey"};
    String[] category = {"football", "cricket", "baseball"};

    /**
     * MyData is one spinner entry. toString returns spinnerText, which ArrayAdapter uses as the
     * label it shows. In this screen every entry has equal text and value.
     */
    class MyData {
        String spinnerText;
        String value;

        public MyData(String spinnerText, String value) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a stored locale of exactly "en" gives English; any other value, the empty string
        // included, switches to Hindi. This runs before setContentView, so the layout is inflated
        // after the locale is set.
        if (TextUtils.equals(AreaOfficer.getPreferenceManager().getLocale(), "en")) {
            CommonMethods.setLocale("en", getResources());
        } else {
            CommonMethods.setLocale("hi", getResources());
        }

        setContentView(R.layout.activity_maps);

        locationTrack = new LocationTrack(Activity_Maps.this);
        longitude = locationTrack.getLongitude();
        latitude = locationTrack.getLatitude();

        String blockname = AreaOfficer.getPreferenceManager().getBlockName();
        String PanchayatName = AreaOfficer.getPreferenceManager().getPanchayatName();
        // Upper-cases the first letter and lower-cases the rest, so "NORTH" becomes "North". Each
        // name is expected to hold at least one character.
        String at_block = blockname.substring(0, 1).toUpperCase() + blockname.substring(1).toLowerCase();
        String at_gp = PanchayatName.substring(0, 1).toUpperCase() + PanchayatName.substring(1).toLowerCase();
        String name = AreaOfficer.getPreferenceManager().getName();
        // A panchayat name of "0" is blanked, so the second line reads, for example, "North," with
        // nothing after the comma.
        if (at_gp.equals("0")) {
            at_gp = "";
        }
        String capitalisedName = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
        String nameRest = name.substring(1).toLowerCase();

        textViewLocation = findViewById(R.id.textViewLocation);
        textViewLocation1 = findViewById(R.id.textViewLocation1);

        textViewLocation1.setText(at_block + "," + at_gp);
        textViewLocation.setText(name);

        webView = findViewById(R.id.web);
        textView2 = findViewById(R.id.textView2);
        spinnerBuffer = findViewById(R.id.spinnerState);

         imageViewBack = findViewById(R.id.imageViewBack);
        headTextView = findViewById(R.id.textViewHead);
        headTextView.setVisibility(View.VISIBLE);
        headTextView.setText(getString(R.string.nearby_assets));
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For a citizen login the location dashboard is started before finishing; for any
                // other login the screen only finishes.
                if(AreaOfficer.getPreferenceManager().getLogintype().equals("Citizen Login"))
                {
                    Intent intent=new Intent(Activity_Maps.this, DashboardActivity_LocationActivity.class);
                    startActivity(intent);
                    finish();}
                finish();
            }

        });

        // The buffer choices are in ascending order. The listener below reads this same array by
        // position, so the adapter and this array must keep the same order.
        final MyData[] items = new MyData[]{
                new MyData("20", "20"),
                new MyData("50", "50"),
                new MyData("100", "100"),
                new MyData("200", "200"),
                new MyData("500", "500"),
                new MyData("1000", "1000"),
                new MyData("5000", "5000")
        };
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, items);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBuffer.setAdapter(spinnerArrayAdapter);


        spinnerBuffer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                MyData myData = items[i];
                bufferCode = myData.getSpinnerText();
                // Every selection reloads the page. The spinner also reports its first item after
                // layout, so the page first loads with a buffer of 20.
                web();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private void web() {
        textView2.setText(getString(R.string.current_location)+  " "+ getString(R.string.longitude)+" " + longitude + " "+getString(R.string.latitude)+" " + latitude);
        // Worked example: longitude 77.2, latitude 28.6 and buffer "500" give the query
        // x=77.2&y=28.6&buff=500. Note that x carries longitude and y carries latitude.
        String url1 = "https://bhuvan-app2.nrsc.gov.in/janmnrega/nrega2.php?x=" + longitude + "&y=" + latitude + "&buff=" + bufferCode;
        webView.loadUrl(url1);
        WebSettings webSettings = webView.getSettings();
        // From the second selection on, JavaScript and the WebViewClient are already set when
        // loadUrl runs. A plain WebViewClient keeps followed links inside this view rather than
        // opening a browser.
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.getUrl();
    }

    @Override
    public void onBackPressed() {

        // This follows the same rule as the back icon: citizen logins go to the location
        // dashboard, and the screen finishes for every login.
        if(AreaOfficer.getPreferenceManager().getLogintype().equals("Citizen Login"))
        {
            Intent intent=new Intent(Activity_Maps.this, DashboardActivity_LocationActivity.class);
            startActivity(intent);
            finish();}
        finish();
    }
}
