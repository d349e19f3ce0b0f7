/*
 * Holds one result record whose user, order, bill and machine fields each arrive either as an
 * embedded object or as a bare id. Gson keeps them as raw JsonElement values, and the id getters
 * work out which form is present on every call. Java serialization writes the typed fields listed
 * in serialPersistentFields first, then appends the four elements as JSON text. readObject must
 * read that text back in the same order.
 */
package com.drabenix.wawaji.network.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

public class BallResultBean implements Serializable {
    /**
     * Holds an embedded user object, a bare id primitive, or nothing; getUser and getUserId read
     * it.
     */
    private JsonElement user;
    private int uid;
    private int type;
    private int dollType;
    private int dollLevel;
    private long exchangeCoins;
    private long exchangeGems;
    private String _id;
    private DollBean doll;
    private String createdAt;
    private JsonElement order;
    private JsonElement bill;
    private JsonElement machine;
    private CombineDetailBean combine;
    private long coins;
    private int status;
    private int dollStatus;
    private long expiredAt;

    /**
     * The JsonElement references are written separately as JSON text in writeObject.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("uid", int.class),
            new ObjectStreamField("type", int.class),
            new ObjectStreamField("dollType", int.class),
            new ObjectStreamField("dollLevel", int.class),
            new ObjectStreamField("exchangeCoins", long.class),
            new ObjectStreamField("exchangeGems", long.class),
            new ObjectStreamField("_id", String.class),
            new ObjectStreamField("doll", DollBean.class),
            new ObjectStreamField("createdAt", String.class),
            new ObjectStreamField("combine", CombineDetailBean.class),
            new ObjectStreamField("coins", long.class),
            new ObjectStreamField("status", int.class),
            new ObjectStreamField("dollStatus", int.class),
            new ObjectStreamField("expiredAt", long.class)
    };

    /**
     * An embedded object is parsed into a BillBean to read its _id, and a primitive is returned as
     * its string. JSON null, an array or an absent field all give "".
     */
    public String getBillId() {
        if (bill instanceof JsonObject) {
            final Gson instance = new Gson();
            final BillBean mBillBean = instance.fromJson(bill, BillBean.class);
            return mBillBean.get_id();
        } else if (bill instanceof JsonPrimitive) {
            final JsonPrimitive docId = (JsonPrimitive) bill;
            return docId.getAsString();
        }
        return "";
    }

    public long getCoins() {
        return coins;
    }

    public CombineDetailBean getCombine() {
        return combine;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public DollBean getDoll() {
        return doll;
    }

    public int getDollLevel() {
        return dollLevel;
    }

    public int getDollStatus() {
        return dollStatus;
    }

    public int getDollType() {
        return dollType;
    }

    public long getExchangeCoins() {
        return exchangeCoins;
    }

    public long getExchangeGems() {
        return exchangeGems;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    /**
     * Same two-form lookup as getBillId, here through EggMachineBean; any other shape gives "".
     */
    public String getMachineId() {
        if (machine instanceof JsonObject) {
            final Gson instance =
                    new Gson();
            final EggMachineBean mEggMachineBean = instance.fromJson(machine, EggMachineBean.class);
            return mEggMachineBean.get_id();
        } else if (machine instanceof JsonPrimitive) {
            final JsonPrimitive docId = (JsonPrimitive) machine;
            return docId.getAsString();
        }
        return "";
    }

    /**
     * Same two-form lookup, here through OrderBean; any other shape gives "".
     */
    public String getOrderId() {
        if (order instanceof JsonObject) {
            final Gson instance =
                    new Gson();
            final OrderBean mOrderBean = instance.fromJson(order, OrderBean.class);
            return mOrderBean.get_id();
        } else if (order instanceof JsonPrimitive) {
            final JsonPrimitive docId = (JsonPrimitive) order;
            return docId.getAsString();
        }
        return "";
    }

    public int getStatus() {
        return status;
    }

    /**
     * Code 1 and any unlisted code, such as 0 or 7, give WHITE. Codes 2 to 5 give RED, GRAY, GOLD
     * and BLACK, so 4 is GOLD and 5 is BLACK. Code -1 gives AWARD and -2 gives SYNTHETIZE. The
     * switch decides the mapping, not the order of EggType's constants.
     */
    public EggMachineBean.EggType getType() {
        switch (type) {
            case 1:
            default:
                return EggMachineBean.EggType.WHITE;
            case 2:
                return EggMachineBean.EggType.RED;
            case 3:
                return EggMachineBean.EggType.GRAY;
            case 4:
                return EggMachineBean.EggType.GOLD;
            case 5:
                return EggMachineBean.EggType.BLACK;
            case -1:
                return EggMachineBean.EggType.AWARD;
            case -2:
                return EggMachineBean.EggType.SYNTHETIZE;
        }
    }

    public int getUid() {
        return uid;
    }

    /**
     * Returns null when the field holds only an id, so callers who need just the id should use
     * getUserId. Each call parses a fresh UserBean.
     */
    public UserBean getUser() {
        if (user instanceof JsonObject) {
            return new Gson().fromJson(user, UserBean.class);
        }
        return null;
    }

    public String getUserId() {
        if (user instanceof JsonObject) {
            final Gson instance =
                    new Gson();
            final UserBean mUserBean =
                    instance.fromJson(user, UserBean.class);
            return mUserBean.get_id();
        } else if (user instanceof JsonPrimitive) {
            final JsonPrimitive docId = (JsonPrimitive) user;
            return docId.getAsString();
        }
        return "";
    }

    public String get_id() {
        return _id;
    }

    /**
     * defaultWriteObject writes only the fields declared in serialPersistentFields. The four
     * elements follow as JSON strings in the fixed order user, order, bill, machine, and a null
     * element is written as null. readObject reads them in this order, so any change must be made
     * in both methods.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(toText(user));
        out.writeObject(toText(order));
        out.writeObject(toText(bill));
        out.writeObject(toText(machine));
    }

    /**
     * Reads the four JSON strings in the order writeObject wrote them and parses each back into an
     * element.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        user = toElement((String) in.readObject());
        order = toElement((String) in.readObject());
        bill = toElement((String) in.readObject());
        machine = toElement((String) in.readObject());
    }

    /**
     * Uses the element's JSON text as its serial form; null stays null.
     */
    private static String toText(JsonElement element) {
        return element == null ? null : element.toString();
    }

    /**
     * Parses the text back into a JsonElement tree, so an object comes back as an object and an id
     * as a primitive.
     */
    private static JsonElement toElement(String text) {
        return text == null ? null : new Gson().fromJson(text, JsonElement.class);
    }
}
