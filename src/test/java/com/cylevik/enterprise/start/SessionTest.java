/*
 * Calls the backend through the app's own Retrofit client, taken from the AppComponent's
 * ApiFactory, with session state set directly on HttpApp. GroupService covers the typed endpoints.
 * Page fetches any address as raw text, so answers that are not JSON and failed connections can be
 * tested. The tests check the session headers through the group the server answers with, the
 * common form fields through the request log kept in the "log" preferences, the opening of login
 * on an expired session, and how connection failures are wrapped.
 */
package com.cylevik.enterprise.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import app.api.GroupService;

import com.cylevik.enterprise.App;
import com.cylevik.enterprise.model.bean.EnterpriseBean;
import com.cylevik.enterprise.testing.AppTest;
import com.cylevik.enterprise.ui.login.LoginActivity;
import com.cylevik.http.HttpApp;
import com.cylevik.http.HttpResponse;
import com.cylevik.http.exception.NoNetworkException;

import io.reactivex.Observable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.http.GET;
import retrofit2.http.Url;

/** The app's own client against the backend: J02 headers and common fields, J03 back to login on 555. */
public class SessionTest extends AppTest {

    /** Any address through the app's client, its answer as text. */
    interface Page {
        @GET
        Observable<String> get(@Url String url);
    }

    private GroupService api() {
        return App.getInstance().getAppComponent().getApiFactory().getApi(GroupService.class);
    }

    private Page page() {
        return App.getInstance().getAppComponent().getApiFactory().getApi(Page.class);
    }

    @Test
    public void requestsCarryTheSessionHeadersAndFormsTheCommonFields() {
        // The token comes from loginAs. The group in the answer follows chooseGroupId: first the
        // account's own group "1", then "2" once chosen.
        HttpApp.getApp().token = loginAs("13800000001");
        assertEquals("1", api().getUserInfo().blockingFirst().getData().getGroupId());
        HttpApp.getApp().chooseGroupId = "2";
        assertEquals("2", api().getUserInfo().blockingFirst().getData().getGroupId());

        api().addGroupSub("10003").blockingFirst();
        // The request log in the "log" preferences shows the form body: subId first, then
        // apiVersion and timestamp, with appVersion and appType after.
        String log = HttpApp.getInstance().getSharedPreferences("log", Context.MODE_PRIVATE).getString("log", "");
        assertTrue(log, log.contains("subId=10003&apiVersion=1.0.0&timestamp="));
        assertTrue(log, log.contains("&appVersion=1.0.0&appType=2"));
    }

    @Test
    public void anExpiredSessionOpensLoginAndTheCallerStillGetsTheAnswer() {
        String token = loginAs("13800000002");
        HttpApp.getApp().token = token;
        // The server now rejects this token, so the next call is answered with status 555.
        server().expireToken(token);

        // The expired session does not become an error: blockingFirst still returns the response,
        // with status 555 and code -1.
        HttpResponse<EnterpriseBean> answer = api().getUserInfo().blockingFirst();
        assertEquals(555, answer.getStatus());
        assertEquals(-1, answer.getCode());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Only the NEW_TASK and CLEAR_TOP bits are checked; other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Test
    public void anAnswerThatIsNotJsonReachesTheCallerAsItCame() {
        // The placeholder HTML page reaches the caller as text, unchanged.
        String answer = page().get(server().pageUrl() + "help.html").blockingFirst();
        assertTrue(answer, answer.contains("Placeholder for the page at /help.html"));
    }

    @Test
    public void aBackendThatIsNotListeningFailsAsANetworkFailureWithItsCause() throws IOException {
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so the connection is refused.
        int port;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        try {
            page().get("http://127.0.0.1:" + port + "/").blockingFirst();
            fail("the call should fail");
        } catch (NoNetworkException e) {
            assertEquals("网络连接失败，请检查网络", e.getMessage());
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof ConnectException);
        }
    }
}
