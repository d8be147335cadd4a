/*
 * Collects ad request extras fluently: every setter returns this for chaining. Network extras and
 * per-adapter bundles go into one AdRequestExtras, and a query string is kept separately. The
 * static zza and zzb accessors read both back.
 */
package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

public final class zzb {
    private final AdRequestExtras zza = new AdRequestExtras();
    private String zzb;

    public final zzb zzd(Class<? extends MediationAdapter> adapterClass, Bundle networkExtras) {
        // Bundles are keyed by the adapter's class name, so a second call for the same class
        // replaces the earlier bundle.
        this.zza.b.putBundle(adapterClass.getName(), networkExtras);
        return this;
    }

    public static AdRequestExtras zza(zzb builder) {
        return builder.zza;
    }

    public static String zzb(zzb builder) {
        return builder.zzb;
    }

    public final zzb zzc(NetworkExtras networkExtras) {
        this.zza.a(networkExtras);
        return this;
    }

    public final zzb zze(Class<? extends CustomEvent> adapterClass, Bundle networkExtras) {
        this.zza.b(adapterClass, networkExtras);
        return this;
    }

    public final zzb zzf(String query) {
        // The query is stored as given, so the last call wins, and it stays null when this is
        // never called.
        this.zzb = query;
        return this;
    }
}
