/*
 * Sets launch state once, at construction, from an ad frequency state. errorState becomes true
 * when shouldShow is set and false otherwise, and the state then records a call with false.
 * formatSeconds turns milliseconds into a countdown label.
 */
package app.launch2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.consent.AdFrequencyState;

import strings.StringDecoder;

public final class LaunchViewModel extends ViewModel {
  public final MutableLiveData<Boolean> errorState;
  public final AdFrequencyState settings;
  public String pageUrl;

  public LaunchViewModel() {
    this.errorState = new MutableLiveData<>();
    this.settings = new AdFrequencyState(StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""));
    try {
      // 超频
      if (this.settings.shouldShow) throw new Exception();
      this.errorState.setValue(false);
    } catch (Exception x) {
      this.errorState.setValue(true);
    }
    // This runs in both outcomes.
    this.settings.recordShown(false);
  }

  public static String formatSeconds(long ms) {
    // Integer division truncates. For example, 15999 ms gives 15 and shows "15", while 16000 ms
    // gives 16 and returns the first fixed string. Any value of 5 seconds or less, including
    // negative values, returns the second.
    int seconds = (int) (ms / 1000L);
    if (5 < seconds && seconds <= 15) return String.valueOf(seconds);
    if (seconds > 15) return StringDecoder.decode("", "");
    return StringDecoder.decode("", "");
  }

}
