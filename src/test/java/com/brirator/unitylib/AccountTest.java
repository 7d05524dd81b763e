/*
 * Robolectric checks of init, login and order history through MainActivity's Unity bridge, with an
 * SdkServer that the checks stop and restart. Each check drives the activity and then compares
 * what was sent to each Unity callback name, waiting through await, awaitLogged or idle. The cases
 * cover permission and network failures, the retry dialog, guest login and logout, and the history
 * of the reported role.
 */
package com.brirator.unitylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.brirator.server.SdkServer;
import com.brirator.task.ServerApi;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

public class AccountTest extends BridgeTestBase {
    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void initIsKeptForTheGameThenRefusedPermissionAndNoNetworkFail() {
        start();
        activity.onGameReady();
        activity.init(false);
        // Once the game is ready, the first init reports code 0.
        assertEquals("[0]", sent("SdkInitCallBack").toString());

        // With storage permission denied, init asks for it; the server's INIT_RES is awaited
        // before the refusal is fed back, and the callback then reports -1, with the permission
        // named in the log.
        shadowOf(activity.getApplication()).denyPermissions(PERMISSION);
        activity.init(false);
        awaitLogged("INIT_RES:", 2);
        // The request code is taken from the activity's last permission request so that the reply
        // matches it.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(requestCode, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("[0, -1]", sent("SdkInitCallBack").toString());
        assertTrue(logged("LyLog").contains("code:-1 des:" + PERMISSION));
        // The refusal may also come before the server's answer.
        activity.init(false);
        activity.onRequestPermissionsResult(requestCode, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_DENIED});
        // Either order of refusal and server answer ends in one -1 callback, so the list reaches
        // three entries.
        awaitLogged("INIT_RES:", 3);
        assertEquals("[0, -1, -1]", sent("SdkInitCallBack").toString());

        // With no active network, init reports 10000 without waiting for the server.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.init(false);
        assertEquals("[0, -1, -1, 10000]", sent("SdkInitCallBack").toString());
    }

    @Test
    public void unreachableServerShowsTheRetryDialogAndRetrySucceeds() throws Exception {
        // Stopping the server before the activity is built makes its startup init fail, which
        // brings up the alert with tips_init_failed.
        SdkServer.stop();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.tips_init_failed), shadowOf(dialog).getMessage().toString());
        // Nobody has logged in yet: logout answers without a platform.
        activity.logout();
        assertEquals("[0]", sent("LogoutCallBack").toString());

        // The server is back on port 18080 before retry is pressed, so the retried init succeeds
        // and a login callback follows.
        SdkServer.start(18080);
        activity.onGameReady();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !sent("LoginCallBack").isEmpty());
        assertEquals("[0]", sent("SdkInitCallBack").toString());
    }

    @Test
    public void guestLoginIsKeptForTheGameThenLogoutAndServerFailure() throws InterruptedException {
        start();
        activity.onGameReady();
        // An empty platform string is answered with one callback carrying status 0, user U1 and a
        // non-empty token.
        activity.login("");
        assertEquals(1, sent("LoginCallBack").size());
        JsonObject login = JsonParser.parseString(sent("LoginCallBack").get(0)).getAsJsonObject();
        assertEquals("0", login.get("statusCode").getAsString());
        assertEquals("U1", login.get("userId").getAsString());
        assertTrue(login.get("token").getAsString().length() > 0);

        activity.logout();
        assertEquals("[0]", sent("LogoutCallBack").toString());

        // With the server down, the guest login fails at the server step, so the second callback
        // carries statusCode -1.
        SdkServer.stop();
        activity.login("guest");
        await(() -> sent("LoginCallBack").size() == 2);
        assertTrue(sent("LoginCallBack").get(1).contains("\"statusCode\":\"-1\""));
    }

    @Test
    public void historyOrdersOfTheReportedRole() throws InterruptedException {
        start();
        // Creates a gem order at the server for user U1, server s1 and role r1, so that the
        // history has an entry to list.
        ServerApi.post("/order/create", Map.of("platformUId", "U1", "serverId", "s1", "roleId", "r1", "productCode", "gem"));
        // The reported role sets the user, server and role that the history query uses.
        activity.onLoginServerSuc("{\"platformUId\":\"U1\",\"serverId\":\"s1\",\"serverName\":\"S\",\"roleId\":\"r1\",\"roleName\":\"R\"}");
        activity.queryHistoryOrders();
        await(() -> sent("QueryOrderCallBack").size() == 1);
        assertTrue(sent("QueryOrderCallBack").get(0).startsWith("[{\"orderId\":\"O1\",\"productCode\":\"gem\""));

        SdkServer.stop();
        // A failed query still answers, with an empty string.
        activity.queryHistoryOrders();
        await(() -> sent("QueryOrderCallBack").size() == 2);
        assertEquals("", sent("QueryOrderCallBack").get(1));

        // Logout forgets the role: no query is made.
        activity.logout();
        activity.queryHistoryOrders();
        idle(0);
        assertEquals(2, sent("QueryOrderCallBack").size());
    }
}
