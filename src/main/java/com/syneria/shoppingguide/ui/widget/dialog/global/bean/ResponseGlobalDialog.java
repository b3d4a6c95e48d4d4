/*
 * Read-only response bean: a server time plus a list of dialog entries, each with a title, jump
 * type and value, start and end times, a formatted start, a width and height, and an image. The
 * fields have only getters, and nothing in the class sets them.
 */
package com.syneria.shoppingguide.ui.widget.dialog.global.bean;

import java.util.List;

public class ResponseGlobalDialog {
    private long server_time;
    private List<DataBean> data;

    public long getServer_time() {
        return server_time;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry; any field left unset reads as 0 for numbers and null for strings.
     */
    public static class DataBean {
        private String title;
        private int jump_type;
        private String jump_value;
        private long start;
        private long end;
        private String start_format;
        private int width;
        private int height;
        private String image;

        public String getTitle() {
            return title;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }

        public long getStart() {
            return start;
        }

        public long getEnd() {
            return end;
        }

        public String getStart_format() {
            return start_format;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getImage() {
            return image;
        }
    }
}
