/*
 * Runs the SDK's server requests on EventBus async threads: each handler blocks on ServerApi.post
 * and then posts a result event. Init sends BasicInfo to /init. A successful login from any
 * platform is relayed to /login and becomes a LOGIN_RES SdkAccountResultEvent carrying the
 * server's uid and token. A QUERY_ORDER_REQ sends its data to /order/query and is answered with
 * QUERY_ORDER_RES. An unreachable server yields the matching status code's FAIL.
 */
package com.brirator.task;

import com.brirator.core.common.constant.AccountStatusCode;
import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.constant.InitStatusCode;
import com.brirator.core.common.constant.QueryOrderStatusCode;
import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.entity.BasicInfo;
import com.brirator.core.common.event.SdkEventManager;
import com.brirator.core.common.event.init.ReqInitEvent;
import com.brirator.core.common.event.init.ReqInitResultEvent;
import com.brirator.core.common.event.login.SdkAccountResultEvent;
import com.brirator.core.common.event.login.ThirdAccountResultEvent;
import com.brirator.core.common.event.pay.PostDataEvent;
import com.brirator.core.common.event.pay.PostDataResultEvent;
import com.brirator.core.common.util.http.GsonUtil;
import com.brirator.task.entity.response.LoginResult;
import com.brirator.task.entity.response.QueryHistoryOrderResult;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Asks the SDK server for init, login and the order history, off the main thread. */
public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * ASYNC mode keeps the blocking post off the thread that posted the event, and the result
     * event is posted from the background thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReqInitEvent(ReqInitEvent event) {
        // The BasicInfo singleton is serialized whole as the request body.
        JsonObject answer = ServerApi.post("/init", BasicInfo.getInstance());
        SdkEventManager.postEvent(new ReqInitResultEvent.Builder()
                .res(ServerApi.result(answer, InitStatusCode.FAIL.getCode(), InitStatusCode.FAIL.getDes())).build());
    }

    /** A platform's successful login is logged in at the server too. */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onThirdAccountResultEvent(ThirdAccountResultEvent event) {
        // Any result code other than SUCCESS stops here, so nothing is sent to the server for a
        // failed platform login.
        if (event.getRes().getCode() != AccountStatusCode.SUCCESS.getCode()) {
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("platformId", event.getLoginPlatform().getPlatformId());
        body.addProperty("thirdUId", event.getThirdUId());
        JsonObject answer = ServerApi.post("/login", body);
        BaseResult res = ServerApi.result(answer, AccountStatusCode.FAIL.getCode(), AccountStatusCode.FAIL.getDes());
        // The platform and the thirdUId go into the result whatever the server answered.
        LoginResult.Builder builder = new LoginResult.Builder().res(res, event.getLoginPlatform()).thirdUId(event.getThirdUId());
        // On success, the four data fields are copied into the builder; on failure they stay
        // unset.
        if (res.getCode() == AccountStatusCode.SUCCESS.getCode()) {
            JsonObject data = answer.getAsJsonObject("data");
            builder.platformUId(data.get("platformUId").getAsString())
                    .platformToken(data.get("platformToken").getAsString())
                    .firstJoin(data.get("firstJoin").getAsBoolean())
                    .firstJoinDate(data.get("firstJoinDate").getAsLong());
        }
        LoginResult loginResult = builder.build();
        // Only res, platformUId and platformToken reach the event; thirdUId and the first-join
        // fields stay in LoginResult.
        SdkEventManager.postEvent(new SdkAccountResultEvent.Builder(EventType.LOGIN_RES)
                .res(loginResult.getRes())
                .platformUId(loginResult.getPlatformUId())
                .platformToken(loginResult.getPlatformToken()).build());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPostDataEvent(PostDataEvent event) {
        // Other PostDataEvent types are ignored here.
        if (event.getEventType() != EventType.QUERY_ORDER_REQ) {
            return;
        }
        JsonObject answer = ServerApi.post("/order/query", event.getData());
        BaseResult res = ServerApi.result(answer, QueryOrderStatusCode.FAIL.getCode(), QueryOrderStatusCode.FAIL.getDes());
        // data stays null unless the query succeeded, so any failure posts the result with a null
        // payload.
        QueryHistoryOrderResult data = null;
        if (res.getCode() == QueryOrderStatusCode.SUCCESS.getCode()) {
            // Gson maps the whole data object onto QueryHistoryOrderResult, whose orderList holds
            // the orders.
            data = GsonUtil.getInstance().fromJson(answer.get("data"), QueryHistoryOrderResult.class);
        }
        SdkEventManager.postEvent(new PostDataResultEvent.Builder(EventType.QUERY_ORDER_RES).res(res).data(data).build());
    }
}
