package debugger.detail;

import adcallbacks.AdListener;

public final class EmptyAdListener extends AdListener {
}
