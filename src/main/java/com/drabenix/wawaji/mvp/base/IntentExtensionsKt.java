package com.drabenix.wawaji.mvp.base;

import android.content.Intent;

import com.drabenix.wawaji.WaApplication;

public final class IntentExtensionsKt {
    
    // explicit intent for the given class, built on the application context
    public static final Intent createIntent(kotlin.reflect.KClass<?> $this$intent) {
        // Uses the application context, so starting an activity with it from outside an Activity
        // needs FLAG_ACTIVITY_NEW_TASK.
        return new Intent(WaApplication.getContext(), kotlin.jvm.JvmClassMappingKt.getJavaClass($this$intent));
    }
}
