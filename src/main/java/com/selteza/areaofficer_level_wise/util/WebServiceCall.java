/*
 * Builds one OkHttp request at a time and sends it, passing the outcome to a three-way callback.
 * getWebServiceCallInstance must come first: it stores the URL, after CommonMethods.backendUrl,
 * and a CryptLib in static fields. A builder method (get, getCluster, post, postJsonBody or
 * post(Context)) then sets requestBuilder, and execute, executeAsync or executeAsyncPostBody sends
 * it. Because the URL is static and replaced on every getWebServiceCallInstance call, each request
 * must be built before the next instance is requested. execute and executeAsync decrypt the reply;
 * executeAsyncPostBody reads it as plain JSON.
 */
package com.selteza.areaofficer_level_wise.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.selteza.areaofficer_level_wise.AreaOfficer;

import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.crypto.NoSuchPaddingException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class WebServiceCall {

    /**
     * Most recent instance; every builder method returns this field rather than this, which is the
     * same object in a chain started by getWebServiceCallInstance.
     */
    private static WebServiceCall apiHelperInstance;
    /**
     * Shared by all instances; if construction fails it stays as it was, and post(JSONObject,
     * Context) and the decrypting execute methods then fail inside their catch blocks.
     */
    private static CryptLib cryptLib;
    /**
     * A finished Request, not a builder; the execute methods send whatever it holds when they run.
     */
    private Request requestBuilder;
    private static String mainUrlString;

    String imei = "";

    public static WebServiceCall getWebServiceCallInstance(String urlString) {

        // A new instance each call, so an earlier instance keeps its own requestBuilder while
        // losing its URL.
        apiHelperInstance = new WebServiceCall();

        try {
            cryptLib = new CryptLib();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        // The rewrite happens once, here, so a later change to the server property does not affect
        // this stored URL.
        mainUrlString = CommonMethods.backendUrl(urlString);
        return apiHelperInstance;
    }

    public WebServiceCall get(String scheme_Code) {

        try {
            MediaType mediaType = MediaType.parse("text/plain");
            RequestBody body = RequestBody.create(mediaType, "");

            // "GAY" and "MMGAY" build identical requests carrying the saved state code ("" if
            // never saved) and the scheme code; any other code sends only autoken. A null code
            // throws inside the try, leaving requestBuilder unchanged.
            if (scheme_Code.equals("GAY")) {

                this.requestBuilder = new Request.Builder()
                        .url(mainUrlString)
                        .addHeader("autoken", CommonMethods.key)
                        .addHeader("stcode", AreaOfficer.getPreferenceManager().getStateCode())
                        .addHeader("sccode", scheme_Code)
                        .build();

            } else if (scheme_Code.equals("MMGAY")) {

                this.requestBuilder = new Request.Builder()
                        .url(mainUrlString)
                        .addHeader("autoken", CommonMethods.key)
                        .addHeader("stcode", AreaOfficer.getPreferenceManager().getStateCode())
                        .addHeader("sccode", scheme_Code)
                        .build();

            } else {
                // No method is set, so OkHttp sends a GET.
                this.requestBuilder = new Request.Builder()
                        .url(mainUrlString)
                        .addHeader("autoken", CommonMethods.key)
                        .build();

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return apiHelperInstance;
    }

    public WebServiceCall getCluster() {

        try {

            // The only builder here that adds no autoken header.
            this.requestBuilder = new Request.Builder()
                    .url(mainUrlString)
                    .get()
                    .build();


        } catch (Exception e) {
            e.printStackTrace();
        }

        return apiHelperInstance;
    }

    public WebServiceCall post(JSONObject jsonObject, Context context) {

        try {

            // The JSON text is encrypted with the shared key and IV, then wrapped as {"request":
            // "<Base64>"}.
            String encrypted_Get_Data = cryptLib.encrypt(jsonObject.toString(), CommonMethods.key, CommonMethods.iv); // encrypt

            MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

            JSONObject jsonObject_new = new JSONObject();
            jsonObject_new.put("request", encrypted_Get_Data);

            RequestBody requestBody = RequestBody.create(MEDIA_TYPE, jsonObject_new.toString());

            this.requestBuilder = new Request.Builder()
                    .url(mainUrlString)
                    .post(requestBody)
                    .addHeader("autoken", CommonMethods.key)
                    .addHeader("Content-Type", "application/json")
                    .build();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return apiHelperInstance;
    }

    public WebServiceCall postJsonBody(JSONObject jsonObject, Context applicationContext) {

        // Unlike post(JSONObject, Context), the JSON is sent as it is, with no encryption or
        // wrapping, and nothing here catches an exception.
        MediaType JSON = MediaType.parse("application/json");

        RequestBody body = RequestBody.create(JSON, jsonObject.toString());

        this.requestBuilder =
                new Request.Builder()
                        .url(mainUrlString)
                        .method("POST", body)
                        .addHeader("autoken", CommonMethods.key)
                        .build();
        return apiHelperInstance;

    }

    public void executeAsyncPostBody(final WebServiceCallBackHandler callback, final String serviceName) {
        // AsyncTask runs doInBackground on a worker thread and onPostExecute on the main thread,
        // so the callback always runs on the main thread.
        new AsyncTask<Void, Void, Void>() {
            String response = null, responseStatus = null;
            Exception exception = null;

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // A new client with OkHttp's default 10-second timeouts; string() reads the
                    // whole body and closes it.
                    response = new OkHttpClient().newBuilder().build().newCall(requestBuilder).execute().body().string();

                    JSONObject jsonObject = new JSONObject(response);
                    // The reply must be JSON with a status field; getString turns a JSON boolean
                    // into text, so {"status":true} yields "true".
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

                // "true" leads to success with the raw body and "false" to a status failure; any
                // exception, or a status that is neither value (e.g. "0"), goes to
                // onServiceCallFailed, whose exception is null in the latter case.
                if (response != null && responseStatus.equals("true"))
                    callback.onServiceCallSucceed(serviceName, response);
                else if (response != null && responseStatus.equals("false"))
                    callback.onServiceStatusFailed(serviceName, response);
                else
                    callback.onServiceCallFailed(serviceName, exception);

            }
        }.execute();
    }


    public WebServiceCall post(Context context) {

        try {
            final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String accessToken = AreaOfficer.getPreferenceManager().getAccessToken();
            // the device identifier is looked up but not sent with the request
            String deviceId = null;
            // before Android 10 the IMEI may be refused (no phone-state permission):
            // the request below is still built
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    deviceId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                } else {
                    if (telephonyManager.getImei() != null) {
                        deviceId = telephonyManager.getImei();
                    } else if (telephonyManager.getMeid() != null) {
                        deviceId = telephonyManager.getMeid();
                    }
                }
                if (deviceId != null && !deviceId.isEmpty()) {
                    deviceId.equals("null");
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    deviceId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                } else {
                    if (telephonyManager.getImei() != null) {
                        deviceId = telephonyManager.getImei();
                    } else if (telephonyManager.getMeid() != null) {
                        deviceId = telephonyManager.getMeid();
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }

            // Whatever the lookups above find, the request is a plain GET carrying only the
            // autoken header.
            this.requestBuilder = new Request.Builder()
                    .url(mainUrlString)
                    .addHeader("autoken", CommonMethods.key)
                    .build();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiHelperInstance;
    }

    /**
     * Runs on the calling thread and blocks until the reply arrives, so it cannot be used on
     * Android's main thread. Success passes the decrypted text without checking status. Any
     * exception, including one thrown by the success callback, goes to onServiceCallFailed.
     */
    public void execute(final WebServiceCallBackHandler callback, String serviceName) {
        try {
            Response response = new OkHttpClient().newCall(requestBuilder).execute();

            String response_String = response.body().string();

            if (callback != null) callback.onServiceCallSucceed(serviceName, cryptLib.decrypt(response_String, CommonMethods.key, CommonMethods.iv));

        } catch (Exception e) {
            if (callback != null) callback.onServiceCallFailed(serviceName, e);
            e.printStackTrace();
        }
    }

    public void executeAsync(final WebServiceCallBackHandler callback, final String serviceName) {
        new AsyncTask<Void, Void, Void>() {

            String response = null, responseStatus = null;
            Exception exception = null;

            @Override
            protected Void doInBackground(Void... voids) {
                try {

                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Longer than OkHttp's 10-second defaults: two minutes for each read and
                    // write, ten minutes to connect.
                    builder.readTimeout(120, TimeUnit.SECONDS);
                    builder.writeTimeout(120, TimeUnit.SECONDS);
                    builder.connectTimeout(600, TimeUnit.SECONDS).build();
                    OkHttpClient client = builder.build();
                    Response response_server = client.newCall(requestBuilder).execute();
                    response = response_server.body().string();
                    // The body is Base64 cipher text; the decrypted JSON replaces it, so callbacks
                    // receive plain text, and a failed decryption lands in the catch.
                    String decryptedResponse_Json = cryptLib.decrypt(response, CommonMethods.key, CommonMethods.iv);

                    response = decryptedResponse_Json;

                    JSONObject jsonObject = new JSONObject(decryptedResponse_Json);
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

                // The same three-way dispatch as executeAsyncPostBody, applied to the decrypted
                // text.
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
     * executeAsync and executeAsyncPostBody call exactly one of these per request, on the main
     * thread.
     */
    public interface WebServiceCallBackHandler {
        /**
         * The text is decrypted for execute and executeAsync, and raw for executeAsyncPostBody.
         */
        void onServiceCallSucceed(String serviceName, String responseString);

        /**
         * e is null when the reply parsed but its status was neither "true" nor "false".
         */
        void onServiceCallFailed(String serviceName, Exception e);

        /**
         * The server replied with status "false"; the full reply text is passed on.
         */
        void onServiceStatusFailed(String serviceName, String responseString);
    }
}
