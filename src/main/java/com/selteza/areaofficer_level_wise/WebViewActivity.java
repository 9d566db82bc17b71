/*
 * Screen that shows a dashboard report page inside a WebView under a "VI Dashboard" header. Its
 * back arrow leads to a destination that depends on the stored login type.
 */
package com.selteza.areaofficer_level_wise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selteza.areaofficer_level_wise.Location_Details.DashboardActivity_LocationActivity;

public class WebViewActivity extends AppCompatActivity {
    WebView webView;
    TextView headTextView;
    ImageView imageViewBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view3);
        webView = findViewById(R.id.web);
        headTextView = findViewById(R.id.textViewHead);
        imageViewBack = findViewById(R.id.imageViewBack);
        headTextView.setVisibility(View.VISIBLE);
        headTextView.setText("VI Dashboard");
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Citizen logins, under either label, are sent to the location dashboard first.
                // finish() runs on both paths, so this screen always leaves the back stack.
                String loginType = AreaOfficer.getPreferenceManager().getLogintype();
                if (loginType.equals("Citizen Login") || loginType.equals("नागरिक लॉगिन")) {
                    Intent intent = new Intent(WebViewActivity.this, DashboardActivity_LocationActivity.class);

                    startActivity(intent);
                    finish();
                }
                finish();
            }
        });

        // Loads a fixed report address; JavaScript is enabled right after the load is requested,
        // while the WebView fetches the page asynchronously.
        webView.loadUrl("https://app.powerbi.com/view?r=YOUR_REPORT_KEY&pageName=ReportSectionb937d8571d58819742c7");
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser app.
        webView.setWebViewClient(new WebViewClient());
    }
}
