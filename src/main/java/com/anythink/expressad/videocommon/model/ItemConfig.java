/*
 * Holds a reward item as a key and a count, parsed from JSON or looked up by key in the
 * RewardSettings from RewardSettingManager. findByKey falls back to a default item with count 1
 * when the key is empty or not configured. parseMap and fromJson return null for null or empty
 * input and for any parsing exception.
 */
package com.anythink.expressad.videocommon.model;

import android.support.v4.media.BuildAndLogHelper;
import android.text.TextUtils;

import com.anythink.expressad.videocommon.reward.RewardSettingManager;
import com.anythink.expressad.videocommon.reward.RewardSettings;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 物品配置 / Item configuration
 *
 */
public class ItemConfig {
	private String key;

	/**
	 * 数量 / amount
	 */
	private int count;

	public ItemConfig(String key, int count) {
		this.key = key;
		this.count = count;
	}

	public final String getKey() {
		return key;
	}

	public final int getCount() {
		return count;
	}

	@Override
	public String toString() {
		StringBuilder symbolBuilder = new StringBuilder(a2.a_2.k("", ""));
		//key输出 / key output
		BuildAndLogHelper.appendWithCharAndSuffix(symbolBuilder, key, '\'', "", "");
		//count输出 / counter output
		return outline.StringBuilderOutline.appendIntChar(symbolBuilder, count, '}');
	}

	/**
	 * 保证查询不空，必定存在默认 / Ensure that the query is not empty, and the default must exist
	 */
	public static ItemConfig findByKey(String key) {
		ItemConfig item = null;
		try {
			RewardSettings settings = RewardSettingManager.getInstance().getSettings();
			if (TextUtils.isEmpty(key)) {
				item = createDefault();
			} else {
				if (settings != null) {
					if (settings.getItemConfigs() != null) {
						// A missing settings object or item map leaves item null, so the default
						// below is used.
						item = (ItemConfig) settings.getItemConfigs().get(key);
					}
				}
			}

			if (item == null) {
				item = createDefault();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return item;
	}

	public final void setKey(String key) {
		this.key = key;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	/**
	 * 从key为字符串，值为json对象创建map / Create map from string with key and json object with value
	 */
	public static Map<String, ItemConfig> parseMap(JSONArray jsonArray) {
		Map<String, ItemConfig> map = null;
		try {
			if (jsonArray != null && jsonArray.length() > 0) {
				map = new HashMap<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					// Missing fields become empty strings or 0 through optString and optInt.
					// Entries are keyed by symbol, not by tpKey, so a repeated symbol keeps only
					// the later entry. A non-object element makes optJSONObject return null, the
					// resulting exception is caught, and the whole map becomes null.
					String tpKey = jsonObject.optString(a2.a_2.k("", ""));
					int count = jsonObject.optInt(a2.a_2.k("", ""));
					String symbol = jsonObject.optString(a2.a_2.k("", ""));
					map.put(symbol, new ItemConfig(tpKey, count));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	/**
	 * 组成单个实体类 / Form a single entity class
	 */
	public static ItemConfig fromJson(JSONObject jsonObject) {
		ItemConfig item = null;
		try {
			if (jsonObject != null) {
				String tpKey = jsonObject.optString(a2.a_2.k("", ""));
				int count = jsonObject.optInt(a2.a_2.k("", ""));
				jsonObject.optString(a2.a_2.k("", ""));
				item = new ItemConfig(tpKey, count);
			}
		} catch (Exception e) {
			e.printStackTrace();
			item = null;
		}
		return item;
	}


	/**
	 * 创建默认奖品 / Create default prizes
	 */
	private static ItemConfig createDefault() {
		String tpKey = a2.a_2.k("", "");
		int count = 1;
		return new ItemConfig(tpKey, count);
	}
}
