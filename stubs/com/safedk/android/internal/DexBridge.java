// Stand-in for SafeDK's runtime hook (com.safedk.android.internal.DexBridge): App calls it before its own setup;
// there is no SafeDK here, so it does nothing.
package com.safedk.android.internal;

import android.content.Context;

public final class DexBridge {
    private DexBridge() { }

    public static void appClassOnCreateBefore(Context context) {
    }
}
