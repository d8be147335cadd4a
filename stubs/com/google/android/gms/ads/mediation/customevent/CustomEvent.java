// Stand-in for Google Mobile Ads' com.google.android.gms.ads.mediation.customevent.CustomEvent: the custom event
// type whose class search/zzb passes on with its extras; nothing calls into it.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEvent {
}
