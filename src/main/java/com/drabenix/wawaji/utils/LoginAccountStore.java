/*
 * Keeps up to five distinct login usernames as a comma-separated list in a hidden file. With
 * external write permission the file sits in the public Pictures directory, otherwise in the app's
 * internal files directory. addAccount loads the list, merges the new name, enforces the limit and
 * rewrites the whole file through saveAccounts.
 */
package com.drabenix.wawaji.utils;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 本地保存登录用户的信息
 */
public class LoginAccountStore {

    private static File getLogFile(Context context) {
        // 外部存储中的记录文件
        File file = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.log.sys");

        File file2 = new File(context.getFilesDir().getAbsolutePath() + "/.log.sys");

        // Because the location depends on the permission, the list read before and after the
        // permission is granted comes from different files.
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            file = file2;

        // The file is created empty when absent; a creation failure is only printed, so callers
        // may receive a path that does not exist.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static class AccountLimitException extends Exception {
        public AccountLimitException(String msg) {
            super(msg);
        }
    }

    public static void addAccount(Context context, String username) throws AccountLimitException {
        String[] arrayAcc = loadAccounts(context);

        // 已经存储的历史账号都回写
        Set<String> setAcc = new HashSet<>();
        // loadAccounts returns null when the file is empty, meaning no accounts are stored yet.
        if (null != arrayAcc) {
            for (String acc : arrayAcc) {
                if(!TextUtils.isEmpty(acc))
                    setAcc.add(acc);
            }
        }

        // With five names stored, adding a sixth new one throws, while re-adding one of the five
        // passes because the set ignores duplicates.
        if(setAcc.size() >= 5 && !setAcc.contains(username))
            throw new AccountLimitException(WaApplication.getInstance().getString(R.string.account_error));

        // 再加上新账号
        setAcc.add(username);
        saveAccounts(context, setAcc);
    }

    public static void saveAccounts(Context context, Set<String> arrayAcc) {
        File file = getLogFile(context);

        StringBuilder sb = new StringBuilder();
        // Every name is followed by a comma, so {a, b} is written as "a,b,". The trailing comma
        // yields no extra entry on load, because split drops trailing empty strings.
        for (String acc : arrayAcc) {
            sb.append(acc);
            sb.append(",");
        }

        FileUtil.writeStringToFile(file.getAbsolutePath(), sb.toString(), "UTF-8");
    }

    private static String[] loadAccounts(Context context) {
        File file = getLogFile(context);
        String txt = FileUtil.readString(file.getAbsolutePath(), "UTF-8");
        // Empty content is treated as no accounts at all.
        if (!TextUtils.isEmpty(txt))
            return txt.split(",");
        return null;
    }
}
