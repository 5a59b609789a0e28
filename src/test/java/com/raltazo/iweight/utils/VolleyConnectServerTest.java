package com.raltazo.iweight.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.Request;
import com.raltazo.iweight.AppTest;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.impl.OnDeleteDataListener;
import com.raltazo.iweight.impl.OnDeleteUserListener;
import com.raltazo.iweight.impl.OnRegisterAndLoginListener;
import com.raltazo.iweight.impl.OnRequestListener;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.utils.VolleyConnectServer.ResultType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The calls to the maker's server, against the stand-in stubs/VendorServer.java in its own process, which the JVM's
 * proxy setting points the app's URLs at.
 */
public class VolleyConnectServerTest extends AppTest {

    private static Process stub;

    private static String stubPort;

    private static final List<String> stubOutput = new CopyOnWriteArrayList<>();

    private final List<String> results = new CopyOnWriteArrayList<>();

    private final Listener listener = new Listener();

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "stubs/VendorServer.java", "0").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(stub.getInputStream()));
        String first = out.readLine();
        assertTrue("stub said " + first, first != null && first.startsWith("port "));
        stubPort = first.substring("port ".length());
        Thread reader = new Thread(() -> out.lines().forEach(stubOutput::add));
        reader.setDaemon(true);
        reader.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", stubPort);
    }

    @AfterClass
    public static void stopStub() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        stub.destroy();
    }

    /** Idles the main looper, where Volley delivers its answers, until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits for the listener's next result. */
    private String result() throws InterruptedException {
        int before = results.size();
        await(() -> results.size() > before);
        return results.get(before);
    }

    /** Waits for the stub's output line that holds all the parts. */
    private static String stubLine(String... parts) throws InterruptedException {
        List<String> found = new ArrayList<>();
        await(() -> {
            stubOutput.stream().filter(line -> List.of(parts).stream().allMatch(line::contains))
                    .findFirst().ifPresent(found::add);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private String register(String email, String password) throws InterruptedException {
        VolleyConnectServer.register(email, password, listener);
        return result();
    }

    private String login(String email, String password) throws InterruptedException {
        VolleyConnectServer.login(email, password, listener);
        return result();
    }

    private static String resetCode(String email) throws InterruptedException {
        Matcher m = Pattern.compile("reset code (\\d+)").matcher(stubLine("mail to " + email + ":"));
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void registerTakesAnEmailOnce() throws Exception {
        assertEquals("register reg@example.com pw " + ResultType.TYPE_SUCCESS, register("reg@example.com", "pw"));
        assertEquals("register reg@example.com other " + ResultType.TYPE_REGISTERED, register("reg@example.com", "other"));
    }

    @Test
    public void loginTellsSuccessWrongPasswordAndUnknownAccount() throws Exception {
        register("login@example.com", "secret");
        assertEquals("login login@example.com secret " + ResultType.TYPE_SUCCESS, login("login@example.com", "secret"));
        assertEquals("login login@example.com wrong " + ResultType.TYPE_PWD_ERROR, login("login@example.com", "wrong"));
        assertEquals("login nobody@example.com secret " + ResultType.TYPE_NOT_REG, login("nobody@example.com", "secret"));
    }

    @Test
    public void uploadUsersLogsTheUsersTheServerHolds() throws Exception {
        register("up@example.com", "pw");
        VolleyConnectServer.uploadUsers(List.of(new UserInfo("up@example.com", "Ann \"A\"", "11")), "up@example.com");
        stubLine("/register/weightuser/getWeiUserList", "up@example.com");
        VolleyConnectServer.uploadUsers(List.of(new UserInfo("up@example.com", "Bo", "12")), "up@example.com");
        String both = "[UserInfo{up@example.com, Ann \"A\", 11}, UserInfo{up@example.com, Bo, 12}]";
        await(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(both)));
    }

    @Test
    public void deleteUserRemovesTheAccountsUser() throws Exception {
        register("del@example.com", "pw");
        VolleyConnectServer.uploadUsers(List.of(new UserInfo("del@example.com", "Cy", "21")), "del@example.com");
        stubLine("/register/weightuser/getWeiUserList", "del@example.com");
        VolleyConnectServer.deleteUser("del@example.com", "Cy", "21", listener);
        assertEquals("deleteUser true", result());
        stubLine("deleteInfo/ {emailaddress=del@example.com, push_user_id=21, username=Cy}");
        VolleyConnectServer.deleteUser("unknown@example.com", "Cy", "21", listener);
        assertEquals("deleteUser false", result());
    }

    @Test
    public void deleteSingleDataAnswersWithThePosition() throws Exception {
        VolleyConnectServer.deleteSingleData("data@example.com", "Di", "2026-12-01", "08:15:00", listener, 3);
        assertEquals("deleteData true 3", result());
        stubLine("deleteSingleData {date=2026-12-01, emailaddress=data@example.com, time=08:15:00, username=Di}");
    }

    @Test
    public void feedBackSendsTheTextAndTheStoredDeviceId() throws Exception {
        Context app = MyApplication.getInstance();
        VolleyConnectServer.feedBack(app, "fb@example.com", "no did yet", null, listener);
        assertEquals("feedBack true", result());
        stubLine("feedback", "content=no did yet", "did=0,");

        app.getSharedPreferences(StringConstant.SPFILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(StringConstant.SP_DID, "device-9").commit();
        VolleyConnectServer.feedBack(app, "fb@example.com", "scale is off", "/logs/1.txt", "bug", listener);
        assertEquals("feedBack true", result());
        stubLine("feedback", "content=scale is off", "did=device-9", "emailaddress=fb@example.com",
                "logPath=/logs/1.txt", "packageName=com.elink.AmazingFit", "type=bug");
    }

    @Test
    public void passwordResetNeedsTheMailedCode() throws Exception {
        register("reset@example.com", "old");
        VolleyConnectServer.getRestPwdVerifyCode("reset@example.com", listener);
        assertEquals("code 200", result());
        String code = resetCode("reset@example.com");

        VolleyConnectServer.restPwd("reset@example.com", code.equals("000000") ? "000001" : "000000", "new", listener);
        assertEquals("code 403", result());
        assertEquals("login reset@example.com new " + ResultType.TYPE_PWD_ERROR, login("reset@example.com", "new"));

        VolleyConnectServer.restPwd("reset@example.com", code, "new", listener);
        assertEquals("code 200", result());
        assertEquals("login reset@example.com new " + ResultType.TYPE_SUCCESS, login("reset@example.com", "new"));

        VolleyConnectServer.getRestPwdVerifyCode("stranger@example.com", listener);
        assertEquals("code 404", result());
    }

    @Test
    public void activeReportsTheAppAndDevice() throws Exception {
        VolleyConnectServer.active(MyApplication.getInstance(), "act@example.com", "device-5");
        stubLine("/register/api/v2/user/active {did=device-5, emailaddress=act@example.com, "
                + "packageName=com.elink.AmazingFit}");
    }

    @Test
    public void answerThatIsNoJsonObjectIsAnError() throws Exception {
        MyApplication.getInstance().addToRequestQueue(new JSONObjectRequest(Request.Method.POST,
                "http://api.vendor.example/register/userinfo/login", Map.of("emailaddress", "x@example.com"),
                response -> results.add("json " + response), error -> results.add("error " + error)));
        assertTrue(result().startsWith("error com.android.volley.ParseError"));
    }

    @Test
    public void unreachableServerIsAnError() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            assertEquals("login any@example.com pw " + ResultType.TYPE_ERROR, login("any@example.com", "pw"));
            VolleyConnectServer.getRestPwdVerifyCode("any@example.com", listener);
            assertEquals("error", result());
        } finally {
            System.setProperty("http.proxyPort", stubPort);
        }
    }

    @Test
    public void answerOfAnotherKindIsAnError() throws Exception {
        HttpServer portal = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        portal.createContext("/", exchange -> {
            byte[] page = "<html>Sign in to this network</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        portal.start();
        System.setProperty("http.proxyPort", String.valueOf(portal.getAddress().getPort()));
        try {
            assertEquals("register any@example.com pw " + ResultType.TYPE_ERROR, register("any@example.com", "pw"));
            assertEquals("login any@example.com pw " + ResultType.TYPE_ERROR, login("any@example.com", "pw"));
        } finally {
            System.setProperty("http.proxyPort", stubPort);
            portal.stop(0);
        }
    }

    private class Listener implements OnRegisterAndLoginListener, OnDeleteDataListener, OnDeleteUserListener,
            OnRequestListener, VolleyConnectServer.OnFeedBackListener {

        @Override
        public void onRegister(String emailAddress, String password, int type) {
            results.add("register " + emailAddress + " " + password + " " + type);
        }

        @Override
        public void onLogin(String emailAddress, String password, int type) {
            results.add("login " + emailAddress + " " + password + " " + type);
        }

        @Override
        public void onDeleteState(boolean isSuccess, int position) {
            results.add("deleteData " + isSuccess + " " + position);
        }

        @Override
        public void onDeleteState(boolean isSuccess) {
            results.add("deleteUser " + isSuccess);
        }

        @Override
        public void onRequestSuccess(int code) {
            results.add("code " + code);
        }

        @Override
        public void onRequestError() {
            results.add("error");
        }

        @Override
        public void onFeedBack(boolean isSuccess) {
            results.add("feedBack " + isSuccess);
        }
    }
}
