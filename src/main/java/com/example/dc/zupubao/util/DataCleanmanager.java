/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. getTotalCacheSize adds up file lengths recursively with
 * getFolderSize and formats the total with getFormatSize. clearAllCache empties both directories
 * with deleteDir, which keeps the top-level directories themselves.
 */
package com.example.dc.zupubao.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部缓存目录和外部缓存目录）的大小统计与清理
 */
public class DataCleanmanager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can still return null. getFolderSize and deleteDir both treat null
        // as empty.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录里的全部内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A directory's children are removed first, because File.delete fails on a
                // non-empty directory.
                deleteDir(file);
            }
            // The result of delete is ignored, so a file that cannot be deleted simply stays.
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        // A null or missing path counts as zero bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 例如 0K、512.00KB、1.20MB
     */
    private static String getFormatSize(double size) {
        // Example: 1,258,291 bytes gives 1228.8 KB. That is at least 1024, so it is divided once
        // more to 1.2 and printed as "1.20MB". Any total under 1024 bytes gives "0K".
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = 0;
        // The index stops at TB, so sizes of 1024 TB and above stay in TB with values above 1024.
        while (kb >= 1024 && i < units.length - 1) {
            kb /= 1024;
            i++;
        }
        return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
