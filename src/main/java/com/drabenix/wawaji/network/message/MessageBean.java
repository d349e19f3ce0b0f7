/*
 * Models one protocol message as a flat set of optional fields, each bound by Gson to a short JSON
 * key such as "1", "u1" or "c7". Incoming text becomes a MessageBean through fromJson, and an
 * outgoing message is built with the chained setters and then sent as text through toJson.
 * toString gives a readable multi-line log form that lists only non-null fields, and it uses
 * MessageNames to turn the action, event and option codes into names. Nested JSON objects map to
 * the two static classes: the grabbing user goes to UserInfo and each entry of the player list
 * goes to Player.
 */
package com.drabenix.wawaji.network.message;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Every field uses a boxed type or a reference type, so a key that is missing from the JSON stays
 * null. toJson uses a default Gson, which skips null fields, so only the fields that were set
 * appear in the output.
 */
public class MessageBean {

	/**
	 * 动作
	 */
	@SerializedName("1")
	public Integer action;
	/**
	 * 事件
	 */
	@SerializedName("2")
	public Integer event;
	/**
	 * 选项
	 */
	@SerializedName("3")
	public Long option;
	/**
	 * 版本号
	 */
	@SerializedName("4")
	public Integer version;
	/**
	 * 时间戳
	 */
	@SerializedName("5")
	public Long timestamp;
	/**
	 * Read from key "6". toString prints it between single quotes, as it does the id and name
	 * strings.
	 */
	@SerializedName("6")
	public String sign;
	/**
	 * 来自什么
	 */
	@SerializedName("7")
	public Integer actionFrom;
	/**
	 * 计数
	 */
	@SerializedName("8")
	public Integer count;

	/**
	 * 状态
	 */
	@SerializedName("b")
	public Integer status;


	/**
	 * 头像
	 */
	@SerializedName("11")
	public String icon;

	/**
	 * Read from key "12". It is a different key from "11" (icon) and from the single-character
	 * keys, and toString prints it as KEY_OLD.
	 */
	@SerializedName("12")
	public Integer old;

	/**
	 * 总数
	 */
	@SerializedName("13")
	public Integer total;

	/**
	 * 结果
	 */
	@SerializedName("c")
	public Integer result;

	/**
	 * 倒计时
	 */
	@SerializedName("e")
	public Integer countDown;

	/**
	 * 消息
	 */
	@SerializedName("q")
	public String message;

	/**
	 * 数额
	 */
	@SerializedName("o")
	public Integer extra;

	/**
	 * 超时失效时间
	 */
	@SerializedName("A")
	public Long timeout;

	/**
	 * 分数
	 */
	@SerializedName("S")
	public Integer score;

	/**
	 * 是否在线
	 */
	@SerializedName("G")
	public Integer on;

	/**
	 * Read from key "m", which is a different key from "M" if the server sends both, because Gson
	 * matches names with case counted. toString prints it as KEY_WIN_COINS.
	 */
	@SerializedName("m")
	public Integer winCoins;

	/**
	 * 抓取玩家列表
	 */
	@SerializedName("P")
	public ArrayList<Player> players;

	/**
	 * 用户id
	 */
	@SerializedName("u1")
	public String userId;
	/**
	 * 用户名
	 */
	@SerializedName("u3")
	public String userName;
	/**
	 * 用户头像
	 */
	@SerializedName("u4")
	public String userAvatar;
	/**
	 * 用户token
	 */
	@SerializedName("u5")
	public String userToken;
	/**
	 * 用户会员等级
	 */
	@SerializedName("u7")
	public Integer userVip;

	/**
	 * 用户豆子数量
	 */
	@SerializedName("u8")
	public Long userCoins;

	/**
	 * 用户钻石数量
	 */
	@SerializedName("u9")
	public Double userGems;

	/**
	 * 用户积分数量
	 */
	@SerializedName("u10")
	public Long userScore;

	/**
	 * 房间id
	 */
	@SerializedName("r1")
	public String roomId;
	/**
	 * 房间类型
	 */
	@SerializedName("r3")
	public Integer roomType;
	/**
	 * 子类型
	 */
	@SerializedName("r4")
	public Integer roomSubtype;
	/**
	 * 维护状态
	 */
	@SerializedName("r7")
	public Integer roomMaintained;

	/**
	 * 公告类型
	 */
	@SerializedName("n1")
	public Integer noticeType;
	/**
	 * 公告标题
	 */
	@SerializedName("n2")
	public String noticeTitle;
	/**
	 * 公告内容
	 */
	@SerializedName("n3")
	public String noticeContent;
	/**
	 * 公告链接
	 */
	@SerializedName("n4")
	public String noticeLink;
	/**
	 * 公告开始时间
	 */
	@SerializedName("n5")
	public Long noticeStartTime;
	/**
	 * 公告截止时间
	 */
	@SerializedName("n6")
	public Long noticeEndTime;

