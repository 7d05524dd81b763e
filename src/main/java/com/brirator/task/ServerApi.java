package com.brirator.task;

import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.ResourceUtil;
import com.brirator.core.common.util.http.GsonUtil;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The SDK server's JSON calls; its address is the string resource sdk_server_url. Not for the main thread. */
public class ServerApi {

    /** The server's answer: code, msg and data; null when the server can't be reached. */
    public static JsonObject post(String path, Object body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ResourceUtil.findStringByName("sdk_server_url") + path).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(GsonUtil.getInstance().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return GsonUtil.getInstance().fromJson(in, JsonObject.class);
            }
        } catch (Exception e) {
            LyLog.e("server " + path + ": " + e);
            return null;
        }
    }

    /** The answer's code and msg (its success, 0, is each status code's SUCCESS); failCode when the server can't be reached. */
    public static BaseResult result(JsonObject answer, int failCode, String failDes) {
        if (answer == null) {
            return new BaseResult(failCode, failDes);
        }
        return new BaseResult(answer.get("code").getAsInt(), answer.get("msg").getAsString());
    }
}
