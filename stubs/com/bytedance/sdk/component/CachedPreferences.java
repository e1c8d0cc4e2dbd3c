// Stand-in for the ad SDK's preferences store (com.bytedance.sdk.component.CachedPreferences), which this copy lacks:
// a named store kept in the app's SharedPreferences, whose editor stages changes until apply() (pangle-core).
package com.bytedance.sdk.component;

import android.content.Context;
import android.content.SharedPreferences;

public class CachedPreferences {
  private final SharedPreferences prefs;

  private CachedPreferences(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  public static CachedPreferences getInstance(Context context, String name) {
    return new CachedPreferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
  }

  public PendingEditor edit() {
    return new PendingEditor(prefs.edit());
  }

  public boolean contains(String key) {
    return prefs.contains(key);
  }

  public String getString(String key, String defaultValue) {
    return prefs.getString(key, defaultValue);
  }

  public int getInt(String key, int defaultValue) {
    return prefs.getInt(key, defaultValue);
  }

  public float getFloat(String key, float defaultValue) {
    return prefs.getFloat(key, defaultValue);
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    return prefs.getBoolean(key, defaultValue);
  }

  public long getLong(String key, long defaultValue) {
    return prefs.getLong(key, defaultValue);
  }

  public static class PendingEditor {
    private final SharedPreferences.Editor editor;

    PendingEditor(SharedPreferences.Editor editor) {
      this.editor = editor;
    }

    public PendingEditor stageString(String key, String value) {
      editor.putString(key, value);
      return this;
    }

    public PendingEditor stageInt(String key, Integer value) {
      editor.putInt(key, value);
      return this;
    }

    public PendingEditor stageLong(String key, Long value) {
      editor.putLong(key, value);
      return this;
    }

    public PendingEditor stageFloat(String key, Float value) {
      editor.putFloat(key, value);
      return this;
    }

    public PendingEditor stageBoolean(String key, Boolean value) {
      editor.putBoolean(key, value);
      return this;
    }

    public PendingEditor stageRemove(String key) {
      editor.remove(key);
      return this;
    }

    public PendingEditor stageClear() {
      editor.clear();
      return this;
    }

    public void apply() {
      editor.apply();
    }
  }
}
