/*
 * Shows a web page inside the app. The caller passes the page address and a heading in the
 * launching intent's extras. The page loads in an embedded WebView with JavaScript and zoom
 * enabled. Both the on-screen back image and the system back key go to one of two screens chosen
 * by the stored login type, then finish this activity.
 */
package com.selteza.areaofficer_level_wise.GramSamvaad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.Location_Details.DashboardActivity_LocationActivity;
import com.selteza.areaofficer_level_wise.R;

public class WebViewActivity extends AppCompatActivity {
    ProgressBar progressBar;
    WebView webView;
    TextView headTextView;
    ImageView imageViewBack,imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view2);

        headTextView=findViewById(R.id.textViewHead);
        imageViewBack=findViewById(R.id.imageViewBack);
        headTextView.setVisibility(View.VISIBLE);


        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact, case-sensitive match on "Citizen Login" goes to the location
                // dashboard; every other login type goes to the Gramsamvaad screen. finish()
                // removes this page from the back stack so going back does not reopen it.
                if (AreaOfficer.getPreferenceManager().getLogintype().equals("Citizen Login")) {
                    Intent intent=new Intent(WebViewActivity.this, DashboardActivity_LocationActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent=new Intent(WebViewActivity.this, Gramsamvaad.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Requires extras carrying "url1" and "SchemeCode". With no extras at all, b is null and
        // the reads below throw.
        Bundle b =  getIntent().getExtras();
        String linkurl=   b.getString("url1");
        String schemeCode=b.getString("SchemeCode");

        webView = findViewById(R.id.webView);
        headTextView.setText(schemeCode);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true); // enable zooming
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // Set before loadUrl so the first page and every later link go through this client.
        webView.setWebViewClient(new HelloWebViewClient());
        webView.loadUrl(linkurl);


    }

    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load each clicked link itself instead of handing it
            // to an outside browser.
            return false;
        }

    }
    @Override
    public void onBackPressed()
    {
        // Same routing as the back image, so both ways out land on the same screen.
        if (AreaOfficer.getPreferenceManager().getLogintype().equals("Citizen Login")) {

            startActivity(new Intent(this, DashboardActivity_LocationActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, Gramsamvaad.class));
            finish();
        }
    }
}
