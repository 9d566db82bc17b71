/*
 * Builds one OkHttp request against a backend address and sends it, reporting the result through
 * the nested three-method callback interface. The static factory makes a fresh instance, stores it
 * and a new CryptLib in static fields, and resolves the address through CommonMethods.backendUrl.
 * One of get, post or postJsonBody must then store a Request in the instance, and one of the
 * execute methods sends whichever Request was stored last. post(JSONObject, ...) encrypts the JSON
 * with CommonMethods.key and iv. execute and executeAsync decrypt the reply with the same pair,
 * while executeAsyncPostBody reads the reply as plain JSON.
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

import org.json.JSONObject;

public class WebServiceCall_New {

    /**
     * Holds the Request built by the latest builder call; it is null until get, post or
     * postJsonBody succeeds, and every execute method sends it as it stands.
     */
    private Request requestBuilder;
    private String mainUrlString;
    /**
     * These static fields are replaced on every factory call. Because cryptLib is shared, a later
     * factory call also changes the cipher object used by instances created earlier.
     */
    private static WebServiceCall_New apiHelperInstance;
    private static CryptLib cryptLib;
    String imei = "";

    public static WebServiceCall_New getWebServiceCallInstance(String urlString) {
        // No instance is reused: each call returns a new object whose only state is the address
        // set below.
        apiHelperInstance = new WebServiceCall_New();

        try {
            // If this constructor throws, the error is only printed and cryptLib keeps its
            // previous value, which is null on the first call. Encrypting or decrypting then
            // throws inside the callers' try blocks.
            cryptLib = new CryptLib();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        apiHelperInstance.mainUrlString = CommonMethods.backendUrl(urlString);
        return apiHelperInstance;
    }

    public WebServiceCall_New get() {

        // A plain GET with no headers or body; execute and executeAsync still decrypt its reply.
        requestBuilder = new Request.Builder()
                .url(mainUrlString)
                .build();

        return this;
    }

    public WebServiceCall_New post(JSONObject postDataJsonObject, Context context, String schemeCode) {
        try {
            // The whole JSON text is encrypted as one string, so the server receives none of its
            // fields in clear.
            String encryptedRequest = cryptLib.encrypt(postDataJsonObject.toString(), CommonMethods.key, CommonMethods.iv);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            JSONObject json = new JSONObject();
            // The body sent is a one-field object, {"request": "<ciphertext>"}.
            json.put("request", encryptedRequest);


            String deviceId = null;
            TelephonyManager telephonyManager = null;
            try {
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // The token is read, but the result is discarded and sent with no header.
                AreaOfficer.getPreferenceManager().getAccessToken();

                // The device id is looked up but not sent with the request
                // before Android 10 the IMEI may be refused (no phone-state permission):
                // the request below is still built
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        deviceId = (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                    } else {
                        if (telephonyManager.getImei() != null) {
                            deviceId = (telephonyManager.getImei());
                        } else if (telephonyManager.getMeid() != null) {
                            deviceId = (telephonyManager.getMeid());
                        }
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        deviceId = (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                    } else {
                        if (telephonyManager.getImei() != null) {
                            deviceId = (telephonyManager.getImei());
                        } else if (telephonyManager.getMeid() != null) {
                            deviceId = (telephonyManager.getMeid());
                        }
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }

                // The scheme code picks the header set. "GAY" adds stcode from preferences,
                // "MMGAY" adds stcode plus sccode set to the scheme code itself, and any other
                // value gets neither. A null schemeCode throws here, so no new request is stored.
                if(schemeCode.equals("GAY")){
                    RequestBody body = RequestBody.create(JSON, json.toString());
                    requestBuilder = new Request.Builder()
                            .url(mainUrlString)
                            .post(body)
                            .addHeader("autoken", CommonMethods.key)
                            .addHeader("stcode", AreaOfficer.getPreferenceManager().getStateCode())
                            .addHeader("devicetype", "ANDROID")
                            .addHeader("version", CommonMethods.getApplicationVersionName(context))
                            .addHeader("Content-Type", "application/json")
                            .build();
                }else if(schemeCode.equals("MMGAY")){
                    RequestBody body = RequestBody.create(JSON, json.toString());
                    requestBuilder = new Request.Builder()
                            .url(mainUrlString)
                            .post(body)
                            .addHeader("autoken", CommonMethods.key)
                            .addHeader("stcode", AreaOfficer.getPreferenceManager().getStateCode())
                            .addHeader("sccode", schemeCode)
                            .addHeader("devicetype", "ANDROID")
                            .addHeader("version", CommonMethods.getApplicationVersionName(context))
                            .addHeader("Content-Type", "application/json")
                            .build();
                }else {
                    RequestBody body = RequestBody.create(JSON, json.toString());
                    requestBuilder = new Request.Builder()
                            .url(mainUrlString)
                            .post(body)
                            .addHeader("autoken", CommonMethods.key)
                            .addHeader("devicetype", "ANDROID")
                            .addHeader("version", CommonMethods.getApplicationVersionName(context))
                            .addHeader("Content-Type", "application/json")
                            .build();
                }
            } catch (Exception e) {
                // This rethrow is caught by the outer catch, which only prints it. The caller
                // still gets this instance back, with requestBuilder unchanged from any earlier
                // call.
                throw new RuntimeException(e);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public WebServiceCall_New postJsonBody(JSONObject postDataJsonObject) {
        // Sends the caller's JSON as it is, with no encryption and no autoken header, so it pairs
        // with executeAsyncPostBody, which expects a plain reply.
        final MediaType JSON = MediaType.parse("application/json");

        RequestBody body = RequestBody.create(JSON, postDataJsonObject.toString());

        requestBuilder = new Request.Builder()
                .url(mainUrlString)
                .method("POST", body)
                .addHeader("Content-Type", "application/json")
                .build();

        return this;
    }

    /**
     * Runs the stored request on an AsyncTask, then reports on the main thread. It does not
     * decrypt the reply, unlike executeAsync.
     */
    public void executeAsyncPostBody(final WebServiceCallBackHandler callBacks, final String serviceName) {
        new AsyncTask<Void, Void, Void>() {
            String response = null;
            Exception exception = null;
            String responseStatus = null;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // This client uses OkHttp's default timeouts, not the longer ones in
                    // executeAsync.
                    OkHttpClient client = new OkHttpClient().newBuilder().build();
                    String responseString = client.newCall(requestBuilder).execute().body().string();

                    this.response = responseString;
                    JSONObject json = new JSONObject(responseString);
                    // If the reply is not JSON or has no "status", an exception is thrown,
                    // response is cleared, and the outcome becomes onServiceCallFailed with that
                    // exception.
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
                // The outcome is chosen by the status text. {"status":"true"} goes to
                // onServiceCallSucceed and {"status":"false"} to onServiceStatusFailed, each with
                // the full raw reply. Any other value, for example "1", reaches the last branch
                // with a null exception.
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
     * Despite its name, this builds a GET request, since no body is attached. Its only header is
     * autoken.
     */
    public WebServiceCall_New post(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
            AreaOfficer.getPreferenceManager().getAccessToken();


            String deviceId = null;

            // The device id is looked up but not sent with the request
            // before Android 10 the IMEI may be refused (no phone-state permission):
            // the request below is still built
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    deviceId = (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                } else {
                    if (telephonyManager.getImei() != null) {
                        deviceId = (telephonyManager.getImei());
                    } else if (telephonyManager.getMeid() != null) {
                        deviceId = (telephonyManager.getMeid());
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    deviceId = (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                } else {
                    if (telephonyManager.getImei() != null) {
                        deviceId = (telephonyManager.getImei());
                    } else if (telephonyManager.getMeid() != null) {
                        deviceId = (telephonyManager.getMeid());
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            requestBuilder = new Request.Builder()
                    .url(mainUrlString)
                    .addHeader("autoken", CommonMethods.key)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Runs the call synchronously, blocking the calling thread until the reply is read. The reply
     * is decrypted only when callbacks is non-null; otherwise it is read and dropped.
     */
    public void execute(WebServiceCallBackHandler callbacks, String serviceName) {
        try {
            OkHttpClient client = new OkHttpClient();
            String responseString = client.newCall(requestBuilder).execute().body().string();
            if (callbacks != null) {

                // A reply that cannot be decrypted throws here and is reported through
                // onServiceCallFailed instead of onServiceCallSucceed.
                String decryptedString = cryptLib.decrypt(responseString, CommonMethods.key, CommonMethods.iv);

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
     * Sends the stored request off the main thread, decrypts the reply, and then sorts it by
     * status as executeAsyncPostBody does.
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
                    // A slow server gets 120 seconds each for reading and writing, and up to 600
                    // seconds to connect, before the call fails.
                    builder.readTimeout(120, TimeUnit.SECONDS);
                    builder.writeTimeout(120, TimeUnit.SECONDS);
                    builder.connectTimeout(600, TimeUnit.SECONDS);

                    OkHttpClient client = builder.build();
                    String responseString = client.newCall(requestBuilder).execute().body().string();
                    String decryptedString = cryptLib.decrypt(responseString, CommonMethods.key, CommonMethods.iv);
                    this.response = decryptedString;
                    // The status is read from the decrypted text, so a failed decryption or a
                    // non-JSON plaintext ends in onServiceCallFailed.
                    JSONObject json = new JSONObject(decryptedString);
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
     * Each callback receives the serviceName given to execute, so one handler can tell several
     * calls apart. Success and status failure both receive the whole reply text.
     */
    public interface WebServiceCallBackHandler {
        void onServiceCallSucceed(String serviceName, String response);

        void onServiceCallFailed(String serviceName, Exception exception);

        void onServiceStatusFailed(String serviceName, String errorMessage);
    }
}
