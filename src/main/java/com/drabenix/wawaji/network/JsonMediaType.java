/*
 * Holds the shared JSON media type used for rewritten request bodies.
 */
package com.drabenix.wawaji.network;

import okhttp3.MediaType;

/**
 * Describe: json 类型
 */
public class JsonMediaType {
  public static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
}
