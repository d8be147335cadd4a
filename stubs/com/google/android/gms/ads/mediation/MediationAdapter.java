// Stand-in for Google Mobile Ads' com.google.android.gms.ads.mediation.MediationAdapter: the adapter type that
// search/zzb keys network extras by (its class name); nothing calls into it.
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
}
