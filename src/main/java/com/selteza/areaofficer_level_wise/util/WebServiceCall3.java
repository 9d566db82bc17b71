/*
 * Builds a JSON POST request for one panchayat and runs it on an AsyncTask, then passes the reply
 * to one of three callback methods chosen by its "status" field. The calls must come in order:
 * getWebServiceCallInstance sets the shared static URL and instance, post2 stores the request on
 * that instance, and executeAsync sends whatever request is stored. The URL and the instance are
 * static, so a later getWebServiceCallInstance call replaces both for every caller.
 */
package com.selteza.areaofficer_level_wise.util;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Calls the MGNREGA work service. Request and reply are plain JSON; the reply carries "status"
 * and, on success, the works in "Data".
 */
public class WebServiceCall3 {

    /**
     * Replaced by a fresh object on each getWebServiceCallInstance call; post2 returns this static
     * reference rather than `this`.
     */
    private static WebServiceCall3 apiHelperInstance;
    private Request requestBuilder;
    /**
     * Shared by all instances; every request built afterwards goes to the URL set by the latest
     * getWebServiceCallInstance call.
     */
    private static String mainUrlString;

    public static WebServiceCall3 getWebServiceCallInstance(String urlString) {

        apiHelperInstance = new WebServiceCall3();

        mainUrlString = CommonMethods.backendUrl(urlString);
        return apiHelperInstance;
    }

    /**
     * Asks for the works of one panchayat: {"panchayat_code": gpCode, "lgd_st_code": stateCode}.
     */
    public WebServiceCall3 post2(String gpCode, String stateCode, Context context) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("panchayat_code", gpCode);
            jsonObject.put("lgd_st_code", stateCode);

            MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(MEDIA_TYPE, jsonObject.toString());

            this.requestBuilder = new Request.Builder()
                    .url(mainUrlString)
                    .post(requestBody)
                    .addHeader("Content-Type", "application/json")
                    .build();

        } catch (Exception e) {
            // If building fails, requestBuilder keeps its earlier value, which is null on a fresh
            // instance, and the error appears only in the log.
            e.printStackTrace();
        }

        return apiHelperInstance;
    }

    public void executeAsync(final WebServiceCallBackHandler callback, final String serviceName) {
        new AsyncTask<Void, Void, Void>() {

            // Written on the worker thread in doInBackground and read on the main thread in
            // onPostExecute; AsyncTask runs the two in that order.
            String response = null, responseStatus = null;
            Exception exception = null;

            @Override
            protected Void doInBackground(Void... voids) {
                try {

                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Reads and writes may each stall for 120 seconds, and connecting may take up
                    // to 600 seconds, before OkHttp gives up.
                    builder.readTimeout(120, TimeUnit.SECONDS);
                    builder.writeTimeout(120, TimeUnit.SECONDS);
                    builder.connectTimeout(600, TimeUnit.SECONDS);
                    OkHttpClient client = builder.build();
                    Response response_server = client.newCall(requestBuilder).execute();
                    response = response_server.body().string();

                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when "status" is missing, so such a reply goes to the catch
                    // block and is treated as a failed call.
                    responseStatus = jsonObject.getString("status");

                } catch (Exception e) {
                    // Clearing the response after any error keeps onPostExecute off the success
                    // and status branches, so responseStatus is never read there while null.
                    response = null;
                    exception = e;
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // A reply with status "true" goes to onServiceCallSucceed and one with "false"
                // goes to onServiceStatusFailed. Any other status, such as "error", goes to
                // onServiceCallFailed with a null exception.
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
     * The three outcomes of executeAsync; serviceName is passed back unchanged so a single handler
     * can tell several calls apart.
     */
    public interface WebServiceCallBackHandler {
        void onServiceCallSucceed(String serviceName, String responseString);

        void onServiceCallFailed(String serviceName, Exception e);

        void onServiceStatusFailed(String serviceName, String responseString);
    }
}
