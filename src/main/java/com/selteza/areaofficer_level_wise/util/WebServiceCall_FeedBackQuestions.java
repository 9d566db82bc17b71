/*
 * Builds single requests to a backend address and sends them, with unencrypted request bodies and
 * replies decrypted with a fixed key and iv. getWebServiceCallInstance creates the instance and
 * the shared CryptLib, and stores the mapped address on that instance. A call to get or one of the
 * post methods then stores a Request, which execute or executeAsync sends and reports through a
 * three-way callback. The CryptLib and the latest instance are static, while the address and the
 * stored request belong to each instance.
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
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class WebServiceCall_FeedBackQuestions {

    /**
     * Held per instance, so an instance made earlier keeps its own address after later factory
     * calls.
     */
    private String mainUrlString;

    /**
     * Replaced on every factory call; the builder methods here return this instead.
     */
    private static WebServiceCall_FeedBackQuestions apiHelperInstance;
    private Request requestBuilder;
    /**
     * Shared by all instances; each factory call replaces it. If construction throws, the
     * exception is only printed and the previous value stays.
     */
    private static CryptLib cryptLib;

    /**
     * Creates the instance and CryptLib, then maps the url through CommonMethods.backendUrl and
     * stores the result on the new instance.
     */
    public static WebServiceCall_FeedBackQuestions getWebServiceCallInstance(String url) {
        apiHelperInstance = new WebServiceCall_FeedBackQuestions();
        try {
            cryptLib = new CryptLib();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        apiHelperInstance.mainUrlString = CommonMethods.backendUrl(url);
        return apiHelperInstance;
    }

    /**
     * Stores a plain GET with no headers and returns the receiver, so calls can be chained.
     */
    public WebServiceCall_FeedBackQuestions get() {
        requestBuilder = new Request.Builder()
                .url(mainUrlString)
                .build();
        return this;
    }

    /**
     * Sends the JSON text unencrypted as the form field request; String.valueOf turns a null
     * object into the text null instead of failing. No headers are added to the request.
     */
    public WebServiceCall_FeedBackQuestions post(JSONObject jsonObject, Context context) {
        try {
            RequestBody formBody = new FormBody.Builder().add("request", String.valueOf(jsonObject)).build();
            String myAccessToken = AreaOfficer.getPreferenceManager().getAccessToken();

            String imei;
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // From Android 10 on the device id is not readable, so the ANDROID_ID is used instead
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager telephonyManager1 = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // A failing getDeviceId call, such as one made without phone-state permission,
                // falls back to ANDROID_ID.
                try {
                    if (telephonyManager1.getDeviceId() != null) {
                        imei = telephonyManager1.getDeviceId();
                    } else {
                        imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                } catch (Exception e) {
                    imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }

            try {
                TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                String imei1;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imei1 = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    TelephonyManager telephonyManager1 = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager1.getDeviceId() != null) {
                        imei1 = telephonyManager1.getDeviceId();
                    } else {
                        imei1 = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                }

                // A null, empty or literal null id is replaced with ANDROID_ID.
                if(imei1 == null || imei1.isEmpty() || imei1.equals("null"))
                {
                    imei1 = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
            catch (Exception ex)
            {
                Log.d("rgjhkhbj",""+ex);
            }

            // Both branches build the same request. A null token throws at equals and is caught
            // below, and the stored request then stays unchanged.
            if (myAccessToken.equals("")) {
                requestBuilder = new Request.Builder()
                        .url(mainUrlString)
                        .post(formBody)
                        .build();
            } else {
                requestBuilder = new Request.Builder()
                        .url(mainUrlString)
                        .post(formBody)
                        .build();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Builds a GET to this instance's address with only a Content-Type application/json header; no
     * token or device id is sent.
     */
    public WebServiceCall_FeedBackQuestions post(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
            String myAccessToken = AreaOfficer.getPreferenceManager().getAccessToken();


            String imei;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager telephonyManager1 = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    if (telephonyManager1.getDeviceId() != null) {
                        imei = telephonyManager1.getDeviceId();
                    } else {
                        imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                } catch (Exception e) {
                    imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }

            try {
                TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                String imei1;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imei1 = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    TelephonyManager telephonyManager1 = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager1.getDeviceId() != null) {
                        imei1 = telephonyManager1.getDeviceId();
                    } else {
                        imei1 = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                }
                if(imei1 == null || imei1.isEmpty() || imei1.equals("null"))
                {
                    imei1 = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
            catch (Exception ex)
            {
                Log.d("rgjhkhbj",""+ex);
            }



            requestBuilder = new Request.Builder()
                    .url(mainUrlString)
                    .addHeader("Content-Type", "application/json")
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * Runs on the calling thread. With a handler, the reply is decrypted with the fixed key and iv
     * and reported as success without its status being read. Any failure, including Android
     * refusing network access on the main thread, goes to onServiceCallFailed; without a handler,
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
                callBackHandler.onServiceCallFailed(serviceName, e);
            }
            e.printStackTrace();
        }
    }

    /**
     * Sends the stored request on a background thread with 120 second read and write timeouts and
     * a 600 second connect timeout. The reply is decrypted and its status read; onPostExecute then
     * runs on the main thread and picks the callback.
     */
    public void executeAsync(final WebServiceCallBackHandler callBackHandler, final String serviceName) {
        new AsyncTask<Void, Void, Void>() {
            String response = null;
            Exception exception = null;
            String status = null;

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    MediaType JSON = MediaType.parse("application/json");
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.readTimeout(120, TimeUnit.SECONDS);
                    builder.writeTimeout(120, TimeUnit.SECONDS);
                    builder.connectTimeout(600, TimeUnit.SECONDS).build();
                    OkHttpClient client = builder.build();
                    Response resp = client.newCall(requestBuilder).execute();
                    response = resp.body().string();
                    // A decryption error, non-JSON text or a missing status field nulls the
                    // response, so the failure branch receives that exception.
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
                // A status of true gives onServiceCallSucceed and false gives
                // onServiceStatusFailed. Any other text, e.g. "0", reaches onServiceCallFailed
                // with a null exception.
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
     * executeAsync ends each call in exactly one of these three callbacks; execute uses only the
     * first and the last.
     */
    public interface WebServiceCallBackHandler {
        void onServiceCallSucceed(String serviceId, String response);

        void onServiceStatusFailed(String serviceId, String response);

        void onServiceCallFailed(String serviceId, Exception exception);
    }
}
