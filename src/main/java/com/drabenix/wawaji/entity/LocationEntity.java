/*
 * Holds a three-level tree of string pairs, as a list of PBean, each with a list of CBean, each
 * with a list of ABean. Every level keeps a k and a v string, and the first two also keep a child
 * list n. It has only plain getters and setters, so any list or field left unset stays null.
 */
package com.drabenix.wawaji.entity;

import java.util.List;

public class LocationEntity {
    private List<PBean> p;

    public List<PBean> getP() {
        return p;
    }

    public void setP(List<PBean> p) {
        this.p = p;
    }

    /**
     * Top-level node: the k and v strings plus its CBean children in n.
     */
    public static class PBean {
        private String k;
        private List<CBean> n;
        private String v;

        public String getK() {
            return k;
        }

        public List<CBean> getN() {
            return n;
        }

        public String getV() {
            return v;
        }

        public void setK(String k) {
            this.k = k;
        }

        public void setN(List<CBean> n) {
            this.n = n;
        }

        public void setV(String v) {
            this.v = v;
        }

        /**
         * Second-level node with the same shape, its children being ABean.
         */
        public static class CBean {
            private String k;
            private List<ABean> n;
            private String v;

            public String getK() {
                return k;
            }

            public List<ABean> getN() {
                return n;
            }

            public String getV() {
                return v;
            }

            public void setK(String k) {
                this.k = k;
            }

            public void setN(List<ABean> n) {
                this.n = n;
            }

            public void setV(String v) {
                this.v = v;
            }

            /**
             * Leaf node: only k and v, with no child list.
             */
            public static class ABean {
                private String k;
                private String v;

                public String getK() {
                    return k;
                }

                public String getV() {
                    return v;
                }

                public void setK(String k) {
                    this.k = k;
                }

                public void setV(String v) {
                    this.v = v;
                }
            }
        }
    }
}
