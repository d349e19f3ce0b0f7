package com.drabenix.wawaji.websocket;

import thirdparty.json.mapper.BeanSerializer;
import thirdparty.json.mapper.annotations.JsonKey;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Socket message whose fields map to short JSON keys; these keys must match the server exactly or
 * the fields stay null.
 */
public class LotoWebSocketMessage {
   @JsonKey("g1")
   public String grab_id;
   @JsonKey("13")
   public Integer soul_totalCount;
   @JsonKey("ZZ")
   public Integer app_type;
   /**
    * Has no key annotation, so it uses whatever default name the serializer applies.
    */
   public Long init_ts;
   @JsonKey("n6")
   public Double notice_endTime;
   @JsonKey("n0")
   public Long notice_uid;
   @JsonKey("1")
   public Integer action;
   @JsonKey("ZX")
   public String battle_field_title;
   @JsonKey("n5")
   public Double notice_startTime;
   @JsonKey("u1")
   public String user_id;
   @JsonKey("r1")
   public String room_id;
   @JsonKey("U")
   public Integer auto_mode;
   @JsonKey("X")
   public String soul_name;
   @JsonKey("W")
   public Integer soul_type;
   @JsonKey("T")
   public String token;
   @JsonKey("4")
   public Integer v;
   @JsonKey("Y")
   public Integer soul_limit;
   @JsonKey("ZY")
   public Integer battle_field_type;
   @JsonKey("n2")
   public String notice_title;
   @JsonKey("n1")
   public Integer notice_type;
   @JsonKey("n3")
   public String notice_content;
   @JsonKey("3")
   public Integer option;
   @JsonKey("r3")
   public Integer room_type;
   @JsonKey("qq")
   public Integer win_score;
   @JsonKey("6")
   public String sign;
   @JsonKey("b")
   public Integer status;
   @JsonKey("e")
   public Integer countdown;
   @JsonKey("s")
   public String lanuage;
   @JsonKey("w")
   public com.drabenix.wawaji.websocket.LotoWebSocketMessage.GrabUser grabuser;
   @JsonKey("Z")
   public Integer soul_value;
   @JsonKey("u8")
   public Integer user_coins;
   @JsonKey("7")
   public Integer action_from;
   @JsonKey("c2")
   public Integer game_pos;
   @JsonKey("Q")
   public Integer prize_type;
   @JsonKey("r4")
   public Integer room_subtype;
   @JsonKey("d1")
   public String doll_id;
   @JsonKey("c5")
   public ArrayList<Integer> errorPosition;
   @JsonKey("m")
   public Integer win_coins;
   @JsonKey("5")
   public Long ts;
   @JsonKey("q")
   public String message;
   @JsonKey("b1")
   public String bill_id;
   @JsonKey("u4")
   public String user_avatar;
   @JsonKey("12")
   public Integer soul_oldValue;
   @JsonKey("u3")
   public String user_name;
   @JsonKey("u7")
   public Integer user_vip;
   @JsonKey("r7")
   public Integer room_maintained;
   @JsonKey("A")
   public Integer timeout;
   @JsonKey("J")
   public Integer version;
   @JsonKey("d3")
   public String doll_name;
   @JsonKey("c")
   public Integer result;
   @JsonKey("u9")
   public Double user_gems;
   @JsonKey("u2")
   public Integer user_uid;
   @JsonKey("2")
   public Integer event;
   @JsonKey("11")
   public String soul_avatar;


   public static LotoWebSocketMessage fromJson(String json) {
      return (LotoWebSocketMessage)(new BeanSerializer()).fromJson(json, LotoWebSocketMessage.class);
   }

   /**
    * Walks the declared fields and builds a line for each non-null value, but the line is never
    * output.
    */
   public void print() {
      Field[] fields = LotoWebSocketMessage.class.getDeclaredFields();
      int count = fields.length;

      for(int i = 0; i < count; ++i) {
         Field field = fields[i];

         Object value;
         String name;
         try {
            // Also reads the nested class and static fields, if any; access failures skip that
            // field.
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

   public String toJson() {
      BeanSerializer serializer = new BeanSerializer();
      return serializer.toJson(this);
   }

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
    * Nested player data under key "w"; fields are private and read by the serializer.
    */
   public static class GrabUser {
      @JsonKey("u4")
      private String userAvatar;
      @JsonKey("u3")
      private String userName;
      @JsonKey("uc")
      private Integer userExtraC;
      @JsonKey("ua")
      private Integer userExtraA;
      @JsonKey("ub")
      private Integer userExtraB;
      @JsonKey("u1")
      private String userId;
      @JsonKey("u7")
      private Integer userVip;

      /**
       * Returns userAvatar, not userId, as written.
       */
      public String getUserId() {
         return this.userAvatar;
      }

      /**
       * Returns userId, not userName, as written.
       */
      public String getUserName() {
         return this.userId;
      }

      public Integer getUserVip() {
         return this.userVip;
      }
   }
}
