package adcallback;

import app.data.AdResultData;
import app.task.AdAdapter;
import app.task.AdResult;

// What the network adapters report about their ads: loaded, shown, clicked, paid, closed.
public interface AdCallback {
    void onLoaded(AdAdapter adAdapter);

    void onClick();

    void onPaid(int precision, long valueMicros, String currency, String network, String unitId);

    void onShowFailed(int code, String message);

    void onShow();

    void onClosed();

    AdResult createView(AdResultData adResultData);

    void show(Object adParent, boolean isView, AdAdapter adAdapter);
}
