/*
 * Holds a String code and msg plus a Data of url and delete strings, all as public fields.
 */
package com.drabenix.wawaji.network.response;

import java.io.Serializable;

public class UploadImageResp implements Serializable {
    /**
     * Data is an inner, non-static class, so each instance is bound to an enclosing
     * UploadImageResp.
     */
    public class Data {
        public String url;
        public String delete;
    }


    public String code;
    public String msg;
    public Data data;
}
