/*
 * Forwards a launch to LaunchActivity and closes itself. It reads one string extra from the
 * incoming intent, starts LaunchActivity by explicit class name in a decoded package, copies the
 * value under the launchExtra key, and then finishes.
 */
package app.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.consent.IntentFactory;
import com.download.center.goodtool.ui.square.LaunchActivity;

import strings.StringDecoder;

public class LaunchRedirectActivity extends Activity {

    public static String launchExtra = StringDecoder.decode("", "");

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String extraKey = StringDecoder.decode("", "");
        String extra = getIntent().getStringExtra(extraKey);
        String playerKey = IntentFactory.playerKey;
        String packageName = StringDecoder.decode("", "");
        startActivity(new Intent().setClassName(packageName, LaunchActivity.class.getName()).putExtra(launchExtra, extra));
        // Finishing here keeps this redirect out of the back stack.
        finish();
    }
}
