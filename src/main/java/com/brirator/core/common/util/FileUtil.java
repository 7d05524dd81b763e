package com.brirator.core.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

public class FileUtil {

    /** Gives LyLog its file while logging is on and the storage permission is granted. */
    public static void initLogFile(Context context) {
        if (!DebugUtils.getInstance().isEnableLog() || context.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        File dir = context.getExternalFilesDir(null);
        if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
            LyLog.setLogFile(new File(dir, "sdk_log.txt"));
        }
    }
}
