package feedevent;

import event.BaseEvent;

/** Asks the main screen to show an interstitial ad. */
public final class InterstitialEvent extends BaseEvent {
}
