/*
 * Holds five filter groups side by side. Two of them, areas and shopBusinessTypes, are two-level
 * trees: each group carries a name and a childList of id and name pairs. The other three,
 * acreageList, monthlyList and transferList, are flat lists of id plus show_text options. Any list
 * may be null if not set. Each display text sits next to its id, so code that shows one must keep
 * the other paired with it.
 */
package com.example.dc.zupubao.model.entity;

import java.util.List;

/**
 * 找铺筛选条件（getSearchConditon）
 */
public class SearchConditonEntity {
    /**
     * Two levels: an outer name, then children that each have a childId and a childName.
     */
    private List<AreasBean> areas;
    private List<ShopBusinessTypesBean> shopBusinessTypes;
    private List<AcreageListBean> acreageList;
    private List<MonthlyListBean> monthlyList;
    private List<TransferListBean> transferList;

    public List<AreasBean> getAreas() {
        return areas;
    }

    public void setAreas(List<AreasBean> areas) {
        this.areas = areas;
    }

    public List<ShopBusinessTypesBean> getShopBusinessTypes() {
        return shopBusinessTypes;
    }

    public void setShopBusinessTypes(List<ShopBusinessTypesBean> shopBusinessTypes) {
        this.shopBusinessTypes = shopBusinessTypes;
    }

    public List<AcreageListBean> getAcreageList() {
        return acreageList;
    }

    public void setAcreageList(List<AcreageListBean> acreageList) {
        this.acreageList = acreageList;
    }

    public List<MonthlyListBean> getMonthlyList() {
        return monthlyList;
    }

    public void setMonthlyList(List<MonthlyListBean> monthlyList) {
        this.monthlyList = monthlyList;
    }

    public List<TransferListBean> getTransferList() {
        return transferList;
    }

    public void setTransferList(List<TransferListBean> transferList) {
        this.transferList = transferList;
    }

    /**
     * A group name over its children. The group has no id of its own, so only a childId can
     * identify a choice.
     */
    public static class AreasBean {
        private String name;
        private List<ChildListBeanX> childList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildListBeanX> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListBeanX> childList) {
            this.childList = childList;
        }

        /**
         * Same shape as ShopBusinessTypesBean.ChildListBean but a separate class. An item from one
         * list type cannot be stored in the other without copying its fields.
         */
        public static class ChildListBeanX {
            private String childId;
            private String childName;

            public String getChildId() {
                return childId;
            }

            public void setChildId(String childId) {
                this.childId = childId;
            }

            public String getChildName() {
                return childName;
            }

            public void setChildName(String childName) {
                this.childName = childName;
            }
        }
    }

    /**
     * Mirrors AreasBean: a name plus a childList. An empty or null childList leaves the group with
     * nothing to select.
     */
    public static class ShopBusinessTypesBean {
        private String name;
        private List<ChildListBean> childList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListBean> childList) {
            this.childList = childList;
        }

        /**
         * childId and childName are both text and are set independently. Nothing checks that each
         * childId is unique within a group.
         */
        public static class ChildListBean {
            private String childId;
            private String childName;

            public String getChildId() {
                return childId;
            }

            public void setChildId(String childId) {
                this.childId = childId;
            }

            public String getChildName() {
                return childName;
            }

            public void setChildName(String childName) {
                this.childName = childName;
            }
        }
    }

    /**
     * One acreage option. The id and show_text are both Strings, so no numeric bounds exist here,
     * only the text to display.
     */
    public static class AcreageListBean {
        private String id;
        private String show_text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShow_text() {
            return show_text;
        }

        public void setShow_text(String show_text) {
            this.show_text = show_text;
        }
    }

    /**
     * Same two fields as AcreageListBean in a distinct class. Lists of the two types are not
     * interchangeable.
     */
    public static class MonthlyListBean {
        private String id;
        private String show_text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShow_text() {
            return show_text;
        }

        public void setShow_text(String show_text) {
            this.show_text = show_text;
        }
    }

    /**
     * Also id plus show_text. Matching a stored choice means comparing id strings with equals.
     */
    public static class TransferListBean {
        private String id;
        private String show_text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShow_text() {
            return show_text;
        }

        public void setShow_text(String show_text) {
            this.show_text = show_text;
        }
    }
}
