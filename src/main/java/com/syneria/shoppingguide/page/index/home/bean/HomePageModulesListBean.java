/*
 * Groups one home page module: its name and type strings, a HomePageModulesInfoBean with its
 * layout settings, and a list of HomePageModulesDataBean items. All four fields start null and the
 * accessors only read or replace them.
 */
package com.syneria.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * <p>功能描述：首页图文列表数据Bean类</p>
 */
public class HomePageModulesListBean {

    /**
     * 模块名称
     */
    private String module_name;
    /**
     * 模块类型
     */
    private String module_type;
    /**
     * 模块信息
     */
    private HomePageModulesInfoBean module_info;
    /**
     * 模块数据
     */
    private List<HomePageModulesDataBean> module_data;

    /**
     * Returns the stored list object itself, so changes made through it affect this bean; null
     * until setModule_data runs.
     */
    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
