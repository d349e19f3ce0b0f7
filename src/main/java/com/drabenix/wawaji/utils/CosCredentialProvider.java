package com.drabenix.wawaji.utils;

import OooO0Oo.OooO0oO.OooO0Oo.OooO00o.OooO00o.OooO00o;
import OooO0Oo.OooO0oO.OooO0Oo.OooO00o.OooO00o.OooO0o_2;
import OooO0Oo.OooO0oO.OooO0Oo.OooO00o.OooO00o.OooOO0o_2;

public class CosCredentialProvider extends OooO00o {
    private String label = "";
    private String detail = "";
    private String tag = "";
    private long startTime = 0;
    private long endTime = 0;

    public CosCredentialProvider(String label, String detail, String tag, long startTime, long endTime) {
        this.label = label;
        this.detail = detail;
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    protected OooO0o_2 OooO0O0() {
        // The constructor takes startTime before endTime, but this call passes endTime first. Keep
        // that order in mind when changing either signature.
        return new OooOO0o_2(label, detail, tag, endTime, startTime);
    }
}
