/*
 * Two-level holder mirroring the province JSON. A province name carries its cities, and each city
 * carries a name and its districts as plain strings.
 */
package com.xg.smalldog.bean;

import java.util.List;

/**
 * One province of assets/provinces_new.json (read by CityThreePopWindow):
 * {"name": province, "city": [{"name": city, "area": [district, …]}, …]}.
 */
public class CityInfo {

    private String name;
    /**
     * Null unless a setter or the parser fills it, so code walking the tree must check this list
     * and each area list.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /** A city and its districts (area may be empty or absent). */
    public static class CityBean {
        private String name;
        /**
         * District names only; there are no nested objects at this level.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
