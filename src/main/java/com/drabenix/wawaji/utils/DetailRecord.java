/*
 * Groups four public text fields and a count, all assigned once by the constructor and freely
 * reassignable afterwards.
 */
package com.drabenix.wawaji.utils;

public class DetailRecord {

    public String title;
    public String author;
    public String source;
    public String note;
    public int count;

    public DetailRecord(String title, String author, String source, String note, int count) {
        this.title = title;
        this.author = author;
        this.source = source;
        this.note = note;
        this.count = count;
    }

}
