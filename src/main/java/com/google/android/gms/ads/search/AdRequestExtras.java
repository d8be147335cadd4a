package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import java.util.HashMap;

/**
 * The extras of an ad request as the search ad request builder fills them: network extras kept per
 * class, adapter extras (b) by adapter class name, and custom-event extras by event class name.
 */
public final class AdRequestExtras {
   public final HashMap<Class<? extends NetworkExtras>, NetworkExtras> networkExtras = new HashMap<>();
   public final Bundle b = new Bundle();
   public final Bundle customEventExtras = new Bundle();

   // A later extras object of the same class replaces the earlier one.
   public final void a(NetworkExtras extras) {
      this.networkExtras.put(extras.getClass(), extras);
   }

   public final void b(Class<? extends CustomEvent> eventClass, Bundle extras) {
      this.customEventExtras.putBundle(eventClass.getName(), extras);
   }
}
