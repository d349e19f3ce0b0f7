/*
 * Holds one grab record, whose doll, room, bill and order each arrive as either a bare id or an
 * embedded object and are kept as raw JsonElement values. Typed getters convert them on each call:
 * an id becomes a bean with only _id set, and an object is parsed by Gson. Any other shape or
 * parse failure gives null. For Java serialization, writeObject blanks those four fields during
 * the default write and then appends them as JSON text, which readObject parses back in the same
 * order.
 */
package com.drabenix.wawaji.network.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class GrabBean implements Serializable {
    private int uid;
    private int count;
    private float win_gems;
    private int status;
    private String _id;
    private UserBean user;
    /**
     * Like room, bill and order, this holds either an id primitive or an embedded object.
     */
    private JsonElement doll;
    private JsonElement room;
    private AppealBean appeal;
    private String videourl;
    private long coins;
    private JsonElement bill;
    private long timestamp;
    private int appealcount;
    private String desc;
    private int win_coins;
    /**
     * Boxed, so it stays null when the payload has no value; getExchangeCoins can then return
     * null.
     */
    private Long exchangeCoins;
    private CombineBean combine;
    private String coverimg;
    private JsonElement order;
    private int dollStatus;
    private String createdAt;
    private int type;
    private int dollType;
    private long exchangeGems;
    private int permission;
    private String updatedAt;
    private float win_score;
    private long dollExpiredAt;
    private long appealExpiredAt;
    private boolean binding;
    private String dollStyle;
    private String screenshot;
    private List<String> thumburls;

    public AppealBean getAppeal() {
        return appeal;
    }

    public long getAppealExpiredAt() {
        return appealExpiredAt;
    }

    public int getAppealcount() {
        return appealcount;
    }

    // The field holds either a plain id or the embedded document.
    public BillBean getBill() {
        // Exceptions from a shape mismatch are caught and give null, as do JSON null and arrays.
        try {
            if (bill instanceof JsonPrimitive) {
                // The resulting bill has every field except _id null or 0.
                return new BillBean().set_id(((JsonPrimitive) bill).getAsString());
            } else if (bill instanceof JsonObject) {
                return new Gson().fromJson(bill, BillBean.class);
            }
        } catch (final Exception e) {
        }
        return null;
    }

    public long getCoins() {
        return coins;
    }

    public CombineBean getCombineBean() {
        return combine;
    }

    public int getCount() {
        return count;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * An id-only payload gives a DollBean whose name, images and prices are unset. Callers must
     * handle null for other shapes or parse errors.
     */
    public DollBean getDoll() {
        try {
            if (doll instanceof JsonPrimitive) {
                return new DollBean().set_id(((JsonPrimitive) doll).getAsString());
            } else if (doll instanceof JsonObject) {
                return new Gson().fromJson(doll, DollBean.class);
            }
        } catch (final Exception e) {
        }
        return null;
    }

    public long getDollExpiredAt() {
        return dollExpiredAt;
    }

    public int getDollStatus() {
        return dollStatus;
    }

    public String getDollStyle() {
        return dollStyle;
    }

    public int getDollType() {
        return dollType;
    }

    public Long getExchangeCoins() {
        return exchangeCoins;
    }

    public long getExchangeGems() {
        return exchangeGems;
    }

    /**
     * Same pattern as getBill, applied to the order field.
     */
    public OrderBean getOrder() {
        try {
            if (order instanceof JsonPrimitive) {
                return new OrderBean().set_id(((JsonPrimitive) order).getAsString());
            } else if (order instanceof JsonObject) {
                return new Gson().fromJson(order, OrderBean.class);
            }
        } catch (final Exception e) {
        }
        return null;
    }

    public int getPermission() {
        return permission;
    }

    /**
     * Raw element as received; getRoomBean is the converting form.
     */
    public JsonElement getRoom() {
        return room;
    }

    /**
     * Same pattern as getBill, applied to the room field.
     */
    public RoomBean getRoomBean() {
        try {
            if (room instanceof JsonPrimitive) {
                return new RoomBean().set_id(((JsonPrimitive) room).getAsString());
            } else if (room instanceof JsonObject) {
                return new Gson().fromJson(room, RoomBean.class);
            }
        } catch (final Exception e) {
        }
        return null;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getThumburls() {
        return thumburls;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public UserBean getUser() {
        // Never returns null. When no user is present, each call returns a new empty UserBean, so
        // changes made to it are not kept.
        return user == null ? new UserBean() : user;
    }

    public String getVideourl() {
        return videourl;
    }

    public int getWin_coins() {
        return win_coins;
    }

    public int getWin_gems() {
        // The cast truncates toward zero, for example 2.9 gives 2 and -1.5 gives -1.
        return (int) win_gems;
    }

    public int getWin_score() {
        // Truncates the same way as getWin_gems.
        return (int) win_score;
    }

    public String get_id() {
        return _id;
    }

    public boolean isBinding() {
        return binding;
    }

    public void setDollStyle(final String dollStyle) {
        this.dollStyle = dollStyle;
    }

    private void writeObject(final ObjectOutputStream out) throws IOException {
        final JsonElement[] elements = {doll, room, bill, order};
        // With these four fields null, defaultWriteObject writes null references in place of the
        // JsonElement objects.
        doll = room = bill = order = null;
        try {
            out.defaultWriteObject();
        } finally {
            doll = elements[0];
            room = elements[1];
            bill = elements[2];
            order = elements[3];
        }
        // Appends the JSON text in the order doll, room, bill, order. readObject reads in this
        // order, so both methods must change together.
        for (final JsonElement element : elements) {
            out.writeObject(element == null ? null : element.toString());
        }
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        doll = toElement(in.readObject());
        room = toElement(in.readObject());
        bill = toElement(in.readObject());
        order = toElement(in.readObject());
    }

    /**
     * Expects the String written by writeObject; null stays null.
     */
    private static JsonElement toElement(final Object json) {
        return json == null ? null : new Gson().fromJson((String) json, JsonElement.class);
    }
}
