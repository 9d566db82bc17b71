/*
 * Builds HTTP requests to the backend with OkHttp and sends them, encrypting JSON payloads and
 * decrypting replies through CryptLib. A caller gets an instance from getWebServiceCallInstance,
 * which resets the shared static CryptLib and URL. It then calls get, one of the post overloads or
 * postVideo to store a Request, and finally execute or executeAsync to send it. Results come back
 * through WebServiceCallBackHandler, and executeAsync also sorts decrypted replies by their JSON
 * status field. Because the URL and cipher helper are static, a later getWebServiceCallInstance
 * call changes them for any instance that builds its request afterwards.
 */
package com.selteza.areaofficer_level_wise.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.selteza.areaofficer_level_wise.AreaOfficer;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.crypto.NoSuchPaddingException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Every builder method returns apiHelperInstance, the instance most recently made by
 * getWebServiceCallInstance, not this. Chaining therefore reaches the request just built only if
 * no other instance is created between the two calls.
 */
public class WebServiceCall_GramSamvaad {

    private static WebServiceCall_GramSamvaad apiHelperInstance;
    private static CryptLib cryptLib;
    /**
     * Holds the request prepared by a builder method for execute or executeAsync to send. It stays
     * null on a fresh instance until a builder method completes without throwing.
     */
    private Request requestBuilder;
    private static String mainUrlString;



    /**
     * Creates a new instance on every call, replacing the static one. It also rebuilds the static
     * CryptLib and stores the URL that CommonMethods.backendUrl returns for urlString.
     */
    public static WebServiceCall_GramSamvaad getWebServiceCallInstance(String urlString){
        apiHelperInstance = new WebServiceCall_GramSamvaad();

        try {
            // If CryptLib construction throws, the exception is only printed and cryptLib keeps
            // its earlier value, which is null on the first call.
            cryptLib = new CryptLib();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        mainUrlString = CommonMethods.backendUrl(urlString);
        return apiHelperInstance;
    }

    /**
     * Stores a plain GET to the current URL, with no body and none of the custom headers the post
     * methods add.
     */
    public WebServiceCall_GramSamvaad get() {

        this.requestBuilder = new Request.Builder()
                .url(mainUrlString)
                .build();

        return apiHelperInstance;
    }
    /**
     * Encrypts the JSON object and stores it as a form POST carrying the app's fixed headers. Any
     * exception is printed and leaves requestBuilder as it was, so execute then sends the older
     * request or fails.
     */
    public WebServiceCall_GramSamvaad post(JSONObject jsonObject, Context context) {

        try {
            // The JSON text is encrypted with fixed key and IV strings, and the same strings are
            // passed to decrypt in execute and executeAsync.
            String encrypted_Get_Data = cryptLib.encrypt(jsonObject.toString(), "8080808080808080", "8080808080808080"); // encrypt

            // The server receives the ciphertext as the single form field named "request".
            FormBody formBody = new FormBody.Builder()
                    .add("request", encrypted_Get_Data)
                    .build();

            // If getAccessToken returns null, the equals check below throws and the outer catch
            // skips building the request.
            String accessToken = AreaOfficer.getPreferenceManager().getAccessToken();
            // the device identifier is looked up but not sent with the request
            final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId=null;
            // From Android Q on, only ANDROID_ID is read. Older versions try
            // TelephonyManager.getDeviceId first and fall back to ANDROID_ID when it returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deviceId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager telephonyManager_deviceid = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    if (telephonyManager_deviceid.getDeviceId() != null) {
                        deviceId = telephonyManager_deviceid.getDeviceId();
                    } else {
                        deviceId = Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    }

                } catch (Exception e) {

                    // getDeviceId can throw, for example a SecurityException without phone-state
                    // permission, so this catch also falls back to ANDROID_ID.
                    deviceId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
            }
            if (deviceId != null && !deviceId.isEmpty()) {
                deviceId.equals("null");
            }
            // Repeats the lookup and additionally replaces an empty value or the literal text
            // "null" with ANDROID_ID.
            try {
                TelephonyManager telephonyManager_check = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                     deviceId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                } else {
                    TelephonyManager telephonyManager_deviceid = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager_deviceid.getDeviceId() != null) {
                        deviceId = telephonyManager_deviceid.getDeviceId();
                    } else {
                        deviceId = Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    }
                }
                if (deviceId == null || deviceId.isEmpty() || deviceId.equals("null")) {
                     deviceId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
            } catch (Exception e) {
                // A failure here is only logged, so the request is still built.
                Log.d("rgjhkhbj",""+e);
            }
            if(accessToken.equals("")) {

                // The header values are fixed literals sent unchanged, including the app version
                // "1.8".
                this.requestBuilder = new Request.Builder()
                        .url(mainUrlString)
                        .post(formBody)
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Device-Type", "android")
                        .addHeader("Application-Version", "1.8")
                        .addHeader("Authorization-Key", "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890")
                        .build();
            }
            else
                {

                this.requestBuilder = new Request.Builder()
                        .url(mainUrlString)
                        .post(formBody)
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Device-Type", "android")
                        .addHeader("Application-Version", "1.8")
                        .addHeader("Authorization-Key", "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890")
                        .build();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return apiHelperInstance;
    }
    /**
     * Uploads the file at the path in Video as multipart form data, together with the state short
     * code. The context argument is not read.
     */
    public WebServiceCall_GramSamvaad postVideo(String Video, String ShortCode, Context context) {
        try {
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", Video,
                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                    new File(Video)))
                    .addFormDataPart("StateShort_Name",ShortCode)
                    .build();



