/*
 * Read-only holders for one home-page module entry, with field names matching the keys of the data
 * they carry, such as img_arr and jump_value. With private fields, no setters and no constructors,
 * the values can only be filled reflectively; unset fields stay null or 0. Nested types describe
 * images, titled text, a news-flash block and goods entries. The adapters and holders here read
 * them, for example the first image URL and the title text.
 */
package com.syneria.shoppingguide.page.index.home.bean;

import com.syneria.shoppingguide.util.intent.global.bean.JumpBean;

import java.util.List;

public class HomePageModulesDataBean {
    /**
     * Image list; the adapters and holders here read only its first element, so they expect it to
     * be non-empty.
     */
    private List<ImgArrBean> img_arr;
    /**
     * Structured jump target; HomeModuleCabinet4VH routes it on tap and ignores it when null.
     */
    private JumpBean jump;
    private int jump_type;
    private String jump_value;
    private NewsFlashBean newsflash;
    private int show_img_type;
    private int show_img_interval;
    private TitleBean title;
    private SubtitleBean subtitle;
    private int show_count_down;
    /**
     * Goods for the entry, each a NormGoodsBean.
     */
    private List<NormGoodsBean> goods_list;
    private String web_view;

    public List<ImgArrBean> getImg_arr() {
        return img_arr;
    }

    public JumpBean getJump() {
        return jump;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public NewsFlashBean getNewsflash() {
        return newsflash;
    }

    public int getShow_img_type() {
        return show_img_type;
    }

    public int getShow_img_interval() {
        return show_img_interval;
    }

    public TitleBean getTitle() {
        return title;
    }

    public SubtitleBean getSubtitle() {
        return subtitle;
    }

    public int getShow_count_down() {
        return show_count_down;
    }

    public List<NormGoodsBean> getGoods_list() {
        return goods_list;
    }

    public String getWeb_view() {
        return web_view;
    }

    /**
     * Image entry: a URL plus width and height as ints, which read 0 when unset.
     */
    public static class ImgArrBean {
        private int width;
        private int height;
        private String url;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Text plus four string fields named as start and end colour and background values; nothing
     * here parses them.
     */
    public static class TitleBean {
        private String text;
        private String color_start;
        private String color_end;
        private String bg_start;
        private String bg_end;

        public String getText() {
            return text;
        }

        public String getColor_start() {
            return color_start;
        }

        public String getColor_end() {
            return color_end;
        }

        public String getBg_start() {
            return bg_start;
        }

        public String getBg_end() {
            return bg_end;
        }
    }

    /**
     * Adds nothing to TitleBean; it has the same five fields and getters.
     */
    public static class SubtitleBean extends TitleBean {
    }

    /**
     * Block made of a background image and type, a logo, a main label, main text and a list of sub
     * labels; every label has TitleBean's shape.
     */
    public static class NewsFlashBean {
        private String bg_img;
        private int bg_type;
        private String logo;
        private SubLabelBean main_label;
        private SubLabelBean main_text;
        private List<SubLabelBean> sub_label;

        public String getBg_img() {
            return bg_img;
        }

        public int getBg_type() {
            return bg_type;
        }

        public String getLogo() {
            return logo;
        }

        public SubLabelBean getMain_label() {
            return main_label;
        }

        public SubLabelBean getMain_text() {
            return main_text;
        }

        public List<SubLabelBean> getSub_label() {
            return sub_label;
        }

        /**
         * Same fields as TitleBean, reused for each label in the block.
         */
        public static class SubLabelBean extends TitleBean {
        }
    }

    /**
     * Goods entry; price and coupon_value are strings that RecHomePickSuperBrandGoodsAdapter
     * passes to PriceFormatter.format.
     */
    public static class NormGoodsBean {
        private String id;
        private int overdue;
        private String image;
        private String title;
        private String price;
        private String coupon_value;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getCoupon_value() {
            return coupon_value;
        }

        public String getId() {
            return id;
        }

        public int getOverdue() {
            return overdue;
        }
    }
}
