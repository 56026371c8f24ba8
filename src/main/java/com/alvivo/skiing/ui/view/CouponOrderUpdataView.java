/*
 * Declares a coupon order form that supplies member id, user coupon id, sid, skateboard type and
 * times as strings. It receives region data as a SnowAreaBean, snow-field data as a SnowfieldBean,
 * and an update-success callback.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.SnowAreaBean;
import com.alvivo.skiing.bean.SnowfieldBean;

public interface CouponOrderUpdataView {
	void showProssdialog();

	void dismssProssdialog();

	void showSelectorRegion(SnowAreaBean response);

	void showsnowField(SnowfieldBean response);

	void updataSuccess();

	void showToast(String msg);

	String getMemberId();

	String getUserCouponId();

	String getSid();
	String getSkateboardtype();

	/**
	 * The times come back as a single String here, whereas OneonOneOrderView and PlaceOrderView
	 * return a List of strings from getTimes.
	 */
	String getTimes();

}