	/**
	 * 娃娃id
	 */
	@SerializedName("d1")
	public String dollId;
	/**
	 * 娃娃名字
	 */
	@SerializedName("d3")
	public String dollName;

	/**
	 * 抓取id
	 */
	@SerializedName("g1")
	public String grabId;

	/**
	 * 自动模式
	 */
	@SerializedName("U")
	public Integer autoMode;

	/**
	 * 游戏code
	 */
	@SerializedName("c7")
	public String gameCode;

	/**
	 * 游戏id
	 */
	@SerializedName("c1")
	public String gameId;
	/**
	 * 游戏位置
	 */
	@SerializedName("c2")
	public Integer gamePos;

	/**
	 * 游戏比率
	 */
	@SerializedName("c3")
	public Float gameRate;

	/**
	 * 游戏维护状态
	 */
	@SerializedName("c4")
	public Integer gameMaintained;
	/**
	 * A JSON array of integers. toString prints it through ArrayList.toString, so the values [1,
	 * 2] appear as "[1, 2]".
	 */
	@SerializedName("c5")
	public ArrayList<Integer> gameEps;

	/**
	 * 账单id
	 */
	@SerializedName("b1")
	public String billId;

	/**
	 * 名称
	 */
	@SerializedName("X")
	public String name;

	/**
	 * Key "V". It is a separate field from gameRate (key "c3", a Float), and this one holds only
	 * whole numbers.
	 */
	@SerializedName("V")
	public Integer rate;

	/**
	 * Key "Y"; toString prints it as KEY_RADIX.
	 */
	@SerializedName("Y")
	public Integer radix;

	/**
	 * Key "Z"; toString prints it as KEY_SOUL.
	 */
	@SerializedName("Z")
	public Integer soul;

	/**
	 * 类型
	 */
	@SerializedName("W")
	public Integer type;

	/**
	 * 缩略图
	 */
	@SerializedName("1a")
	public String thumb;

	/**
	 * Key "19". The numeric-looking keys in this class are plain string names to Gson, not array
	 * positions.
	 */
	@SerializedName("19")
	public Integer mode;

	/**
	 * Key "18". toString prints it without quotes, unlike userId or roomId.
	 */
	@SerializedName("18")
	public String detectId;

	/**
	 * Key "z", a lowercase letter, so it does not clash with the capital-letter keys such as "Z"
	 * for soul.
	 */
	@SerializedName("z")
	public Integer duration;

	/**
	 * Key "b2". toString does not print this field, so a logged message will not show its value
	 * even when it was received.
	 */
	@SerializedName("b2")
	public String extraText;

	/**
	 * Key "C". It is carried through JSON only and does not appear in the toString output.
	 */
	@SerializedName("C")
	public Long extraTime;

	/**
	 * Key "n0". It is a separate key from the n1 to n6 notice fields and is likewise left out of
	 * toString.
	 */
	@SerializedName("n0")
	public Integer extraCount;
	/**
	 * 用户在线时间
	 */
	@SerializedName("ua")
	public Long userOnTime;

	/**
	 * A Double, so a fractional JSON number such as 1.5 reads without loss. An Integer field would
	 * fail on that value.
	 */
	@SerializedName("15")
	public Double blockTime;

	/**
	 * @param json json
	 * @return MessageBean
	 */

	public static MessageBean fromJson(String json) {
		// A fresh Gson is built on each call, so the method keeps no shared state. Gson returns
		// null for a null or empty string, and it throws JsonSyntaxException for malformed text or
		// for a value whose type does not match its field. Keys that no field declares are
		// ignored.
		Gson gson = new Gson();
		MessageBean bean = gson.fromJson(json, MessageBean.class);
		return bean;
	}

