/*
 * Read-only url, title and picture triple; ResponseCommonData carries one as its jhs_group entry.
 */
package com.syneria.shoppingguide.model;

public class CommonPinBean {
    private String url;
    private String title;
    private String pic;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
