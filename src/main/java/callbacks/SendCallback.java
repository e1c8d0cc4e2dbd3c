package callbacks;

import app.crashreport.ConfigResponseCallback;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import java.util.List;

// The answer to a batch of reports sent through InstrumentUtility.sendReports; kind 2 is the crash logs that
// app.crash.CrashReporter sends: each is cleared once the answer says they were taken, as ConfigResponseCallback
// does for one report. No other kind is built.
public final class SendCallback implements GraphRequest.Callback {
    public final List reports;
    public final int kind;

    public SendCallback(List reports, int kind) {
        this.reports = reports;
        this.kind = kind;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        for (Object report : reports) {
            new ConfigResponseCallback((InstrumentData) report).onCompleted(response);
        }
    }
}
