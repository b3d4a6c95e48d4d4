/*
 * Plain holder for a jump target: a title, an int type, a value string and a sub-column string,
 * with getters and setters and no logic of its own.
 */
package com.syneria.shoppingguide.util.intent.global.bean;

public class JumpBean {
    private String jump_title;
    private int jump_type;
    private String jump_value;
    private String jump_sub_column;

    public String getJump_title() {
        return jump_title;
    }

    public void setJump_title(String jump_title) {
        this.jump_title = jump_title;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }

    public String getJump_sub_column() {
        return jump_sub_column;
    }

    public void setJump_sub_column(String jump_sub_column) {
        this.jump_sub_column = jump_sub_column;
    }
}
