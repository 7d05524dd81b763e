/*
 * Created once when the class loads; a Gson instance is safe to share across threads.
 */
package com.brirator.core.common.util.http;

import com.google.gson.Gson;

/** The SDK's one Gson. */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
