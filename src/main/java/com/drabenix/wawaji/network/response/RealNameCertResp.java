package com.drabenix.wawaji.network.response;

import meta.KotlinClassMetadata;

import com.drabenix.wawaji.network.BaseResponse;

/**
 * Carries only what BaseResponse defines and adds no fields.
 */
@KotlinClassMetadata
public final class RealNameCertResp extends BaseResponse {
}
