/*
 * Holds the option lists for the publish screen. areas and shopBusinessTypes each form a two-level
 * tree: a parent id and name with a childList of childId and childName entries. type is a flat id
 * and name list. Nothing is validated, and every list stays null until it is set.
 */
package com.example.dc.zupubao.model.entity;

import java.util.List;

/**
 * 发布页的区域/商圈、业态、商铺类型（getAreas）
 */
public class AreasShopBusinessTypeEntity {
    /**
     * Area children are ChildListBeanX, not ChildListBean. The two child types have identical
     * fields but are distinct classes, so they cannot share one list.
     */
    private List<AreasBean> areas;
    /**
     * Same parent and child shape as areas, but uses ChildListBean for its children.
     */
    private List<ShopBusinessTypesBean> shopBusinessTypes;
    /**
     * A flat list with no children; its accessors are getType and setType, after the field name.
     */
    private List<TypeBean> type;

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

    public List<TypeBean> getType() {
        return type;
    }

    public void setType(List<TypeBean> type) {
        this.type = type;
    }

    public static class AreasBean {
        private String id;
        private String name;
        /**
         * Children use childId and childName rather than id and name, so code reading a selection
         * must switch accessor names between levels.
         */
        private List<ChildListBeanX> childList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the stored list itself, so changes made by the caller show up in this entity.
         */
        public List<ChildListBeanX> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListBeanX> childList) {
            this.childList = childList;
        }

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

    public static class ShopBusinessTypesBean {
        private String id;
        private String name;
        /**
         * Mirrors AreasBean.childList but uses the ChildListBean type.
         */
        private List<ChildListBean> childList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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
     * Has no children, so a selection from it is a single id.
     */
    public static class TypeBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
