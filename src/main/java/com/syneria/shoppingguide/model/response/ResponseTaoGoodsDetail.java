/*
 * Models a response with api and v strings, a ret list of strings and a nested data object holding
 * page and image string lists. All of it is exposed through plain getters and setters with no
 * checks or defaults.
 */
package com.syneria.shoppingguide.model.response;

import java.util.List;

public class ResponseTaoGoodsDetail {

    private String api;
    private String v;
    private DataBean data;
    private List<String> ret;

    public String getApi() {
        return api;
    }

    public String getV() {
        return v;
    }

    public DataBean getData() {
        return data;
    }

    public List<String> getRet() {
        return ret;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(List<String> ret) {
        this.ret = ret;
    }

    /**
     * Nested holder for the pages and images lists; each stays null until its setter is called.
     */
    public static class DataBean {
        private List<String> pages;
        private List<String> images;

        public List<String> getPages() {
            return pages;
        }

        public List<String> getImages() {
            return images;
        }

        public void setPages(List<String> pages) {
            this.pages = pages;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
