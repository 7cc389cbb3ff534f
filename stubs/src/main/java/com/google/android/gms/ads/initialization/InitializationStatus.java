// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served:
// the registry's versions hold no classes): the outcome of SDK start-up, which has no mediation
// adapters to report on here.
package com.google.android.gms.ads.initialization;

/**
 * The SDK's InitializationStatus is an interface with getAdapterStatusMap; this class has no
 * members to read.
 */
public final class InitializationStatus {
}