	/**
	 * The output uses the annotated key names, not the Java names. With action=1 and event=2 set
	 * and every other field null, the result is {"1":1,"2":2}.
	 */
	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String toString() {
		// Any runtime exception thrown while the text is built, for example by a MessageNames
		// lookup or a nested toString, is caught, so logging a message never throws.
		try {
			StringBuilder sb = new StringBuilder("MessageBean{");
			if (action != null) {
				sb.append("\n");
				// The numeric action code is shown as the name that MessageNames gives it, not as
				// the raw number.
				sb.append("  KEY_ACTION").append("=").append(MessageNames.actionName(action));
			}
			if (event != null) {
				sb.append("\n");
				sb.append("  KEY_EVENT").append("=").append(MessageNames.eventName(event));
			}
			if (option != null) {
				sb.append("\n");
				// TextUtils.isEmpty treats null and "" the same way, so an option that has no
				// known name falls back to printing the raw Long value.
				String optionName = MessageNames.optionName(option);
				if (TextUtils.isEmpty(optionName)) {
					sb.append("  KEY_OPTION").append("=").append(option);
				} else {
					// The name is looked up a second time here instead of reusing optionName, and
					// both calls get the same argument.
					sb.append("  KEY_OPTION").append("=").append(MessageNames.optionName(option));
				}
			}
			if (version != null) {
				sb.append("\n");
				sb.append("  KEY_VERSION").append("=").append(version);
			}
			if (gameCode != null) {
				sb.append("\n");
				sb.append("  KEY_GAME_CODE").append("=").append(gameCode);
			}
			if (gameId != null) {
				sb.append("\n");
				sb.append("  KEY_GAME_ID").append("=").append(gameId);
			}
			if (timestamp != null) {
				sb.append("\n");
				sb.append("  KEY_TIMESTAMP").append("=").append(timestamp);
			}
			if (userOnTime != null) {
				sb.append("\n");
				sb.append("  KEY_USER_ONTIME").append("=").append(userOnTime);
			}
			if (sign != null) {
				sb.append("\n");
				// String values that are wrapped in single quotes show leading or trailing spaces
				// and empty strings clearly in the log. Numeric fields are printed bare.
				sb.append("  KEY_SIGN").append("='").append(sign).append('\'');
			}
			if (actionFrom != null) {
				sb.append("\n");
				sb.append("  KEY_ACTION_FROM").append("=").append(actionFrom);
			}
			if (status != null) {
				sb.append("\n");
				sb.append("  KEY_STATUS").append("=").append(status);
			}
			if (countDown != null) {
				sb.append("\n");
				sb.append("  KEY_COUNT_DOWN").append("=").append(countDown);
			}
			if (message != null) {
				sb.append("\n");
				sb.append("  KEY_MESSAGE").append("='").append(message).append('\'');
			}
			if (timeout != null) {
				sb.append("\n");
				sb.append("  KEY_TIMEOUT").append("=").append(timeout);
			}
			if (score != null) {
				sb.append("\n");
				sb.append("  KEY_SCORE").append("=").append(score);
			}
			if (on != null) {
				sb.append("\n");
				sb.append("  KEY_ON").append("=").append(on);
			}
			if (players != null) {
				sb.append("\n");
				// Player does not override toString, so each element prints in the default Object
				// form of class name and hash code, not as its field values.
				sb.append("  KEY_PLAYERS").append("=").append(players);
			}
			if (userId != null) {
				sb.append("\n");
				sb.append("  KEY_USER_ID").append("='").append(userId).append('\'');
			}
			if (userName != null) {
				sb.append("\n");
				sb.append("  KEY_USER_NAME").append("='").append(userName).append('\'');
			}
			if (userAvatar != null) {
				sb.append("\n");
				sb.append("  KEY_USER_AVATAR").append("='").append(userAvatar).append('\'');
			}
			if (userToken != null) {
				sb.append("\n");
				sb.append("  KEY_USER_TOKEN").append("='").append(userToken).append('\'');
			}
			if (userVip != null) {
				sb.append("\n");
				sb.append("  KEY_USER_VIP").append("=").append(userVip);
			}
			if (userCoins != null) {
				sb.append("\n");
				sb.append("  KEY_USER_COINS").append("=").append(userCoins);
			}

			if (userGems != null) {
				sb.append("\n");
				sb.append("  KEY_USER_GEMS").append("=").append(userGems);
			}
			if (userScore != null) {
				sb.append("\n");
				sb.append("  KEY_USER_SCORE").append("=").append(userScore);
			}

			if (roomId != null) {
				sb.append("\n");
				sb.append("  KEY_ROOM_ID").append("='").append(roomId).append('\'');
			}
			if (roomType != null) {
				sb.append("\n");
				sb.append("  KEY_ROOM_TYPE").append("=").append(roomType);
			}
			if (roomSubtype != null) {
				sb.append("\n");
				sb.append("  KEY_ROOM_SUBTYPE").append("=").append(roomSubtype);
			}
			if (roomMaintained != null) {
				sb.append("\n");
				sb.append("  KEY_ROOM_MAINTAINED").append("=").append(roomMaintained);
			}
			if (dollId != null) {
				sb.append("\n");
				sb.append("  KEY_DOLL_ID").append("='").append(dollId).append('\'');
			}
			if (dollName != null) {
				sb.append("\n");
				sb.append("  KEY_DOLL_NAME").append("='").append(dollName).append('\'');
			}
			if (grabId != null) {
				sb.append("\n");
				sb.append("  KEY_GRAB_ID").append("='").append(grabId).append('\'');
			}
			if (billId != null) {
				sb.append("\n");
				sb.append("  KEY_BILL_ID").append("='").append(billId).append('\'');
			}
			if (gamePos != null) {
				sb.append("\n");
				sb.append("  KEY_GAME_POS").append("=").append(gamePos);
			}
			if (gameRate != null) {
				sb.append("\n");
				sb.append("  KEY_GAME_RATE").append("=").append(gameRate);
			}
			if (gameMaintained != null) {
				sb.append("\n");
				sb.append("  KEY_GAME_MAINTAINED").append("=").append(gameMaintained);
			}
			if (gameEps != null) {
				sb.append("\n");
				sb.append("  KEY_GAME_EPS").append("=").append(gameEps);
			}
			if (autoMode != null) {
				sb.append("\n");
				sb.append("  KEY_AUTO_MODE").append("=").append(autoMode);
			}
			if (noticeType != null) {
				sb.append("\n");
				// The notice fields use lowercase labels and unquoted values, unlike the KEY_
				// labels used elsewhere in this method.
				sb.append("  notice_type").append("=").append(noticeType);
			}
			if (noticeTitle != null) {
				sb.append("\n");
				sb.append("  notice_title").append("=").append(noticeTitle);
			}
			if (noticeContent != null) {
				sb.append("\n");
				sb.append("  notice_content").append("=").append(noticeContent);
			}
			if (noticeLink != null) {
				sb.append("\n");
				sb.append("  notice_link").append("=").append(noticeLink);
			}
			if (noticeStartTime != null) {
				sb.append("\n");
				sb.append("  notice_startTime").append("=").append(noticeStartTime);
			}
			if (noticeEndTime != null) {
				sb.append("\n");
				sb.append("  notice_endTime").append("=").append(noticeEndTime);
			}
			if (result != null) {
				sb.append("\n");
				sb.append("  KEY_RESULT").append("=").append(result);
			}
			if (rate != null) {
				sb.append("\n");
				sb.append("  KEY_RATE").append("=").append(rate);
			}
			if (type != null) {
				sb.append("\n");
				sb.append("  KEY_TYPE").append("=").append(type);
			}
			if (name != null) {
				sb.append("\n");
				sb.append("  KEY_NAME").append("=").append(name);
			}
			if (radix != null) {
				sb.append("\n");
				sb.append("  KEY_RADIX").append("=").append(radix);
			}
			if (soul != null) {
				sb.append("\n");
				sb.append("  KEY_SOUL").append("=").append(soul);
			}
			if (total != null) {
				sb.append("\n");
				sb.append("  KEY_TOTAL").append("=").append(total);
			}
			if (count != null) {
				sb.append("\n");
				sb.append("  KEY_COUNT").append("=").append(count);
			}
			if (icon != null) {
				sb.append("\n");
				sb.append("  KEY_ICON").append("=").append(icon);
			}
			if (old != null) {
				sb.append("\n");
				sb.append("  KEY_OLD").append("=").append(old);
			}
			if (blockTime != null) {
				sb.append("\n");
				sb.append("  KEY_BLOCK_TIME").append("=").append(blockTime);
			}
			if (duration != null) {
				sb.append("\n");
				sb.append("  KEY_DURATION").append("=").append(duration);
			}
			if (detectId != null) {
				sb.append("\n");
				sb.append("  KEY_DETECT_ID").append("=").append(detectId);
			}
			if (mode != null) {
				sb.append("\n");
				sb.append("  KEY_MODE").append("=").append(mode);
			}
			if (thumb != null) {
				sb.append("\n");
				sb.append("  KEY_THUMB").append("=").append(thumb);
			}
			if (winCoins != null) {
				sb.append("\n");
				sb.append("  KEY_WIN_COINS").append("=").append(winCoins);
			}
			// grabUser is declared after this method, and Java fields are visible anywhere in the
			// class. UserInfo has no toString of its own, so it prints in the default Object form.
			if (grabUser != null) {
				sb.append("\n");
				sb.append("  KEY_GRAB_USER").append("=").append(grabUser);
			}

			// The closing brace goes on its own line, so the dump for a bean with no fields set is
			// "MessageBean{" followed by a newline and "}".
			sb.append("\n").append('}');
			return sb.toString();
		} catch (Exception pE) {
			pE.printStackTrace();
			// A fixed fallback text is returned after the stack trace is printed, so the caller
			// still gets a non-null string.
			return "MessageBean cast to String failed";
		}
	}

