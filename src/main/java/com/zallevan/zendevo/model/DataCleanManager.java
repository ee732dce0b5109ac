package com.zallevan.zendevo.model;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 设置页的缓存大小和清除缓存：应用的内部缓存目录，以及挂载了外部存储时的外部缓存目录。
 */
public class DataCleanManager {

    /**
     * 缓存总大小，格式化成 "0B"、"12.50KB"、"3.20MB" 这样的文字。
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 删除两个缓存目录里的所有内容，目录本身保留。
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format("%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format("%.2fMB", mb);
        }
        return String.format("%.2fGB", mb / 1024);
    }
}
