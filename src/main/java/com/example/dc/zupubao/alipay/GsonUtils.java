/*
 * Wraps one shared Gson instance, created once in the static initializer, to turn JSON text or
 * UTF-8 bytes into objects and objects back into JSON. Parse failures are printed and swallowed,
 * so parsing a single object then yields null and parsing a list yields an empty list.
 */
package com.example.dc.zupubao.alipay;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtils {

    private static Gson sGson;

    static {
        sGson = new Gson();
    }

    public static <T> T parse(String json, Class<T> classOftT) {
        T target = null;
        try {
            // Null or empty input returns null without calling Gson.
            if (!TextUtils.isEmpty(json)) {
                target = sGson.fromJson(json, classOftT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return target;
    }

    public static <T> T parse(byte[] data, Class<T> clazz) {
        T target = null;
        try {
            target = parse(new String(data, "utf-8"), clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return target;
    }

    /**
     * typeofT must describe a List type, such as one built with Gson's TypeToken; null input, a
     * parse failure or a null result like the JSON literal null all become a new empty ArrayList.
     */
    public static <T> List<T> parseList(String json, Type typeofT) {
        List<T> list = null;

        if (json != null) {
            try {
                list = sGson.fromJson(json, typeofT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (list == null) {
            list = new ArrayList<T>();
        }

        return list;
    }

    public static String toString(Object src) {
        return sGson.toJson(src);
    }

    public static Gson getGson() {
        return sGson;
    }
}