	/**
	 * 抓取玩家
	 */
	@SerializedName("w")
	public UserInfo grabUser;

	/**
	 * Each setter returns this, so an outgoing message can be built in one chain, as in new
	 * MessageBean().setAction(a).setEvent(e).setTimestamp(t).toJson().
	 */
	public MessageBean setUserVip(Integer userVip) {
		this.userVip = userVip;
		return this;
	}

	public MessageBean setUserName(String userName) {
		this.userName = userName;
		return this;
	}

	/**
	 * It takes an int and stores it widened to Long, so an option value outside the int range
	 * cannot be set through this method and has to be assigned to the field directly.
	 */
	public MessageBean setOption(int option) {
		this.option = Long.valueOf(option);
		return this;
	}

	public MessageBean setAction(Integer action) {
		this.action = action;
		return this;
	}

	public MessageBean setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
		return this;
	}

	public MessageBean setBillId(String billId) {
		this.billId = billId;
		return this;
	}

	public MessageBean setActionFrom(Integer actionFrom) {
		this.actionFrom = actionFrom;
		return this;
	}

	public MessageBean setDollId(String dollId) {
		this.dollId = dollId;
		return this;
	}

	public MessageBean setAutoMode(Integer autoMode) {
		this.autoMode = autoMode;
		return this;
	}

	public MessageBean setDollName(String dollName) {
		this.dollName = dollName;
		return this;
	}

	public MessageBean setEvent(Integer event) {
		this.event = event;
		return this;
	}

	public MessageBean setGrabId(String grabId) {
		this.grabId = grabId;
		return this;
	}

	public MessageBean setOn(Integer on) {
		this.on = on;
		return this;
	}

	public MessageBean setSign(String sign) {
		this.sign = sign;
		return this;
	}

	public MessageBean setGamePos(Integer gamePos) {
		this.gamePos = gamePos;
		return this;
	}

	public MessageBean setRoomId(String roomId) {
		this.roomId = roomId;
		return this;
	}

	public MessageBean setRoomSubtype(Integer roomSubtype) {
		this.roomSubtype = roomSubtype;
		return this;
	}

	public MessageBean setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
		return this;
	}

	public MessageBean setRoomType(Integer roomType) {
		this.roomType = roomType;
		return this;
	}

	public MessageBean setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	public MessageBean setVersion(Integer version) {
		this.version = version;
		return this;
	}

	public MessageBean setUserToken(String userToken) {
		this.userToken = userToken;
		return this;
	}

	/**
	 * Its fields are private and are filled by Gson through reflection, and only the avatar, user
	 * id and vip level have getters. coins comes from key "uc", not "u8" as at the top level, and
	 * onTime is an Integer from "ua", where the outer userOnTime is a Long.
	 */
	public static class UserInfo {
		/**
		 * 用户id
		 */
		@SerializedName("u1")
		private String userId;

		/**
		 * 用户名
		 */
		@SerializedName("u3")
		private String userName;
		/**
		 * 用户头像
		 */
		@SerializedName("u4")
		private String avatar;
		/**
		 * 用户会员等级
		 */
		@SerializedName("u7")
		private Integer vip;
		/**
		 * 用户豆子数量
		 */
		@SerializedName("uc")
		private Integer coins;
		/**
		 * 用户在线状态
		 */
		@SerializedName("ua")
		private Integer onTime;

		/**
		 * 用户等级
		 */
		@SerializedName("ub")
		private Integer level;

		public String getAvatar() {
			return avatar;
		}

		public String getUserId() {
			return userId;
		}

		public Integer getVip() {
			return vip;
		}
	}

	/**
	 * vip, coins and pos are primitives, so they read as 0 when their keys are missing, while the
	 * boxed count stays null. coins is read from key "u" and pos from "c2", the same key gamePos
	 * uses at the top level.
	 */
	public static class Player {
		@SerializedName("u1")
		public String userId;

		/**
		 * 用户名
		 */
		@SerializedName("u3")
		public String userName;
		/**
		 * 用户头像
		 */
		@SerializedName("u4")
		public String avatar;

		/**
		 * 用户会员等级
		 */
		@SerializedName("u7")
		public int vip;

		/**
		 * 用户豆子数量
		 */
		@SerializedName("u")
		public long coins;
		/**
		 * 位置
		 */
		@SerializedName("c2")
		public int pos;
		/**
		 * 数量
		 */
		@SerializedName("e")
		public Integer count;
	}
}
