/*
 * Groups five public string fields, assigned in order from the constructor's five arguments and
 * freely reassignable afterwards.
 */
package com.drabenix.wawaji.utils;

public class TextBundle {

    public String first, second, third, fourth, fifth;

    public TextBundle(String first, String second, String third, String fourth, String fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

}
