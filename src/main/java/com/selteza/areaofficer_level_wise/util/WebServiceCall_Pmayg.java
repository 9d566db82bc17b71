/*
 * Sends encrypted, form-encoded requests to a backend address and reports the decrypted reply
 * through the nested callback interface. The factory creates a new instance and a new CryptLib,
 * and stores both, along with the resolved address, in static fields. Every builder method returns
 * the most recently created instance rather than this, and it stores the request on the instance
 * it was called on. post adds device, version and key headers, with the device id resolved through
 * ANDROID_ID and TelephonyManager. post2 sends the same body with no extra headers. execute and
 * executeAsync decrypt with the same literal key pair used to encrypt.
 */
package com.selteza.areaofficer_level_wise.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.selteza.areaofficer_level_wise.AreaOfficer;

import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.crypto.NoSuchPaddingException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public class WebServiceCall_Pmayg {

    private Request requestBuilder;
    /**
     * Unlike WebServiceCall_New, the address is static. Creating a new instance changes the
     * address that every existing instance uses the next time it builds a request.
     */
    private static String mainUrlString;
    private static WebServiceCall_Pmayg apiHelperInstance;
    private static CryptLib cryptLib;

    public static WebServiceCall_Pmayg getWebServiceCallInstance(String urlString) {
        apiHelperInstance = new WebServiceCall_Pmayg();

        try {
            cryptLib = new CryptLib();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        mainUrlString = CommonMethods.backendUrl(urlString);
        return apiHelperInstance;
    }

    public WebServiceCall_Pmayg get() {

        requestBuilder = new Request.Builder()
                .url(mainUrlString)
                .build();

        // Returns the latest instance, which is this one only if the factory has not been called
        // since. A chained execute may therefore send a different instance's request.
        return apiHelperInstance;
    }

    public WebServiceCall_Pmayg post(JSONObject postDataJsonObject, Context context) {
        try {
            // Key and IV are passed the same literal, so the same pair must be used in execute and
            // executeAsync to read replies.
            String encryptedRequest  = cryptLib.encrypt(postDataJsonObject.toString(), "YOUR_16_CHAR_KEY", "YOUR_16_CHAR_KEY");


            // The ciphertext is sent as a form field named request, not as JSON.
            FormBody body = new FormBody.Builder()
                    .add("request", encryptedRequest)
                    .build();

            String deviceId = null;

            String accessToken = AreaOfficer.getPreferenceManager().getAccessToken();

            TelephonyManager telephonyManager = null;

            // On Android 10 and later the id is ANDROID_ID. Earlier versions use getDeviceId,
            // falling back to ANDROID_ID when it returns null or throws, for example for lack of
            // permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deviceId = (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            } else {
                telephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);

                try {
                    if (telephonyManager.getDeviceId() != null) {
                        deviceId = (telephonyManager.getDeviceId());
                    } else  {
                        deviceId = (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                    }
                }catch (Exception e){
                    deviceId = (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                }
            }

            // Look the device id up again; on failure the value found above is kept
            try {

                TelephonyManager tele = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    deviceId = (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                } else {
                    if (tele.getDeviceId() != null) {
                        deviceId = (tele.getDeviceId());
                    } else {
                        deviceId = (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                    }
                }
                // Besides null and empty, the literal text "null" also falls back. A stored id of
                // "null" therefore becomes ANDROID_ID.
                if (deviceId == null || deviceId.isEmpty() || deviceId.equals("null")) {
                    deviceId = (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                }

            }
            catch (Exception e){
                // Any failure in this second lookup is only logged, and deviceId keeps the value
                // from the first pass.
                Log.d("rgjhkhbj",""+e);
            }
            // Both branches build identical requests, so the token's value changes nothing. A null
            // token throws here, and the outer catch leaves requestBuilder as it was.
            if (accessToken.equals("")) {


                requestBuilder = new Request.Builder()
                        .url(mainUrlString)
                        .post(body)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("deviceType", "android")
                        .addHeader("version", "3.7.30")
                        .addHeader("authorizationKey", "YOUR_AUTHORIZATION_KEY")
                        .addHeader("Authorization", "YOUR_AUTHORIZATION_TOKEN")
                        .addHeader("imei", deviceId)
                        .addHeader("ipAddress","")
                        .build();
            } else {
                requestBuilder = new Request.Builder()
                        .url(mainUrlString)
                        .post(body)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("deviceType", "android")
                        .addHeader("version", "3.7.30")
                        .addHeader("authorizationKey", "YOUR_AUTHORIZATION_KEY")
                        .addHeader("Authorization", "YOUR_AUTHORIZATION_TOKEN")
                        .addHeader("imei", deviceId)
                        .addHeader("ipAddress","")
                        .build();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return apiHelperInstance;
    }

    /**
     * Encrypts and wraps the payload exactly as post does, but sends no headers at all.
     */
    public WebServiceCall_Pmayg post2(JSONObject postDataJsonObject, Context context) {
        try {
            String encryptedRequest  = cryptLib.encrypt(postDataJsonObject.toString(), "YOUR_16_CHAR_KEY", "YOUR_16_CHAR_KEY");
            FormBody body = new FormBody.Builder()
                    .add("request", encryptedRequest)
                    .build();

            requestBuilder = new Request.Builder()
                    .url(mainUrlString)
                    .post(body)
                    .build();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return apiHelperInstance;
    }

    /**
     * Runs synchronously on the calling thread. The reply is decrypted and delivered only when
     * callbacks is non-null, and any failure, including decryption, goes to onServiceCallFailed.
     */
    public void execute(WebServiceCallBackHandler callbacks, String serviceName) {
        try {
            OkHttpClient client = new OkHttpClient();
            String responseString = client.newCall(requestBuilder).execute().body().string();
            if (callbacks != null) {

                String decryptedString  = cryptLib.decrypt(responseString, "YOUR_16_CHAR_KEY", "YOUR_16_CHAR_KEY");
                callbacks.onServiceCallSucceed(serviceName, decryptedString);
            }
        } catch (Exception e) {
            if (callbacks != null) {
                callbacks.onServiceCallFailed(serviceName, e);
            }
            e.printStackTrace();
        }
    }

    /**
     * Performs the request, decryption and JSON parse in the background, then reports on the main
     * thread in onPostExecute.
     */
    public void executeAsync(final WebServiceCallBackHandler callBacks, final String serviceName) {
        new AsyncTask<Void, Void, Void>() {
            String response = null;
            Exception exception = null;
            String responseStatus = null;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.readTimeout(120, TimeUnit.SECONDS);
                    builder.writeTimeout(120, TimeUnit.SECONDS);
                    // These timeouts allow 120 seconds each for reads and writes and 600 seconds
                    // to connect.
                    builder.connectTimeout(600, TimeUnit.SECONDS);

                    OkHttpClient client = builder.build();
                    String responseString = client.newCall(requestBuilder).execute().body().string();
                    String decryptedString   = cryptLib.decrypt(responseString, "YOUR_16_CHAR_KEY", "YOUR_16_CHAR_KEY");
                    this.response = decryptedString;
                    JSONObject json = new JSONObject(decryptedString);
                    // If the decrypted text is not JSON or lacks "status", the exception is kept
                    // and response is cleared, so the call is reported as failed.
                    this.responseStatus = json.getString("status");

                } catch (Exception e) {
                    this.response = null;
                    this.exception = e;
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // A status of "true" or "false" picks the success or status-failure callback, each
                // given the whole decrypted reply. Any other status value lands in
                // onServiceCallFailed with a null exception.
                if(this.response!=null && this.responseStatus.equals("true")) {
                    callBacks.onServiceCallSucceed(serviceName, this.response);
                } else if (this.response != null && this.responseStatus.equals("false")) {
                    callBacks.onServiceStatusFailed(serviceName, this.response);
                } else {
                    callBacks.onServiceCallFailed(serviceName, this.exception);
                }
            }
        }.execute();
    }

    /**
     * This is a separate type from WebServiceCall_New's interface of the same shape, so a handler
     * must implement this one to be passed here.
     */
    public interface WebServiceCallBackHandler {
        void onServiceCallSucceed(String serviceName, String response);

        void onServiceCallFailed(String serviceName, Exception exception);

        void onServiceStatusFailed(String serviceName, String errorMessage);
    }
}
