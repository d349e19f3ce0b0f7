/*
 * Supplies AppPreferences' lazy global store: the Lazy invokes it once on first access, and it
 * opens the encrypted MMKV instance with id "GLOBAL".
 */
package com.drabenix.wawaji.utils;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GlobalMmkvFactory extends Lambda<MMKV> implements Function0<MMKV> {
    public static final GlobalMmkvFactory INSTANCE = new GlobalMmkvFactory();

    GlobalMmkvFactory() {
        super(0);
    }

    @Override
    public final MMKV invoke() {
        return MMKV.mmkvWithID("GLOBAL", 1, "YOUR_CRYPT_KEY");
    }
}
