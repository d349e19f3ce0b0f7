/*
 * Response model for an order: an OrderBean plus two display strings, orderDesc and orderFeeDesc.
 * OrderBean carries the order id, number, user, status and a float fee, along with one
 * AddressBean, a list of GoodsBean lines and a list of GrabsBean records. Each GoodsBean pairs a
 * count with its own nested DollBean. Each GrabsBean refers to its doll by a String and may carry
 * a CombineBean of from and dolls id lists. All classes expose only getters, so values come from
 * deserialization and nothing here changes them.
 */
package com.drabenix.wawaji.network.response;

import com.google.gson.annotations.SerializedName;

import com.drabenix.wawaji.network.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class UpdateOrderResp extends BaseResponse {

    private OrderBean order;
    private String orderDesc;
    private String orderFeeDesc;

    public OrderBean getOrder() {
        return order;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getOrderFeeDesc() {
        return orderFeeDesc;
    }


    public static class OrderBean {

        private String _id;
        private String user;
        /**
         * The JSON key status lands in statusX; read it with getStatusX.
         */
        @SerializedName("status")
        private int statusX;
        /**
         * fee is a float, so it can hold fractional amounts such as 12.5.
         */
        private float fee;
        private AddressBean address;
        private String orderNo;
        private int uid;
        /**
         * When the goods or grabs key is missing, the matching getter returns null, not an empty
         * list.
         */
        private List<GoodsBean> goods;
        private List<GrabsBean> grabs;

        public AddressBean getAddress() {
            return address;
        }

        public float getFee() {
            return fee;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<GrabsBean> getGrabs() {
            return grabs;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getStatusX() {
            return statusX;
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
         * The only nested type in this file that implements Serializable, so an address alone can
         * be handed on where a Serializable is required. All eight fields are Strings, including
         * mobile and idnumber, so leading zeros in them are kept as sent.
         */
        public static class AddressBean implements Serializable {

            private String name;
            private String mobile;
            private String province;
            private String city;
            private String district;
            private String street;
            private String idnumber;
            private String place;

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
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

            public String getStreet() {
                return street;
            }
        }

        /**
         * One order line: a doll and how many of it, with count left at 0 when the key is missing.
         */
        public static class GoodsBean {

            private DollBean doll;
            private int count;

            public int getCount() {
                return count;
            }

            public DollBean getDoll() {
                return doll;
            }

            /**
             * Declared inside GoodsBean, so getDoll returns this small type with only type, id,
             * name and cover image, not a DollBean from another package.
             */
            public static class DollBean {

                private int type;
                private String _id;
                private String name;
                private String coverimg;

                public String getCoverimg() {
                    return coverimg;
                }

                public String getName() {
                    return name;
                }

                public int getType() {
                    return type;
                }

                public String get_id() {
                    return _id;
                }
            }
        }

        /**
         * A grab tied to the order; unlike SynthetiseResp.GrabBeanX it holds doll as a String and
         * has no appealExpiredAt.
         */
        public static class GrabsBean {

            private String _id;
            private String user;
            private int uid;
            private long coins;
            private String doll;
            private int type;
            private int count;
            /**
             * Same mapping as in OrderBean: the status key fills statusX.
             */
            @SerializedName("status")
            private int statusX;
            private int appealcount;
            private int permission;
            private int dollType;
            private long dollExpiredAt;
            private int dollLevel;
            private CombineBean combine;

            public int getAppealcount() {
                return appealcount;
            }

            public long getCoins() {
                return coins;
            }

            public CombineBean getCombine() {
                return combine;
            }

            public int getCount() {
                return count;
            }

            public String getDoll() {
                return doll;
            }

            public long getDollExpiredAt() {
                return dollExpiredAt;
            }

            public int getDollLevel() {
                return dollLevel;
            }

            public int getDollType() {
                return dollType;
            }

            public int getPermission() {
                return permission;
            }

            public int getStatusX() {
                return statusX;
            }

            public int getType() {
                return type;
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
             * Has the same from and dolls lists as SynthetiseResp's CombineBean but no fromLevel,
             * so a level sent in the payload is dropped here.
             */
            public static class CombineBean {

                private List<String> from;
                private List<String> dolls;

                public List<String> getDolls() {
                    return dolls;
                }

                public List<String> getFrom() {
                    return from;
                }
            }
        }
    }
}
