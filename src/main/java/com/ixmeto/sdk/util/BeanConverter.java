/*
 * Uses reflection over an object's public fields, inherited ones included via getFields, and
 * copies the String-valued ones into a JSONObject or a Map keyed by field name; RequestSender
 * sends the map as request parameters and uses the JSON only for logging.
 */
package com.ixmeto.sdk.util;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 将任意一个Bean转化为JSONObject对象
 * 也可以将Bean用Map<String,String>保存。
 */
public class BeanConverter {

    public static JSONObject toJson(Object obj) {

        // A null bean gives null here, whereas toStringMap throws NullPointerException on a null
        // argument.
        if (obj == null) {
            return null;
        }
        //动态获得未知类型的Json
        JSONObject json = new JSONObject();

        // 得到Class
        Class cls = obj.getClass();

        // 得到public属性
        Field[] fields = cls.getFields();

        // 遍历所有的field
        for (Field f : fields) {

            try {
                //得到属性值
                Object val = f.get(obj);

                // 空值按空字符串处理
                if (val == null) {
                    // Null is replaced before the String test, so a null field of any type, even a
                    // non-String one, is written as an empty string.
                    val = "";
                }

                // 跳过$change字段
                if (f.getName().equals("$change")) {
                    continue;
                }

                if (val instanceof String) {
                    // 只保存String类型的值
                    json.put(f.getName(),(String) val);
                }

            } catch (Exception e) {
                // The catch is per field, so a field that fails is skipped and the remaining
                // fields still convert.
                e.printStackTrace();
            }
        }
        return json;
    }


    public static Map<String, String> toStringMap(Object object) {
        //Map<String,String>转化
        Map<String, String> map = new HashMap<>();
        try {
            for (Field field : object.getClass().getFields()) {
                field.setAccessible(true);
                Object val = field.get(object);
                // 空值按空字符串处理
                if (val == null) {
                    val = "";
                }
                if (field.getName().equals("$change")) {
                    continue;
                }
                boolean isString = val instanceof String;
                if (isString)
                    map.put(field.getName(), (String) val);
            }
        } catch (IllegalAccessException e) {
            // This catch surrounds the whole loop, so one access failure stops conversion and
            // returns only the fields gathered before it.
            e.printStackTrace();
        }
        return map;
    }


}
