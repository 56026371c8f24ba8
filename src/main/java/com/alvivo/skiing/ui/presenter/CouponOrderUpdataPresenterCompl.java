/*
 * Presenter behind the coupon booking screen. It loads the region list, loads the snowfields for a
 * given region id, and submits the booking using values it reads from the view. Each request shows
 * the view's progress dialog before the call and dismisses it in both the success and failure
 * callbacks. A response code of "0" is treated as success, and any other code shows the server's
 * message as a toast. Apart from the view, the only state it keeps is timess, the converted
 * booking time, which updataOrder writes just before sending.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.Bean;
import com.alvivo.skiing.bean.SnowAreaBean;
import com.alvivo.skiing.bean.SnowfieldBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.CouponOrderUpdataView;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

import java.text.ParseException;

public class CouponOrderUpdataPresenterCompl implements CouponOrderUpdataPresenter {

    private CouponOrderUpdataView view;
    /**
     * Holds the stamp produced from the view's time text. Because it is a field, it keeps its
     * value between calls to updataOrder.
     */
    private String timess = "";
    public CouponOrderUpdataPresenterCompl(CouponOrderUpdataView view) {
        this.view = view;

    }

    @Override
    public void initRegion() {
        view.showProssdialog();
        // Region list is fetched without a session; the progress dialog is shown before the call
        // and dismissed on success or failure.
        HttpUtils.getNoCacheNoSession(UrlAPi.INFOS, "INFOS", null, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                SnowAreaBean bean = GsonUtils.json2Bean(data,SnowAreaBean.class);
                // Only code "0" reaches showSelectorRegion. A failed network call (onFailure) just
                // closes the dialog and shows no message.
                if(bean.code.equals("0")){
                    view.showSelectorRegion(bean);
                }else{
                    view.showToast(bean.message);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
            }
        });
    }

    @Override
    public void initsnowField(String rid) {
        view.showProssdialog();
            // The region id is the only query parameter. This call uses getNoCache rather than the
            // no-session variant used for the region list.
            HttpParams params = new HttpParams("regionId",rid);
            HttpUtils.getNoCache(UrlAPi.REGIONSITES,"REGIONSITES", params, new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    view.dismssProssdialog();
                    SnowfieldBean bean = GsonUtils.json2Bean(data,SnowfieldBean.class);
                    if(bean.code.equals("0")){
                        view.showsnowField(bean);
                    }else{
                        view.showToast(bean.message);
                    }
                }

                @Override
                public void onFailure(int stausCode) {
                    view.dismssProssdialog();
                }
            });

    }

    @Override
    public void updataOrder() {
        // Every input is read from the view at call time. userCouponId and skateboardtype are sent
        // without being checked.
        String userCouponId = view.getUserCouponId();
        String skateboardtype = view.getSkateboardtype();
        String times = view.getTimes();
        String sid = view.getSid();
        String memberId = view.getMemberId();
        // Checks run in the order site, time, member. The first empty one shows its prompt and
        // ends the call without a request; TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(sid)){
            view.showToast("请选择教学地点");
        }else if (TextUtils.isEmpty(times)){
            view.showToast("请选择教学时间");
        }else if (TextUtils.isEmpty(memberId)){
            view.showToast("请选择预约人");
        }else {
            try {
                // Converts the view's time text into the stamp that the request sends as date.
                timess = DateUtils.dateToStamp(times);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            view.showProssdialog();
            HttpParams params = new HttpParams();
            params.put("userCouponId", userCouponId);
            params.put("siteid", sid);
            params.put("skateboardtype", skateboardtype);
            params.put("date", timess);
            params.put("memberId", memberId);
            // Posted as form parameters with no caching. On code "0" the view is told through
            // updataSuccess.
            HttpUtils.postNoCache(UrlAPi.COUPONCARD, "COUPONCARD", params, new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    view.dismssProssdialog();
                    Bean bean = GsonUtils.json2Bean(data,Bean.class);
                    if (bean.code.equals("0")){
                        view.updataSuccess();
                    }else {
                        view.showToast(bean.message);
                    }
                }

                @Override
                public void onFailure(int stausCode) {
                    view.dismssProssdialog();

                }
            });
        }

    }
}
