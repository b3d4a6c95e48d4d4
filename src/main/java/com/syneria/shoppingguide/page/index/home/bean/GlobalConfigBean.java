/*
 * Plain data holder for a global configuration response: its bottom guidance section pairs one
 * module-info record with a list of guidance items, and both are read only through getters.
 */
package com.syneria.shoppingguide.page.index.home.bean;

import java.util.List;

public class GlobalConfigBean {
    private BottomGuidanceBean bottom_guidance;

    public BottomGuidanceBean getBottom_guidance() {
        return bottom_guidance;
    }

    public static class BottomGuidanceBean {
        private HomePageModulesInfoBean module_info;
        private List<BottomGuidanceDataBean> module_data;

        public HomePageModulesInfoBean getModule_info() {
            return module_info;
        }

        public List<BottomGuidanceDataBean> getModule_data() {
            return module_data;
        }
    }
}
