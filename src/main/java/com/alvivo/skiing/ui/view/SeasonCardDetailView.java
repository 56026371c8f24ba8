/*
 * Declares a card purchase screen that receives a SeasonCardDetailBean and a SeasonCardPriceBean.
 * It supplies adult and child skateboard values, card types, card category id and skateboard type
 * as strings, and receives a SeasonCardOrderBean on order success.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.SeasonCardDetailBean;
import com.alvivo.skiing.bean.SeasonCardOrderBean;
import com.alvivo.skiing.bean.SeasonCardPriceBean;

public interface SeasonCardDetailView {
	void showProssdialog();

	void dismssProssdialog();

	void initSussccess(SeasonCardDetailBean cardDetail);

	void getPriceSuccess(SeasonCardPriceBean cardPriceBean);


	void updataOrderSuccess(SeasonCardOrderBean placeOrder);

	void showToast(String s);

	String getSkateboardadult();

	String getSkateboardchild();

	String getCardTypes();

	/**
	 * Unlike the other inputs in this interface, which are strings, the card count comes back as
	 * an int.
	 */
	int getCardnum();

	String getCardcategoryId();

	String getskateboardtype();


}
