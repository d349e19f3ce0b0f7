/*
 * Holds shipping data: company name and code, an oddNo string and a float fee that reads as 0 when
 * the payload omits it.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;

public class LogisticBean implements Serializable {
    private String oddNo;
    private String company;
    private float fee = 0;
    private String companyCode;

    public String getCompany() {
        return company;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public float getFee() {
        return fee;
    }

    public String getOddNo() {
        return oddNo;
    }
}
