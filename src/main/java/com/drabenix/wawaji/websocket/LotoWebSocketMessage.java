/*
 * Defines the JSON shape of game WebSocket messages: each field maps to a short key through
 * @SerializedName, and Gson converts between that JSON and the object in fromJson and toJson.
 * Every field is a boxed or reference type, so a key absent from a message leaves its field null,
 * and readers must check for null before unboxing. print walks the fields by reflection, and
 * toString lists them all by name. GrabUser holds the nested user object found under key "w".
 */
package com.drabenix.wawaji.websocket;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class LotoWebSocketMessage {
   /**
    * Gson reads and writes the annotation value, not the field name, as the JSON key; e.g.
    * {"1":3,"r1":"abc"} sets action to 3 and room_id to "abc".
    */
   @SerializedName("g1")
   public String grab_id;
   @SerializedName("13")
   public Integer soul_totalCount;
   @SerializedName("ZZ")
   public Integer app_type;
   /**
    * With no annotation, this field uses its own name, "init_ts", as its key.
    */
   public Long init_ts;
   @SerializedName("n6")
   public Double notice_endTime;
   @SerializedName("n0")
   public Long notice_uid;
   @SerializedName("1")
   public Integer action;
   @SerializedName("ZX")
   public String battle_field_title;
   @SerializedName("n5")
   public Double notice_startTime;
   @SerializedName("u1")
   public String user_id;
   @SerializedName("r1")
   public String room_id;
   @SerializedName("U")
   public Integer auto_mode;
   @SerializedName("X")
   public String soul_name;
   @SerializedName("W")
   public Integer soul_type;
   @SerializedName("T")
   public String token;
   @SerializedName("4")
   public Integer v;
   @SerializedName("Y")
   public Integer soul_limit;
   @SerializedName("ZY")
   public Integer battle_field_type;
   @SerializedName("n2")
   public String notice_title;
   @SerializedName("n1")
   public Integer notice_type;
   @SerializedName("n3")
   public String notice_content;
   @SerializedName("3")
   public Integer option;
   @SerializedName("r3")
   public Integer room_type;
   @SerializedName("qq")
   public Integer win_score;
   @SerializedName("6")
   public String sign;
   @SerializedName("b")
   public Integer status;
   @SerializedName("e")
   public Integer countdown;
   @SerializedName("s")
   public String lanuage;
   /**
    * Parsed as a nested object that reuses the keys u4, u3, u1 and u7, which this class maps to
    * user_avatar, user_name, user_id and user_vip.
    */
   @SerializedName("w")
   public com.drabenix.wawaji.websocket.LotoWebSocketMessage.GrabUser grabuser;
   @SerializedName("Z")
   public Integer soul_value;
   @SerializedName("u8")
   public Integer user_coins;
   @SerializedName("7")
   public Integer action_from;
   @SerializedName("c2")
   public Integer game_pos;
   @SerializedName("Q")
   public Integer prize_type;
   @SerializedName("r4")
   public Integer room_subtype;
   @SerializedName("d1")
   public String doll_id;
   /**
    * A JSON array of integers such as [1, 4] becomes an ArrayList<Integer>; when the key is absent
    * the field stays null rather than empty.
    */
   @SerializedName("c5")
   public ArrayList<Integer> errorPosition;
   @SerializedName("m")
   public Integer win_coins;
   @SerializedName("5")
   public Long ts;
   @SerializedName("q")
   public String message;
   @SerializedName("b1")
   public String bill_id;
   @SerializedName("u4")
   public String user_avatar;
   @SerializedName("12")
   public Integer soul_oldValue;
   @SerializedName("u3")
   public String user_name;
   @SerializedName("u7")
   public Integer user_vip;
   @SerializedName("r7")
   public Integer room_maintained;
   @SerializedName("A")
   public Integer timeout;
   @SerializedName("J")
   public Integer version;
   @SerializedName("d3")
   public String doll_name;
   @SerializedName("c")
   public Integer result;
   @SerializedName("u9")
   public Double user_gems;
   @SerializedName("u2")
   public Integer user_uid;
   @SerializedName("2")
   public Integer event;
   @SerializedName("11")
   public String soul_avatar;


   /**
    * A new Gson instance is made per call; malformed JSON makes Gson throw JsonSyntaxException,
    * and an empty string yields null, so callers must handle both.
    */
   public static LotoWebSocketMessage fromJson(String json) {
      return (LotoWebSocketMessage)(new Gson()).fromJson(json, LotoWebSocketMessage.class);
   }

   /**
    * getDeclaredFields returns only this class's own fields, in no guaranteed order, so GrabUser's
    * fields are not visited. Null fields are skipped, and each other field becomes a "name: value"
    * line that uses the Java field name rather than the JSON key. A field that can't be read is
    * skipped after its error is printed.
    */
   public void print() {
      Field[] fields = LotoWebSocketMessage.class.getDeclaredFields();
      int count = fields.length;

      for(int i = 0; i < count; ++i) {
         Field field = fields[i];

         Object value;
         String name;
         try {
            value = field.get(this);
         } catch (IllegalAccessException e) {
            e.printStackTrace();
            continue;
         }

         if(value != null) {
            name = field.getName();
            StringBuilder line = new StringBuilder();
            line.append(name);
            line.append(": ");
            line.append(value);
         }
      }

   }

   /**
    * Gson leaves out null fields by default, so the output holds only the keys that are set; e.g.
    * with only action 3 and ts 5 set, it contains just "1":3 and "5":5.
    */
   public String toJson() {
      Gson serializer = new Gson();
      return serializer.toJson(this);
   }

   /**
    * Lists all 54 fields by Java name. The 17 String fields are wrapped in single quotes, and any
    * null shows as null. grabuser prints through Object.toString because GrabUser defines no
    * toString.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LotoWebSocketMessage{action=");
      builder.append(this.action);
      builder.append(", event=");
      builder.append(this.event);
      builder.append(", option=");
      builder.append(this.option);
      builder.append(", v=");
      builder.append(this.v);
      builder.append(", ts=");
      builder.append(this.ts);
      builder.append(", sign='");
      builder.append(this.sign);
      builder.append('\'');
      builder.append(", user_id='");
      builder.append(this.user_id);
      builder.append('\'');
      builder.append(", user_uid=");
      builder.append(this.user_uid);
      builder.append(", user_name='");
      builder.append(this.user_name);
      builder.append('\'');
      builder.append(", user_avatar='");
      builder.append(this.user_avatar);
      builder.append('\'');
      builder.append(", user_vip=");
      builder.append(this.user_vip);
      builder.append(", room_id='");
      builder.append(this.room_id);
      builder.append('\'');
      builder.append(", room_type=");
      builder.append(this.room_type);
      builder.append(", room_subtype=");
      builder.append(this.room_subtype);
      builder.append(", room_maintained=");
      builder.append(this.room_maintained);
      builder.append(", token='");
      builder.append(this.token);
      builder.append('\'');
      builder.append(", lanuage='");
      builder.append(this.lanuage);
      builder.append('\'');
      builder.append(", version=");
      builder.append(this.version);
      builder.append(", doll_name='");
      builder.append(this.doll_name);
      builder.append('\'');
      builder.append(", doll_id='");
      builder.append(this.doll_id);
      builder.append('\'');
      builder.append(", game_pos=");
      builder.append(this.game_pos);
      builder.append(", auto_mode=");
      builder.append(this.auto_mode);
      builder.append(", countdown=");
      builder.append(this.countdown);
      builder.append(", win_coins=");
      builder.append(this.win_coins);
      builder.append(", message='");
      builder.append(this.message);
      builder.append('\'');
      builder.append(", timeout=");
      builder.append(this.timeout);
      builder.append(", app_type=");
      builder.append(this.app_type);
      builder.append(", errorPosition=");
      builder.append(this.errorPosition);
      builder.append(", status=");
      builder.append(this.status);
      builder.append(", result=");
      builder.append(this.result);
      builder.append(", soul_type=");
      builder.append(this.soul_type);
      builder.append(", soul_name='");
      builder.append(this.soul_name);
      builder.append('\'');
      builder.append(", soul_limit=");
      builder.append(this.soul_limit);
      builder.append(", soul_value=");
      builder.append(this.soul_value);
      builder.append(", soul_avatar='");
      builder.append(this.soul_avatar);
      builder.append('\'');
      builder.append(", soul_oldValue=");
      builder.append(this.soul_oldValue);
      builder.append(", soul_totalCount=");
      builder.append(this.soul_totalCount);
      builder.append(", prize_type=");
      builder.append(this.prize_type);
      builder.append(", grab_id='");
      builder.append(this.grab_id);
      builder.append('\'');
      builder.append(", bill_id='");
      builder.append(this.bill_id);
      builder.append('\'');
      builder.append(", win_score=");
      builder.append(this.win_score);
      builder.append(", notice_uid=");
      builder.append(this.notice_uid);
      builder.append(", notice_type=");
      builder.append(this.notice_type);
      builder.append(", notice_title='");
      builder.append(this.notice_title);
      builder.append('\'');
      builder.append(", notice_content='");
      builder.append(this.notice_content);
      builder.append('\'');
      builder.append(", notice_startTime=");
      builder.append(this.notice_startTime);
      builder.append(", notice_endTime=");
      builder.append(this.notice_endTime);
      builder.append(", action_from=");
      builder.append(this.action_from);
      builder.append(", battle_field_type=");
      builder.append(this.battle_field_type);
      builder.append(", battle_field_title='");
      builder.append(this.battle_field_title);
      builder.append('\'');
      builder.append(", grabuser=");
      builder.append(this.grabuser);
      builder.append(", user_gems=");
      builder.append(this.user_gems);
      builder.append(", user_coins=");
      builder.append(this.user_coins);
      builder.append(", init_ts=");
      builder.append(this.init_ts);
      builder.append('}');
      return builder.toString();
   }

   /**
    * Its fields are private and Gson fills them by reflection. Only the avatar, name, id and vip
    * values have getters, and getVip and getUserVip both return the same field.
    */
   public static class GrabUser {
      @SerializedName("u4")
      private String userAvatar;
      @SerializedName("u3")
      private String userName;
      @SerializedName("uc")
      private Integer userExtraC;
      @SerializedName("ua")
      private Integer userExtraA;
      @SerializedName("ub")
      private Integer userExtraB;
      @SerializedName("u1")
      private String userId;
      @SerializedName("u7")
      private Integer userVip;

      public String getUserId() {
         return this.userId;
      }

      public String getUserName() {
         return this.userName;
      }

      public String getAvatar() {
         return this.userAvatar;
      }

      public Integer getVip() {
         return this.userVip;
      }

      public Integer getUserVip() {
         return this.userVip;
      }
   }
}
