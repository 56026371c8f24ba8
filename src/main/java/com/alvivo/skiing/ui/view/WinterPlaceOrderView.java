/*
 * Contract for a screen that places an order: it shows toasts and a progress dialog, receives the
 * PlaceOrderBean on success, and hands back the entered names, ID-card numbers, remarks and
 * type/id pairs.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.PlaceOrderBean;

public interface WinterPlaceOrderView {
   public void showToast(String str);
    public void showProssdialog();
     public  void dismssProssdialog();
     public   void updataOrderSuccess(PlaceOrderBean bean);
    /**
     * 获取第二个用户名字
     */
    public String getReanNameTwo();
    public  String getIdCardTwo();
    /**
     * 获取当前用户名字
     */
    public String getRealnameOne();
    /**
     * 获取当前身份证号
     */
    public String  getIdCardOne();

    /**
     * 拿到特殊备注
     */
    public String  getRemarks();

    public  String getAdouttype();
    public String getAdoutid();

    public String getChildrentype();
    public String getChildrenId();

}
