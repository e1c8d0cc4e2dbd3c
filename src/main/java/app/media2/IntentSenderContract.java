/*
 * An activity result contract that launches an IntentSenderRequest and carries a caller value of
 * type T through the round trip. createIntent stores the pair's first element on the instance and
 * wraps the request in an intent. parseResult returns the result code with that stored value, so
 * it relies on createIntent having run on the same instance.
 */
package app.media2;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Pair;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import strings.StringDecoder;

public final class IntentSenderContract<T> extends ActivityResultContract<Pair<T, IntentSenderRequest>, ActivityResult> {
   public static String ACTION_INTENT_SENDER_REQUEST;
   public static String EXTRA_INTENT_SENDER_REQUEST;
   public static String EXTRA_DATA;
   public T data;

   static {
      ACTION_INTENT_SENDER_REQUEST = "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST";
      EXTRA_INTENT_SENDER_REQUEST = "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST";
      EXTRA_DATA = "extra_data";
      ACTION_INTENT_SENDER_REQUEST = StringDecoder.decode("", "");
      EXTRA_INTENT_SENDER_REQUEST = StringDecoder.decode("", "");
      EXTRA_DATA = StringDecoder.decode("", "");
   }

   @NonNull
   @Override
   public Intent createIntent(@NonNull Context context, Pair<T, IntentSenderRequest> input) {
      // Each launch overwrites the stored value, so one instance tracks only its latest launch.
      this.data = input.first;
      return new Intent(ACTION_INTENT_SENDER_REQUEST).putExtra(EXTRA_INTENT_SENDER_REQUEST, (Parcelable) input.second);
   }

   @Override
   public ActivityResult parseResult(int resultCode, @Nullable Intent intent) {
      // The returned intent is ignored, and data must be Serializable or null, or the cast throws
      // ClassCastException.
      return new ActivityResult(resultCode, new Intent().putExtra(EXTRA_DATA, (Serializable) data));
   }
}
