package com.drabenix.wawaji.mvp.base;

import android.content.Intent;

import com.drabenix.wawaji.WaApplication;

public final class IntentExtensionsKt {
    
    // explicit intent for the given class, built on the application context
    public static final Intent createIntent(OooO0oO.OooOoo.OooO00o<?> $this$intent) {
        // Uses the application context, so starting an activity with it from outside an Activity
        // needs FLAG_ACTIVITY_NEW_TASK.
        return new Intent(WaApplication.getContext(), OooO0oO.OooOoO.OooO00o.OooO00o($this$intent));
    }
}
