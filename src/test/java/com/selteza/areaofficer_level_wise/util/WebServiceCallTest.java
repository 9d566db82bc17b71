/*
 * A Robolectric test runs WebServiceCall.getCluster against a local MockWebServer, whose one
 * queued reply is encrypted with CommonMethods.key and CommonMethods.iv. It waits for a callback,
 * then checks that the success path was taken and that the request was sent as a GET.
 */
package com.selteza.areaofficer_level_wise.util;

import static org.junit.Assert.assertEquals;

import com.selteza.areaofficer_level_wise.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class WebServiceCallTest {
    private MockWebServer server;
    /**
     * outcome[0] is set to "succeed", "failed" or "status" by whichever callback runs, and it
     * stays null until then.
     */
    private final String[] outcome = new String[1];

    @Before
    public void setUp() throws Exception {
        // Calls here go to the MockWebServer, not to the stand-in an earlier test class pointed the app at.
        System.clearProperty("areaofficer.server");
        // A new server per test, shut down in tearDown, so the queue and port never carry over
        // between tests.
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void getClusterSendsAGetAndReadsTheReply() throws Exception {
        // The reply is encrypted with CommonMethods.key and iv, so reaching "succeed" requires
        // WebServiceCall to decrypt with that same pair.
        server.enqueue(new MockResponse().setBody(new CryptLib().encrypt("{\"status\":\"true\"}", CommonMethods.key, CommonMethods.iv)));
        WebServiceCall.getWebServiceCallInstance(server.url("/cluster").toString())
                .getCluster()
                .executeAsync(new WebServiceCall.WebServiceCallBackHandler() {
                    @Override
                    public void onServiceCallSucceed(String name, String response) {
                        outcome[0] = "succeed";
                    }

                    @Override
                    public void onServiceCallFailed(String name, Exception e) {
                        outcome[0] = "failed";
                    }

                    @Override
                    public void onServiceStatusFailed(String name, String response) {
                        outcome[0] = "status";
                    }
                }, "cluster");
        // Blocks until a callback has set outcome[0], because the reply can arrive after
        // executeAsync returns.
        TestApp.until(() -> outcome[0] != null);
        assertEquals("succeed", outcome[0]);
        // Only one reply was queued, so takeRequest returns the getCluster request, and its method
        // must be GET.
        assertEquals("GET", server.takeRequest().getMethod());
    }
}