            // Unlike post, no custom headers are attached to the upload request.
            this.requestBuilder = new Request.Builder()
                    .url(mainUrlString)
                    .method("POST",requestBody)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiHelperInstance;
    }

    /**
     * Builds a request with the fixed headers but no body. OkHttp therefore sends it as a GET even
     * though the method is named post.
     */
    public WebServiceCall_GramSamvaad post(Context context) {

        try {


            final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String accessToken = AreaOfficer.getPreferenceManager().getAccessToken();
            // the device identifier is looked up but not sent with the request
            String deviceId=null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deviceId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager telephonyManager_deviceid = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    if (telephonyManager_deviceid.getDeviceId() != null) {
                        deviceId = telephonyManager_deviceid.getDeviceId();
                    } else {
                        deviceId = Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    }

                } catch (Exception e) {

                    deviceId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
            }
            if (deviceId != null && !deviceId.isEmpty()) {
                deviceId.equals("null");
            }

            try {
                TelephonyManager telephonyManager_check = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    deviceId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                } else {
                    TelephonyManager telephonyManager_deviceid = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager_deviceid.getDeviceId() != null) {
                        deviceId = telephonyManager_deviceid.getDeviceId();
                    } else {
                        deviceId = Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    }
                }
                if (deviceId == null || deviceId.isEmpty() || deviceId.equals("null")) {
                    deviceId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
            } catch (Exception e) {
                Log.d("rgjhkhbj",""+e);
            }

            // The access token and device identifier found above are not used when this request is
            // built.
            this.requestBuilder = new Request.Builder()
                    .url(mainUrlString)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Device-Type", "android")
                    .addHeader("Application-Version", "1.8")
                    .addHeader("Authorization-Key", "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890")
                    .build();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiHelperInstance;
    }

    /**
     * Sends the stored request on the calling thread, which blocks until the reply arrives. The
     * call must therefore not run on Android's main thread.
     */
    public void execute(final WebServiceCallBackHandler callback, String serviceName){
        try{
            Response response = new OkHttpClient().newCall(requestBuilder).execute();

            String response_String = response.body().string();

            // The decrypted body is passed on without checking its status field. Failures in the
            // network call, body read or decryption are all reported through onServiceCallFailed.
            if(callback != null) callback.onServiceCallSucceed(serviceName, cryptLib.decrypt(response_String, "8080808080808080", "8080808080808080"));

        } catch (Exception e){
            if(callback != null) callback.onServiceCallFailed(serviceName, e);
            e.printStackTrace();
        }
    }

    /**
     * Runs the stored request on an AsyncTask and reports on the main thread in onPostExecute.
     * Unlike execute, callback is dereferenced without a null check, so it must not be null.
     */
    public void executeAsync(final WebServiceCallBackHandler callback, final String serviceName) {
        new AsyncTask<Void, Void, Void>() {

            String response = null, responseStatus = null;
            Exception exception = null;

            @Override
            protected Void doInBackground(Void... voids) {
                try {

                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    MediaType JSON = MediaType.parse("application/json");
                    // Reads and writes may take up to 120 seconds each, and connecting up to 600
                    // seconds.
                    builder.readTimeout(120, TimeUnit.SECONDS);
                    builder.writeTimeout(120, TimeUnit.SECONDS);
                    builder.connectTimeout(600, TimeUnit.SECONDS).build();
                    OkHttpClient client = builder.build();
                    Response response_server = client.newCall(requestBuilder).execute();
                    response = response_server.body().string();

                    // The reply must be ciphertext made with the same fixed key and IV, or decrypt
                    // throws and the catch reports a failure.
                    String decryptedResponse_Json = cryptLib.decrypt(response, "8080808080808080", "8080808080808080");

                    response = decryptedResponse_Json;

                    JSONObject jsonObject = new JSONObject(decryptedResponse_Json);
                    // getString throws when "status" is missing. The catch then sets response to
                    // null, so a non-null response always comes with a non-null responseStatus.
                    responseStatus = jsonObject.getString("status");

                } catch (Exception e) {
                    response = null;
                    exception = e;
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // A status of "true" goes to onServiceCallSucceed and "false" to
                // onServiceStatusFailed, both with the decrypted JSON. Any other status, or an
                // exception, goes to onServiceCallFailed, and for an unknown status the exception
                // argument is null.
                if (response != null && responseStatus.equals("true"))
                    callback.onServiceCallSucceed(serviceName, response);
                else if (response != null && responseStatus.equals("false"))
                    callback.onServiceStatusFailed(serviceName, response);
                else
                    callback.onServiceCallFailed(serviceName, exception);
            }
        }.execute();
    }

    /**
     * Callers implement this interface to receive results. serviceName is whatever tag they passed
     * to execute or executeAsync, which lets one handler tell several calls apart.
     */
    public interface WebServiceCallBackHandler {
        void onServiceCallSucceed(String serviceName, String responseString);
        void onServiceCallFailed(String serviceName, Exception e);
        void onServiceStatusFailed(String serviceName, String responseString);
    }
}
