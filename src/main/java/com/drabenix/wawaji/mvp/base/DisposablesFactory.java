package com.drabenix.wawaji.mvp.base;

import OooO0oO.OooOoO.OooO0OO.OooO0oO_2;

/**
 * Shared factory: each invoke() builds a new container, so every presenter gets its own and
 * disposing one leaves others untouched.
 */
final class DisposablesFactory extends OooO0oO_2<OooO0o0.OooO00o.OooOOo.OooO00o>
        implements OooO0oO.OooOoO.OooO0O0.OooO00o<OooO0o0.OooO00o.OooOOo.OooO00o> {
    
    public static final DisposablesFactory INSTANCE;
    
    static {
        INSTANCE = new DisposablesFactory();
    }
    
    DisposablesFactory() {
        super(0);
    }
    
    @Override()
    public final OooO0o0.OooO00o.OooOOo.OooO00o invoke() {
        return new OooO0o0.OooO00o.OooOOo.OooO00o();
    }
}
