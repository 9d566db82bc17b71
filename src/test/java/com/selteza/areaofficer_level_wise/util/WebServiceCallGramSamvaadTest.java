/*
 * Robolectric tests run WebServiceCall_GramSamvaad against a local MockWebServer that holds one
 * queued reply per test, and they record which of the three callbacks fires in the outcome array.
 * The helper call() queues the reply body and posts the JSON {"gpcode":"1001"}. It then runs the
 * request with the handler under the name "panchayat" and blocks until a callback has written
 * outcome[0]. The three tests check the encrypted request form and a decrypted success, a reply
 * whose status is false, and a reply body that cannot be decrypted.
 */
package com.selteza.areaofficer_level_wise.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selteza.areaofficer_level_wise.TestApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class WebServiceCallGramSamvaadTest {
    /**
     * Used as both key and IV in every CryptLib call here, so the first test passes only if the
     * class under test encrypts requests and decrypts replies with this same pair.
     */
    private static final String KEY = "8080808080808080";
    private MockWebServer server;
    /**
     * outcome[0] holds "succeed", "failed" or "status", and outcome[1] holds the response text.
     * outcome[0] is null until a callback runs, and call() waits on that; the failed path leaves
     * outcome[1] null.
     */
    private final String[] outcome = new String[2];

    private final WebServiceCall_GramSamvaad.WebServiceCallBackHandler handler = new WebServiceCall_GramSamvaad.WebServiceCallBackHandler() {
        @Override
        public void onServiceCallSucceed(String name, String response) {
            outcome[0] = "succeed";
            outcome[1] = response;
        }

        @Override
        public void onServiceCallFailed(String name, Exception e) {
            outcome[0] = "failed";
        }

        @Override
        public void onServiceStatusFailed(String name, String response) {
            outcome[0] = "status";
            outcome[1] = response;
        }
    };

    @Before
    public void setUp() throws Exception {
        // Calls here go to the MockWebServer, not to the stand-in an earlier test class pointed the app at.
        System.clearProperty("areaofficer.server");
        TestApp.deviceId();
        // Each test gets a new server with an empty queue and its own port, and tearDown shuts it
        // down.
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void call(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        // MockWebServer's default dispatcher returns queued replies in order whatever the path is,
        // so the path only shapes the URL the class is given.
        WebServiceCall_GramSamvaad.getWebServiceCallInstance(server.url("/mviratnew/Schemes").toString())
                .post(new JSONObject().put("gpcode", "1001"), RuntimeEnvironment.getApplication())
                .executeAsync(handler, "panchayat");
        // The callback can arrive after executeAsync returns, so asserting at once could read null
        // instead of the real outcome.
        TestApp.until(() -> outcome[0] != null);
    }

    @Test
    public void encryptedRequestAndStatusTrueReachSucceedDecrypted() throws Exception {
        // The reply is encrypted with KEY, so reaching "succeed" with a status of "true" in
        // outcome[1] shows that the class decrypted it before passing it on.
        call(new CryptLib().encrypt("{\"status\":\"true\",\"result\":{}}", KEY, KEY));
        assertEquals("succeed", outcome[0]);
        assertEquals("true", new JSONObject(outcome[1]).getString("status"));
        // Only one reply was queued, so this is the single request the call made.
        RecordedRequest request = server.takeRequest();
        String form = request.getBody().readUtf8();
        // The body must be a form with the field "request" whose value is the URL-encoded
        // ciphertext of the posted JSON. Decoding and then decrypting it must give back gpcode
        // 1001.
        assertTrue(form.startsWith("request="));
        String sent = java.net.URLDecoder.decode(form.substring("request=".length()), "UTF-8");
        assertEquals("1001", new JSONObject(new CryptLib().decrypt(sent, KEY, KEY)).getString("gpcode"));
    }

    @Test
    public void statusFalseReachesStatusFailed() throws Exception {
        // A well-encrypted reply whose status is "false" must go to onServiceStatusFailed with its
        // text, not to the succeed path.
        call(new CryptLib().encrypt("{\"status\":\"false\",\"message\":\"no data\"}", KEY, KEY));
        assertEquals("status", outcome[0]);
        assertNotNull(outcome[1]);
    }

    @Test
    public void undecryptableBodyReachesCallFailed() throws Exception {
        // A body that is not CryptLib output must end in onServiceCallFailed rather than in either
        // status path.
        call("not encrypted");
        assertEquals("failed", outcome[0]);
    }
}
