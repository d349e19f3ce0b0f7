/*
 * Models a reply with an int code and a Result that holds timing values, request and storage
 * identifiers, and a Credentials object of session token and temporary id and key. It does not
 * extend BaseResponse; it keeps its own code, which starts at 0.
 */
package com.drabenix.wawaji.network.response;

public class UploadFileXmlResp {
    private int code = 0;

    private Result result = null;

    public int getCode() {
        return code;
    }

    /**
     * Never returns null: a missing result yields a new empty Result whose strings are null and
     * whose times are 0. That instance is not stored, so each call returns a different one.
     */
    public Result getResult() {
        return result == null ? new Result() : result;
    }

    public static class Result {
        private long startTime = 0;
        private long expiredTime = 0;
        private String expiration = null;
        private String requestId = null;
        private String appid = null;
        private String region = null;
        private String bucket = null;
        private Credentials credentials = null;

        public String getAppid() {
            return appid;
        }

        public String getBucket() {
            return bucket;
        }

        /**
         * Joins bucket and appid with a hyphen, so bucket "photos" and appid "123" give
         * "photos-123"; string concatenation writes a null part as the text null.
         */
        public String getBucketAndAppid() {
            return getBucket() + "-" + getAppid();
        }

        public Credentials getCredentials() {
            return credentials;
        }

        public String getExpiration() {
            return expiration;
        }

        public long getExpiredTime() {
            return expiredTime;
        }

        public String getRegion() {
            return region;
        }

        public String getRequestId() {
            return requestId;
        }

        public long getStartTime() {
            return startTime;
        }

    }

    /**
     * Nested in UploadFileXmlResp rather than in Result, but reached here only through
     * Result.getCredentials, which may return null.
     */
    public static class Credentials {
        private String sessionToken;

        private String tmpSecretId;

        private String tmpSecretKey;

        public String getSessionToken() {
            return sessionToken;
        }

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }
    }

}
