/*
 * Declares an order form that receives unavailable dates as a CannotDateBean and regions as a
 * RegionBean. It supplies remarks, getRecerve, a sid and a list of times, and gets a
 * PlaceOrderBean on a successful order update.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.CannotDateBean;
import com.alvivo.skiing.bean.PlaceOrderBean;
import com.alvivo.skiing.bean.RegionBean;

import java.util.List;

public interface OneonOneOrderView {

	void showProssdialog();

	void dismssProssdialog();

	void initCannotDate(CannotDateBean cannotDateBean);

	void showSelectorRegion(RegionBean response);

	void updataOrderSuccess(PlaceOrderBean placeOrder);

	void showToast(String msg);

	String getRemarks();

	/**
	 * The signature lets one order carry several time strings and does not rule out an empty list.
	 */
	List<String> getTimes();

	String getRecerve();

	String getsid();
}
