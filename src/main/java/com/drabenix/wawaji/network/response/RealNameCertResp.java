/*
 * Declares no members, so it carries only what BaseResponse provides; it is also final and cannot
 * be subclassed.
 */
package com.drabenix.wawaji.network.response;


import com.drabenix.wawaji.network.BaseResponse;

public final class RealNameCertResp extends BaseResponse {
}
