/*
 * Stores small configuration strings encrypted with CryptoUtil.key() in one of two backends. The
 * first backend is a JSON object held under a property name, with one encrypted value per key. It
 * is read through PropertyStore.read and written back through System.setProperty, which also
 * deletes a same-named file under .SystemConfig on external storage. The second backend is
 * PrefStore, addressed by a Context, a file name and a key. Every method swallows failures:
 * readers return null and writers silently do nothing. Only the property pair synchronizes, on
 * a.class.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import store.ExternalStorage;
import store.PrefStore;
import store.PropertyStore;

import crypto.CryptoUtil;

import common.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 存储容器，用来保存SDK自身的配置
 * <p/>
 * 支持Sp和System属性
 */
public class a {

    /**
     * 从系统属性读取JSON内容，取出指定键的值并解密
     *
     * @param filename 属性名
     * @param key      JSON中的键
     * @return 解密后的内容，读取失败时为null
     */
    public static String a(final String filename, final String key) {
        // Locks the same monitor as the three-argument writer, so property reads and
        // read-modify-write updates run one at a time within this process.
        synchronized (a.class) {
            // 参数合法性判断
            if (StringUtil.isBlank(filename) || StringUtil.isBlank(key)) {
                return null;
            }

            try {
                // 从系统属性读取内容
                String content = PropertyStore.read(filename);
                if (StringUtil.isBlank(content)) {
                    return null;
                }

                // 解析
                JSONObject jsonContent = new JSONObject(content);
                // getString throws JSONException when the key is absent, so a missing key ends in
                // the catch below and yields null.
                content = jsonContent.getString(key);

                if (StringUtil.isBlank(content)) {
                    return null;
                }

                // Uses the same key as both writers; a decryption failure is caught and returns
                // null.
                return CryptoUtil.decrypt(CryptoUtil.key(), content);
            } catch (Throwable t) {
            }
        }

        // Reached only after an exception was caught inside the lock.
        return null;
    }

    /**
     * 将加密后的内容放入配置JSON，写回系统属性，并删除外部存储中的旧文件
     *
     * @param filename 属性名
     * @param key      JSON中的键
     * @param content  要保存的内容
     */
    public static void a(final String filename, final String key,
                         final String content) {
        synchronized (a.class) {
            // 参数合法性判断
            if (StringUtil.isBlank(filename) || StringUtil.isBlank(key)) {
                return;
            }

            try {
                // 读取配置并解析
                String jsonContentStr = PropertyStore.read(filename);

                // Starts empty when the property is blank or not valid JSON. A corrupt value is
                // therefore replaced by an object holding only the new key. With a valid {"a":"x"}
                // and key b, the result keeps a and adds b with its encrypted value.
                JSONObject jsonContent = new JSONObject();
                if (StringUtil.isNotBlank(jsonContentStr)) {
                    try {
                        jsonContent = new JSONObject(jsonContentStr);
                    } catch (Exception e) {
                        jsonContent = new JSONObject();
                    }
                }

                // 将新内容添加进去
                String encryptContent = CryptoUtil.encrypt(CryptoUtil.key(), content);
                // put replaces any earlier value stored under the same key.
                jsonContent.put(key, encryptContent);
                jsonContentStr = jsonContent.toString();

                // 写回系统属性
                try {
                    // Setting can throw, for example a SecurityException. It is ignored so the
                    // file deletion below still runs.
                    System.setProperty(filename, jsonContentStr);
                } catch (Throwable t) {
                }

                // 删除外部存储中的旧文件
                if (ExternalStorage.isAvailable()) {
                    // For filename cfg this is .SystemConfig/cfg, resolved under the external
                    // storage root.
                    String cacheDirPath = ".SystemConfig" + File.separator + filename;
                    try {
                        if (ExternalStorage.isAvailable()) {
                            File cacheFile = new File(
                                    Environment.getExternalStorageDirectory(), cacheDirPath);
                            // Only a regular file is deleted, so a directory with that name is
                            // left in place; the delete result is ignored.
                            if (cacheFile.exists() && cacheFile.isFile()) {
                                cacheFile.delete();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Throwable t) {
            }
        }
    }

    /**
     * 从Sp文件中读取配置
     *
     * @param context  上下文
     * @param filename Sp文件名
     * @param key      键
     * @return 解密后的值，读取失败时为null
     */
    public static String a(final Context context, final String filename, final String key) {
        // 参数合法性判断
        if (context == null || StringUtil.isBlank(filename) || StringUtil.isBlank(key)) {
            return null;
        }

        try {
            // 从配置文件读取
            String result = PrefStore.read(context, filename, key, "");

            // 如果没有读到配置，直接返回
            if (StringUtil.isBlank(result)) {
                // A missing key comes back as the "" default and is treated like a blank stored
                // value, returning null without decrypting.
                return null;
            }

            // 解密并返回
            return CryptoUtil.decrypt(CryptoUtil.key(), result);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * 写入Sp的KV
     *
     * @param context  上下文
     * @param fileName Sp文件名
     * @param key      键
     * @param value    值
     */
    public static void a(final Context context, final String fileName, final String key,
                         final String value) {
        // 参数合法性判断
        if (StringUtil.isBlank(fileName) || StringUtil.isBlank(key) || context == null) {
            return;
        }

        try {
            // 加密写入
            String encryptValue = CryptoUtil.encrypt(CryptoUtil.key(), value);
            // The value is encrypted before the write, so the stored text is what the
            // Context-based reader decrypts.
            Map<String, String> values = new HashMap<>();
            values.put(key, encryptValue);
            PrefStore.write(context, fileName, values);
        } catch (Throwable t) {
        }
    }
}
