/*
 * Exercises JvideoPresenter's HTTP calls against a local VendorServer, with ServerConfig.serverUrl
 * pointed at it and a resident user whose pass key is k9P2. The presenter reports through a
 * BaseView whose success and failure callbacks store the request id plus the response or exception
 * in fields. await polls until doneId is set, so callers reset doneId to null before each further
 * request. login stores the returned token in JsMediaManager, and later request bodies carry it as
 * tn. The tests cover body signatures, refreshing an expired token, failure codes and a reply
 * without a result code.
 */
package com.galsatix.media.library.mvp.jvideo;

import static com.galsatix.media.library.MediaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galsatix.media.library.JsMediaManager;
import com.galsatix.media.library.MediaTestSupport;
import com.galsatix.media.library.config.ServerConfig;
import com.galsatix.media.library.http.UnsignedRetryCallback;
import com.galsatix.media.library.http.ResponseCallback;
import com.galsatix.media.library.domain.LotEntity;
import com.galsatix.media.library.mvp.jvideo.response.EquipStatusResponse;
import com.galsatix.media.library.mvp.jvideo.response.LoginResponse;
import com.galsatix.media.library.mvp.jvideo.response.ResponseBase;
import com.galsatix.media.library.presenter.BaseView;
import com.galsatix.media.library.presenter.JsHttpException;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vendorserver.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class JvideoPresenterTest {

    private VendorServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Null until the presenter answers. A non-null value is what await waits for, so it must be
     * cleared between requests within one test.
     */
    private Integer doneId;
    private ResponseBase answer;
    private JsHttpException error;
    /**
     * The loading callbacks are left empty; only the id and the outcome are captured.
     */
    private final JvideoPresenter presenter = new JvideoPresenter(new BaseView<ResponseBase>() {
        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void successAction(int id, ResponseBase response) {
            doneId = id;
            answer = response;
        }

        @Override
        public void failAction(int id, JsHttpException e) {
            doneId = id;
            error = e;
        }
    });

    @Before
    public void setUp() throws Exception {
        server = MediaTestSupport.start();
        ServerConfig.serverUrl = server.url();
        // k9P2 is the key the signature test appends to the body before hashing.
        JsMediaManager.getInstance().setUserInfo(MediaTestSupport.resident("k9P2"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void await() {
        waitFor("the answer", () -> doneId != null);
    }

    private String login() {
        presenter.userLogin(context, JsMediaManager.getInstance().getUserInfo());
        await();
        // Fails at once if the answer belongs to a different request id.
        assertEquals(JvideoPresenter.HTTP_USER_LOGIN, (int) doneId);
        String token = ((LoginResponse) answer).getToken();
        // Later signed requests read the token from JsMediaManager, so it is stored there. doneId
        // is then cleared for the next request.
        JsMediaManager.getInstance().setToken(token);
        doneId = null;
        return token;
    }

    private LotEntity event() {
        LotEntity entity = new LotEntity();
        entity.setEventId("EV-1001");
        entity.setPersonId("P-7");
        return entity;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // The signum of 1 keeps the number non-negative, and %032X pads it to 32 uppercase hex
        // digits. For example, a digest starting with byte 0x0A prints as "0A…" rather than "A…",
        // matching the sn the server records.
        return String.format("%032X", new BigInteger(1, digest));
    }

    @Test
    public void signedRequestsCarryTheTokenAndTheBodySignature() throws Exception {
        String token = login();

        presenter.queryEquipStatus(context, event());
        await();

        assertEquals(JvideoPresenter.HTTP_QUERY_EQUIP_STATUS, (int) doneId);
        assertTrue(answer.isSuccess());
        assertEquals(3, ((EquipStatusResponse) answer).getDataItems().get(0).getTalkStatus());
        // Index 1 because index 0 is the login request that login() made.
        VendorServer.Received query = server.requests().get(1);
        assertTrue(query.body, query.body.contains("\"tn\":\"" + token + "\"") && query.body.contains("\"cno\":\"JS001\""));
        // The signature sn is the uppercase MD5 of the exact body followed by the pass key.
        assertEquals(md5(query.body + "k9P2"), query.sn);

        doneId = null;
        // Changing the pass key after login makes the next signature wrong. The refusal arrives
        // through successAction with isSuccess false: answer still held the earlier successful
        // status response, so a failAction call would leave isSuccess true.
        JsMediaManager.getInstance().getUserInfo().setPassKey("wrong");
        presenter.handlerEventStatus(context, event(), "1");
        await();
        assertFalse(answer.isSuccess());
        assertEquals("签名错误", answer.getMessage());
    }

    @Test
    public void aStaleTokenIsRefreshedAndTheRequestSentAgain() {
        String stale = login();
        // Tokens issued so far stop being valid on the server, so the next request is refused for
        // its token.
        server.expireTokens();

        presenter.handlerEventStatus(context, event(), "2003");
        await();

        assertNull(error);
        assertTrue(answer.isSuccess());
        List<VendorServer.Received> requests = server.requests();
        // Four requests: the first login, the refused event request, the re-login at index 2 and
        // the resent event request at index 3.
        assertEquals(4, requests.size());
        assertEquals("/login", requests.get(2).path);
        VendorServer.Received resent = requests.get(3);
        String fresh = JsMediaManager.getInstance().getToken();
        assertNotEquals(stale, fresh);
        assertTrue(resent.body, resent.body.contains("\"tn\":\"" + fresh + "\"") && resent.body.contains("2003"));
        // The resent request carries the fresh token and the 2003 state, but it has no sn.
        assertNull(resent.sn);
    }

    @Test
    public void failedRequestsReachFailActionWithTheirCode() {
        // A path prefix the server does not serve yields NOT_FIND_SERVICE.
        ServerConfig.serverUrl = server.url() + "/v0";
        presenter.userLogin(context, JsMediaManager.getInstance().getUserInfo());
        await();
        assertEquals(JvideoPresenter.HTTP_USER_LOGIN, (int) doneId);
        assertEquals(JsHttpException.NOT_FIND_SERVICE, error.getCode());

        doneId = null;
        ServerConfig.serverUrl = server.url();
        // With the server stopped the connection fails, giving NET_NO together with a message.
        server.stop();
        presenter.queryEquipStatus(context, event());
        await();
        assertEquals(JvideoPresenter.HTTP_QUERY_EQUIP_STATUS, (int) doneId);
        assertEquals(JsHttpException.NET_NO, error.getCode());
        assertNotNull(error.getMessage());
    }

    @Test
    public void anAnswerWithoutAResultCodeIsReportedAsAFailure() throws Exception {
        JsHttpException[] failure = new JsHttpException[1];
        UnsignedRetryCallback callback = new UnsignedRetryCallback("login", new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
            }

            @Override
            public void onFailure(JsHttpException e) {
                failure[0] = e;
            }
        }, context, "{}", server.url() + "/login");

        // A reply holding only a message and no result code must reach onFailure.
        callback.dispatchResponse(false, new JSONObject("{\"message\":\"ok\"}"), null, null);

        assertNotNull(failure[0]);
    }
}
