/*
 * Holds country, country code and city; unlike its neighbours it does not extend BaseResponse.
 */
package com.drabenix.wawaji.network.response;

import java.io.Serializable;

public class IpInfoResp implements Serializable {

    public String country;
    public String countryCode;
    public String city;
}
