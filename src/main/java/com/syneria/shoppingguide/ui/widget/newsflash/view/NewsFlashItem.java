/*
 * Data for one news-flash row: tracking fields (module name, jump type and value), a main label,
 * main text and sub-labels that each carry text and gradient colors, and the jump that a click
 * routes. HomeModuleNewsFlashView builds one row per item and skips each null part.
 */
package com.syneria.shoppingguide.ui.widget.newsflash.view;

import com.syneria.shoppingguide.util.intent.global.bean.JumpBean;

import java.util.List;

/*
* 一条快报: 主标签 + 正文 + 副标签, 以及点击跳转 */
public class NewsFlashItem {
    /**
     * Sent to tracking with the jump type and value when a row with a jump is clicked.
     */
    private String moduleName;
    private int jumpType;
    private String jumpValue;
    private String bgImg;
    private int bgType;
    /**
     * The view draws labels at 11 sp and main text at 13 sp, and skips null parts.
     */
    private NewsFlashLabel mainLabel;
    private NewsFlashText mainText;
    private List<NewsFlashSubLabel> subLabels;
    /**
     * A null jump makes the default click handler do nothing.
     */
    private JumpBean jump;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public void setJumpValue(String jumpValue) {
        this.jumpValue = jumpValue;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }

    public NewsFlashLabel getMainLabel() {
        return mainLabel;
    }

    public void setMainLabel(NewsFlashLabel mainLabel) {
        this.mainLabel = mainLabel;
    }

    public NewsFlashText getMainText() {
        return mainText;
    }

    public void setMainText(NewsFlashText mainText) {
        this.mainText = mainText;
    }

    public List<NewsFlashSubLabel> getSubLabels() {
        return subLabels;
    }

    public void setSubLabels(List<NewsFlashSubLabel> subLabels) {
        this.subLabels = subLabels;
    }

    public JumpBean getJump() {
        return jump;
    }

    public void setJump(JumpBean jump) {
        this.jump = jump;
    }

    /*
    * 文字及其颜色: 文字颜色 colorStart→colorEnd, 背景 bgStart→bgEnd 渐变 */
    public static class NewsFlashText {
        private String text;
        /**
         * Colors are strings parsed at render time; a missing or bad start falls back to black for
         * text and transparent for the background, and a missing end repeats its start.
         */
        private String colorStart;
        private String colorEnd;
        private String bgStart;
        private String bgEnd;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColorStart() {
            return colorStart;
        }

        public void setColorStart(String colorStart) {
            this.colorStart = colorStart;
        }

        public String getColorEnd() {
            return colorEnd;
        }

        public void setColorEnd(String colorEnd) {
            this.colorEnd = colorEnd;
        }

        public String getBgStart() {
            return bgStart;
        }

        public void setBgStart(String bgStart) {
            this.bgStart = bgStart;
        }

        public String getBgEnd() {
            return bgEnd;
        }

        public void setBgEnd(String bgEnd) {
            this.bgEnd = bgEnd;
        }
    }

    /**
     * Adds nothing to NewsFlashText; the type only marks the role.
     */
    public static class NewsFlashLabel extends NewsFlashText {
    }

    public static class NewsFlashSubLabel extends NewsFlashText {
    }
}
