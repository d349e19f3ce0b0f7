/*
 * Serializable value holder for one person's contact, region, street and place details, plus
 * status and owner fields, all read through getters. The id is the one field the class lets
 * callers change, and the street getter never returns null.
 */
package com.drabenix.wawaji.network.data;

import android.text.TextUtils;

import java.io.Serializable;

public class AddressBean implements Serializable {
    private int uid;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String street;
    private String place;
    private String earacode;
    private String idnumber;
    private int status;
    private String _id;
    private String user;

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getEaracode() {
        return earacode;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPlace() {
        return place;
    }

    public String getProvince() {
        return province;
    }

    public int getStatus() {
        return status;
    }

    public String getStreet() {
        // Turns a null or empty street into "", so callers can concatenate it directly; the other
        // string getters can still return null.
        return TextUtils.isEmpty(street) ? "" : street;
    }

    public int getUid() {
        return uid;
    }

    public String getUser() {
        return user;
    }

    public String get_id() {
        return _id;
    }

    /**
     * The class has no other setter, so the id is the only field a caller can change here.
     */
    public void set_id(final String _id) {
        this._id = _id;
    }
}
