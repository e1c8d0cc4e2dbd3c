/*
 * Adapts a target to a ValueCallback whose behaviour depends on `kind`. Kind 0 ignores the value.
 * Any other kind treats `target` as a ValueCallback, stores false under two fixed keys, and passes
 * the received Boolean on.
 */
package app.browser;

import android.webkit.ValueCallback;

import app.consent.MmkvStore;

import strings.StringDecoder;

public final class CallbackHolder implements ValueCallback {

  public final int kind;
  public final Object target;

  public CallbackHolder(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onReceiveValue(Object value) {
    switch (this.kind) {
      case 0: {
        // 结果无需处理
        break;
      }
      default: {
        ValueCallback filePathCallback = (ValueCallback) this.target;
        // The value must be a Boolean or null; anything else throws ClassCastException.
        Boolean mouse = (Boolean) value;

        Boolean disabled = Boolean.FALSE;
        MmkvStore.put(StringDecoder.decode("", ""), disabled);
        MmkvStore.put(StringDecoder.decode("", ""), disabled);
        // 执行返回
        if (null != filePathCallback) {
          filePathCallback.onReceiveValue(mouse);
        }

        break;
      }
    }
  }

}
