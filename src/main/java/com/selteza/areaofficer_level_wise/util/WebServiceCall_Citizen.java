/*
 * Builds one OkHttp request at a time against a backend address, sends it, and reports the result
 * through a three-way callback. A caller first calls getWebServiceCallInstance, which creates the
 * shared CryptLib and resolves the address. It then calls get, a post variant or a postJsonBody
 * variant to store a Request, and finally execute or an async executor to send that stored
 * Request. The address, the CryptLib and the latest instance are static, so each factory call
 * replaces them for every holder. post(JSONObject, Context) and postJsonBody_Encryption encrypt
 * the body. execute and executeAsync decrypt the reply, while executeAsyncPostBody reads it as it
 * arrives.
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

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class WebServiceCall_Citizen {

    /**
     * Static, so every instance sends to the address set by the most recent
     * getWebServiceCallInstance call.
     */
    private static String mainUrlString;

    /**
     * Latest instance made by the factory; the builder methods return this field rather than the
     * object they were called on, so chained calls continue on the newest instance.
     */
    private static WebServiceCall_Citizen apiHelperInstance;
    /**
     * The request stored by the last get or post call; execute and the async methods send whatever
     * is here, so a builder call must come first.
     */
    private Request requestBuilder;
    /**
     * Shared cipher helper; if CryptLib construction throws, the exception is only printed and the
     * field keeps its previous value, or null on first use.
     */
    private static CryptLib cryptLib;
    /**
     * Device id sent in the imei header by post(JSONObject, Context); it lives on the instance, so
     * when a later lookup finds nothing the value from an earlier call remains.
     */
    String imei="";

    /**
     * Creates a fresh instance and CryptLib on each call, and stores the url after mapping it
     * through CommonMethods.backendUrl.
     */
    public static WebServiceCall_Citizen getWebServiceCallInstance(String url) {
        apiHelperInstance = new WebServiceCall_Citizen();
        try {
            cryptLib = new CryptLib();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        mainUrlString = CommonMethods.backendUrl(url);
        return apiHelperInstance;
    }

    /**
     * Stores a plain GET to the current address, without headers.
     */
    public WebServiceCall_Citizen get() {
        requestBuilder = new Request.Builder()
                .url(mainUrlString)
                .build();
        return apiHelperInstance;
    }


    /**
     * Encrypts the JSON with CommonMethods.key and iv and sends it as the form field request, with
     * version, device type, token, device id and AuthenticationKey headers. The device id is
     * resolved once before encryption and again inside the main try. Any exception there is
     * printed and leaves the stored request as it was before the call.
     */
    public WebServiceCall_Citizen post(JSONObject jsonObject, Context context) {



        TelephonyManager telephonyManager1 = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);


        // From Android 10 on the IMEI is not readable, so the ANDROID_ID is used instead
        // before Android 10 the IMEI may be refused (no phone-state permission):
        // the ANDROID_ID is sent then, and the request below is still built
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                // Before Android 10 the IMEI is preferred and the MEID is the second choice; if
                // both are null the field keeps its current value.
                if (telephonyManager1.getImei() != null) {
                    imei = telephonyManager1.getImei();
                } else {
                    if (telephonyManager1.getMeid() != null) {
                        imei = telephonyManager1.getMeid();
                    }
                }
            }
        } catch (SecurityException e) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        try {
            // The ciphertext, not the raw JSON text, becomes the value of the request form field.
            String request = cryptLib.encrypt(jsonObject.toString(), CommonMethods.key, CommonMethods.iv);

            RequestBody formBody = new FormBody.Builder().add("request", request).build();
            String myAccessToken = AreaOfficer.getPreferenceManager().getAccessToken();


            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);



            // before Android 10 the IMEI may be refused (no phone-state permission):
            // the ANDROID_ID is sent then, and the request below is still built
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    if (telephonyManager.getImei() != null) {
                        imei = telephonyManager.getImei();
                    } else {
                        if (telephonyManager.getMeid() != null) {
                            imei = telephonyManager.getMeid();
                        }
                    }
                }

                // Repeats the lookup when the first pass left no usable id; the literal text null
                // counts as missing, like null or an empty string.
                if(imei == null || imei.isEmpty() || imei.equals("null"))
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    } else {
                        if (telephonyManager.getImei() != null) {
                            imei = telephonyManager.getImei();
                        } else {
                            if (telephonyManager.getMeid() != null) {
                                imei = telephonyManager.getMeid();
                            }
                        }
                    }
                }
            } catch (SecurityException e) {
                imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            // An empty token selects this branch. Both branches send the same headers and differ
            // only in whether imei or Authorization is added first. A null token throws at equals
            // and is caught below, leaving the stored request unchanged.
            if (myAccessToken.equals("")) {

                requestBuilder = new Request.Builder()
                        .url(mainUrlString)
                        .post(formBody)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("version", CommonMethods.getApplicationVersionName(context))
                        .addHeader("authorizationKey", "YOUR_AUTHORIZATION_KEY")
                        .addHeader("deviceType", "android")
                        .addHeader("Authorization", myAccessToken)
                        .addHeader("imei", imei)
                        .addHeader("AuthenticationKey", CommonMethods.mobile)
                        .build();


            } else {

                requestBuilder = new Request.Builder()
                        .url(mainUrlString)
                        .post(formBody)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("version", CommonMethods.getApplicationVersionName(context))
                        .addHeader("authorizationKey", "YOUR_AUTHORIZATION_KEY")
                        .addHeader("deviceType", "android")
                        .addHeader("imei", imei)
                        .addHeader("Authorization", myAccessToken)
                        .addHeader("AuthenticationKey", CommonMethods.mobile)
                        .build();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return apiHelperInstance;
    }

    /**
     * Encrypts with a fixed key and iv instead of CommonMethods.key and iv. The ciphertext is
     * wrapped in a JSON object under request and sent as an application/json body with no extra
     * headers.
     */
    public WebServiceCall_Citizen postJsonBody_Encryption(JSONObject jsonObject, Context context) {
        try {
            String request = cryptLib.encrypt(jsonObject.toString(), "8080808080808080", "8080808080808080");
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("request", request);

            RequestBody body = RequestBody.create(JSON, jsonObject1.toString());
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
     * Does the same JSON wrapping without encryption. The payload is nested as a string, so
     * {"a":1} is sent as {"request":"{\"a\":1}"}.
     */
    public WebServiceCall_Citizen postJsonBody(JSONObject jsonObject, Context context) {
        try {
            String request = jsonObject.toString();
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("request", request);

            RequestBody body = RequestBody.create(JSON, jsonObject1.toString());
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
     * Sends the stored request on a background thread with a default client and reads the status
     * field of the reply without decrypting it. onPostExecute then runs on the main thread and
     * chooses the callback.
     */
    public void executeAsyncPostBody(final WebServiceCallBackHandler callBackHandler, final String serviceName) {
        new AsyncTask<Void, Void, Void>() {
            String response = null;
            Exception exception = null;
            String status = null;

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    OkHttpClient client = new OkHttpClient.Builder().build();
                    // The whole reply is read into memory. A reply that is not JSON, or that lacks
                    // status, throws; the catch turns that into a failure callback.
                    response = client.newCall(requestBuilder).execute().body().string();
                    JSONObject jsonObject = new JSONObject(response);
                    status = jsonObject.getString("status");
                } catch (Exception e) {
                    response = null;
                    exception = e;
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoids) {
                super.onPostExecute(aVoids);
                // A status of true calls onServiceCallSucceed, and false calls
                // onServiceStatusFailed. Any other value, e.g. {"status":"pending"}, falls to
                // onServiceCallFailed with a null exception, because nothing was thrown.
                if (response != null && status.equals("true")) {
                    callBackHandler.onServiceCallSucceed(serviceName,
                            response);
                } else if (response != null && status.equals("false")) {
                    callBackHandler.onServiceStatusFailed(serviceName,
                            response);
                } else {
                    callBackHandler.onServiceCallFailed(serviceName, exception);
                }
            }
        }.execute();
    }


    /**
     * Builds a GET with no body and the same headers as post(JSONObject, Context). Here the id is
     * a local variable, so nothing carries over from an earlier call. If no id is found, addHeader
     * throws and the stored request stays unchanged.
     */
    public WebServiceCall_Citizen post(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
            String myAccessToken = AreaOfficer.getPreferenceManager().getAccessToken();


            String imei = null;

            // before Android 10 the IMEI may be refused (no phone-state permission):
            // the ANDROID_ID is sent then, and the request below is still built
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    if (telephonyManager.getImei() != null) {
                        imei = telephonyManager.getImei();
                    } else {
                        if (telephonyManager.getMeid() != null) {
                            imei = telephonyManager.getMeid();
                        }
                    }
                }

                if(imei == null || imei.isEmpty() || imei.equals("null"))
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    } else {
                        if (telephonyManager.getImei() != null) {
                            imei = telephonyManager.getImei();
                        } else {
                            if (telephonyManager.getMeid() != null) {
                                imei = telephonyManager.getMeid();
                            }
                        }
                    }
                }
            } catch (SecurityException e) {
                imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            requestBuilder = new Request.Builder()
                    .url(mainUrlString)
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .addHeader("version", CommonMethods.getApplicationVersionName(context))
                    .addHeader("authorizationKey", "YOUR_AUTHORIZATION_KEY")
                    .addHeader("deviceType", "android")
                    .addHeader("imei", imei)
                    .addHeader("Authorization", myAccessToken)
                    .addHeader("AuthenticationKey", CommonMethods.mobile)
                    .build();


        } catch (Exception e) {
            e.printStackTrace();
        }

        return apiHelperInstance;
    }

    /**
     * Sends the stored request on the calling thread; on Android's main thread the network call is
     * refused and arrives as onServiceCallFailed. With a handler, the reply is decrypted with the
     * fixed key and iv and reported as success without its status being read. Without a handler,
     * the reply is read and dropped.
     */
    public void execute(WebServiceCallBackHandler callBackHandler, String serviceName) {
        try {
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(requestBuilder).execute();
            String resp = response.body().string();

            if (callBackHandler != null) {
                resp = cryptLib.decrypt(resp, "8080808080808080", "8080808080808080");
                callBackHandler.onServiceCallSucceed(serviceName, resp);
            }
        } catch (Exception e) {
            if (callBackHandler != null) {
                // Network, read and decryption errors all arrive here, but only when a handler was
                // given.
                callBackHandler.onServiceCallFailed(serviceName, e);
            }
            e.printStackTrace();
        }
    }

    /**
     * Works like executeAsyncPostBody but allows longer waits, and decrypts the reply with the
     * fixed key and iv before reading its status.
     */
    public void executeAsync(final WebServiceCallBackHandler callBackHandler, final String serviceName) {
        new AsyncTask<Void, Void, Void>() {
            String response = null;
            Exception exception = null;
            String status = null;

            @Override
            protected Void doInBackground(Void... voids) {
                try {

                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Reads and writes may each take up to 120 seconds, and connecting up to 600.
                    builder.readTimeout(120, TimeUnit.SECONDS);
                    builder.writeTimeout(120, TimeUnit.SECONDS);
                    builder.connectTimeout(600, TimeUnit.SECONDS).build();
                    OkHttpClient client = builder.build();
                    Response resp = client.newCall(requestBuilder).execute();
                    response = resp.body().string();
                    // Decryption comes before JSON parsing; a decryption error lands in the catch,
                    // nulls the response and is reported with its exception.
                    response = cryptLib.decrypt(response, "8080808080808080", "8080808080808080");
                    JSONObject jsonObject = new JSONObject(response);
                    status = jsonObject.getString("status");

                } catch (Exception e) {
                    response = null;
                    exception = e;
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoids) {
                super.onPostExecute(aVoids);
                // Same three-way choice as in executeAsyncPostBody, applied to the decrypted text.
                if (response != null && status.equals("true")) {
                    callBackHandler.onServiceCallSucceed(serviceName,
                            response);
                } else if (response != null && status.equals("false")) {
                    callBackHandler.onServiceStatusFailed(serviceName,
                            response);
                } else {
                    callBackHandler.onServiceCallFailed(serviceName, exception);
                }
            }
        }.execute();
    }

    /**
     * The three outcomes are: the call finished with status true, it finished with status false,
     * or it threw. In the async methods the last one also covers any other status value.
     */
    public interface WebServiceCallBackHandler {
        void onServiceCallSucceed(String serviceId, String response);

        void onServiceStatusFailed(String serviceId, String response);

        void onServiceCallFailed(String serviceId, Exception exception);
    }
}
