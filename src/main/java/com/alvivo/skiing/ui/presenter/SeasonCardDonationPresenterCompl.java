/*
 * Transfers a season card to another account identified by a phone number. The card id is fixed at
 * construction, while the phone is read from the view each time transferCard runs. An empty phone
 * stops the flow with a toast before any dialog or request; otherwise both values are posted and
 * the view gets either TransferSuccess or the server's message.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.TransferBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.SeasonCardDonationView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class SeasonCardDonationPresenterCompl implements SeasonCardDonationPresenter {

    private SeasonCardDonationView seasonCardDonationView;
    private String usercardid;

    public SeasonCardDonationPresenterCompl(SeasonCardDonationView seasonCardDonationView, String usercardid){
        this.seasonCardDonationView = seasonCardDonationView;
        this.usercardid = usercardid;
    }

    @Override
    public void initData() {

    }

    @Override
    public void transferCard() {
        String phone = seasonCardDonationView.getPhonenum();
        // TextUtils.isEmpty treats both null and "" as empty, so neither sends a request; the
        // phone is not checked further here.
        if(TextUtils.isEmpty(phone)){
            seasonCardDonationView.showToast("请输入手机号码");
        }else{
            seasonCardDonationView.showProssdialog();
            HttpParams params = new HttpParams();
            params.put("usercardid",usercardid);
            params.put("phone",phone);
            // Sent with postNoCache under the tag "TRANFERCARD"; a failed request only closes the
            // dialog and shows no message.
            HttpUtils.postNoCache(UrlAPi.TRANFERCARD, "TRANFERCARD", params, new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    TransferBean bean = GsonUtils.json2Bean(data, TransferBean.class);
                    // The dialog is closed on every code; a non-zero code also shows its message.
                    if(bean.code.equals("0")){
                        seasonCardDonationView.dismssProssdialog();
                        seasonCardDonationView.TransferSuccess();
                    }else{
                        seasonCardDonationView.dismssProssdialog();
                        seasonCardDonationView.showToast(bean.message);
                    }
                }

                @Override
                public void onFailure(int stausCode) {
                    seasonCardDonationView.dismssProssdialog();
                }
            });
        }
    }

    @Override
    public void destory() {

    }
}
