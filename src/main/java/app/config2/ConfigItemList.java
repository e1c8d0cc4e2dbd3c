/*
 * Parses JSON text into a list of key and float value pairs taken from one array field of the
 * top-level object. The list stays null when the text is not valid JSON, when that array is
 * absent, or when any array element is not an object, because it is assigned only after the whole
 * loop finishes.
 */
package app.config2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public final class ConfigItemList {
    @Nullable
    public List<ConfigItem> items;

    //强制不能为空 ，跟@Nullable对应的意思
    public ConfigItemList(@NonNull String jsonString) {
        try {
            // 解析 JSON 字符串为 JSONObject
            JSONObject jsonObject = new JSONObject(jsonString);
            // 获取数组
            JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));


            if (jsonArray != null) {

                ArrayList configItems = new ArrayList();
                // 遍历数组
                for (int i = 0; i < jsonArray.length(); i++) {
                    // 获取当前对象
                    JSONObject itemObject = jsonArray.getJSONObject(i);

                    // A missing key becomes the empty string and a missing value 0.0, so no
                    // element is skipped for lacking a field.
                    String key = itemObject.optString(StringDecoder.decode("", ""), "");
                    double v = itemObject.optDouble(StringDecoder.decode("", ""), 0.0);

                    // The double is narrowed to float, so values keep only float precision.
                    configItems.add(new ConfigItem(key, (float) v));
                }

                this.items = configItems;
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public static final class ConfigItem {
        public String key;
        public float value;

        public ConfigItem() {
        }

        public ConfigItem(String key, float value) {
            this.key = key;
            this.value = value;
        }
    }
}
