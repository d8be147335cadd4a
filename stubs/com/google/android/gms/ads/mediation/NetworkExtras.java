// Stand-in for Google Mobile Ads' com.google.android.gms.ads.mediation.NetworkExtras: the marker type of the
// extras that search/zzb passes on.
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
