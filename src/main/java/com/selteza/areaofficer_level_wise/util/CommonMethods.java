/*
 * Static helpers shared across screens: process-wide mutable fields for the cipher key and IV, a
 * mobile number and the last known position; backend URL rewriting from a system property; locale
 * switching; version lookup; asset reading; title casing; and navigation drawer wiring. The fields
 * are plain statics without locking, so each holds whatever was last assigned
 * (GlobalLocationService writes latitude and longitude). The drawer reads the login type and visit
 * id from AreaOfficer's preference manager at the moment of a tap, not when the list is filled.
 */
package com.selteza.areaofficer_level_wise.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.Annoations.StateScheme;
import com.selteza.areaofficer_level_wise.Calender.CalenderActivity;
import com.selteza.areaofficer_level_wise.Feedback.Citizen_based_Recommend;
import com.selteza.areaofficer_level_wise.Feedback.Feedback_Areaofficer;
import com.selteza.areaofficer_level_wise.Feedback.Feedback_rate_Citizen_OfficerPage;
import com.selteza.areaofficer_level_wise.GramSamvaad.Gramsamvaad;
import com.selteza.areaofficer_level_wise.Location_Details.DashboardActivity_LocationActivity;
import com.selteza.areaofficer_level_wise.OnlineOffline.OfflineSyncActivity;
import com.selteza.areaofficer_level_wise.Pmayg.Pmayg_Benificary;
import com.selteza.areaofficer_level_wise.WebViewActivity;
import com.selteza.areaofficer_level_wise.dashboard.DashboardActivity;
import com.selteza.areaofficer_level_wise.location.LocationActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class CommonMethods {

    /** AES key and IV of the area-officer services. */
    public static String key = "8080808080808080";
    /**
     * Both values are used as raw UTF-8 bytes by CryptLib: the key must come to 16, 24 or 32 bytes
     * and the IV to exactly 16, or Cipher.init throws.
     */
    public static String iv = "8080808080808080";

    /**
     * Process-wide; starts as "" and keeps whatever was last assigned.
     */
    public static String mobile = "";
    /**
     * Both coordinates stay 0.0 until first assigned.
     */
    public static double latitude;
    public static double longitude;

    /** System property naming the server that replaces the scheme and host of every backend URL. */
    private static final String SERVER_PROPERTY = "areaofficer.server";

    /**
     * Returns url with its scheme and host[:port] replaced by the server named in the system
     * property areaofficer.server (path and query kept as written). Unset, url is returned as it
     * is.
     */
    public static String backendUrl(String url) {
        // Read on every call, so setting the property at run time redirects every URL passed in
        // afterwards; an unset property gives null.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null)
            return url;
        int schemeEnd = url.indexOf("://");
        // A url without "://" is returned unchanged.
        if (schemeEnd < 0)
            return url;
        int hostEnd = schemeEnd + 3;
        while (hostEnd < url.length() && "/?#".indexOf(url.charAt(hostEnd)) < 0)
            hostEnd++;
        // Only one trailing slash is removed, which avoids a doubled slash before a kept path that
        // starts with '/'.
        if (server.endsWith("/"))
            server = server.substring(0, server.length() - 1);
        return server + url.substring(hostEnd);
    }

    public static void setLocale(String lang, Resources res) {
        Configuration configuration = res.getConfiguration();
        // The Locale is built from the language alone, with no country, and written into this
        // Resources object's configuration.
        configuration.setLocale(new Locale(lang));
        res.updateConfiguration(configuration, res.getDisplayMetrics());
    }

    public static String getApplicationVersionName(Context context) {
        try {
            // Flag 0 requests no extra package details; a null versionName is mapped to "".
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the text of an asset file, or null when it cannot be read.
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            // The buffer is sized from available(), taken as the whole file length; the loop then
            // fills it and stops early at end of stream.
            byte[] buffer = new byte[inputStream.available()];
            int read = 0;
            while (read < buffer.length) {
                int count = inputStream.read(buffer, read, buffer.length - read);
                if (count < 0)
                    break;
                read += count;
            }
            inputStream.close();
            // Only the bytes actually read are decoded, so a short read adds no trailing zero
            // characters.
            return new String(buffer, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * "RAM KUMAR" becomes "Ram Kumar".
     */
    public static String convertToCamelCase(String text) {
        // null and "" are returned as given.
        if (text == null || text.isEmpty())
            return text;
        StringBuilder builder = new StringBuilder();
        // Starts true, so the first non-space character is upper-cased; whitespace is copied as
        // is, so "  mIxED\tcase" becomes "  Mixed\tCase".
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            if (Character.isWhitespace(c)) {
                wordStart = true;
                builder.append(c);
            } else if (wordStart) {
                builder.append(Character.toUpperCase(c));
                wordStart = false;
            } else {
                builder.append(Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }

    /**
     * Fills the drawer list with the app's screens. A tap closes the drawer and opens the screen;
     * Home is the officer dashboard, or the citizen dashboard for a citizen login.
     */
    public static void populateNavigationDrawer(final Activity activity, final DrawerLayout drawerLayout, ListView listView,
                                                ActionBarDrawerToggle actionBarDrawerToggle, Context context) {
        // The title order must match the case numbers below; position 10 reaches the default
        // branch.
        String[] titles = {"Home", "Location", "Gram Samvaad", "Offline Sync", "State Scheme", "Feedback",
                "Citizen Recommendations", "Citizen Feedback Rating", "Reports", "Calendar", "PMAY-G Beneficiaries"};
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer is closed before the new screen starts, so it is not left open on
                // return.
                drawerLayout.closeDrawers();
                Intent intent;
                switch (position) {
                    case 0:
                        // getLogintype never returns null (its default is ""), so equals is called
                        // on a real string here.
                        if (AreaOfficer.getPreferenceManager().getLogintype().equals("Citizen Login"))
                            intent = new Intent(activity, DashboardActivity_LocationActivity.class);
                        else
                            intent = new Intent(activity, DashboardActivity.class);
                        break;
                    case 1:
                        intent = new Intent(activity, LocationActivity.class);
                        break;
                    case 2:
                        intent = new Intent(activity, Gramsamvaad.class);
                        break;
                    case 3:
                        intent = new Intent(activity, OfflineSyncActivity.class);
                        break;
                    case 4:
                        intent = new Intent(activity, StateScheme.class);
                        intent.putExtra("visit_id", AreaOfficer.getPreferenceManager().getVisitId());
                        break;
                    case 5:
                        intent = new Intent(activity, Feedback_Areaofficer.class);
                        break;
                    case 6:
                        intent = new Intent(activity, Citizen_based_Recommend.class);
                        break;
                    case 7:
                        intent = new Intent(activity, Feedback_rate_Citizen_OfficerPage.class);
                        break;
                    case 8:
                        intent = new Intent(activity, WebViewActivity.class);
                        break;
                    case 9:
                        intent = new Intent(activity, CalenderActivity.class);
                        break;
                    default:
                        intent = new Intent(activity, Pmayg_Benificary.class);
                        break;
                }
                // The calling activity is not finished, so it stays on the back stack beneath the
                // new screen.
                activity.startActivity(intent);
            }
        });
    }
}
