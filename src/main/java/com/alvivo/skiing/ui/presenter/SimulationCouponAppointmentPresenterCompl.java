/*
 * Drives a coupon booking screen. initRegion loads the site list for the region id given at
 * construction and hands it to the view. updataOrder reads the user's choices back from the view,
 * checks them in order, converts the chosen times to stamps and posts a booking tied to the stored
 * coupon id. Each request shows the progress dialog first and dismisses it in both callbacks. The
 * times list is shared state that each updataOrder call reuses.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.Bean;
import com.alvivo.skiing.bean.SnowfieldBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.SimulationCouponAppointmentView;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimulationCouponAppointmentPresenterCompl implements SimulationCouponAppointmentPresenter{

    private SimulationCouponAppointmentView view;
    private String rid,userCouponId;
    /**
     * Holds the stamps built from the view's chosen times; it is cleared at the start of each
     * submit so values from an earlier attempt never carry over.
     */
    private List<String> times = new ArrayList<>();

    public SimulationCouponAppointmentPresenterCompl(SimulationCouponAppointmentView view,String rid,String userCouponId){
        this.view = view;
        this.rid = rid;
        this.userCouponId = userCouponId;
    }

    @Override
    public void initRegion() {
        view.showProssdialog();
        HttpParams params = new HttpParams("regionId",rid);
        HttpUtils.getNoCache(UrlAPi.REGIONSITES, "REGIONSITES", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                SnowfieldBean bean = GsonUtils.json2Bean(data,SnowfieldBean.class);
                // Only code "0" counts as success; any other code shows the server's message
                // instead of the site data.
                if (bean.code.equals("0")){
                    view.showsnowField(bean);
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


    @Override
    public void updataOrder() {
        String siteid = view.getSiteid();
        String memberid = view.getMemberid();
        List<String> upTimes = view.getUpTimes();
        String skateboardtype = view.getskateboardtype();
        // The checks run in a fixed order and stop at the first gap, so only one prompt toast
        // appears per attempt: site, then time, then board type, then member.
        if (TextUtils.isEmpty(siteid)){
            view.showToast("请选择教学场地");
        }else if (upTimes.size()==0){
            view.showToast("请选择预约时间");
        }else if (TextUtils.isEmpty(skateboardtype)){
            view.showToast("请选择板型");
        }else if (TextUtils.isEmpty(memberid)){
            view.showToast("请选择预约人");
        }else {
            times.clear();
            for (int i = 0; i < upTimes.size(); i++) {
                try {
                    // Each time string is parsed with the pattern yyyy.M.dHH:mm, where date and
                    // time are joined with no separator; a string that fails to parse is logged
                    // and skipped, so times can end up shorter than upTimes.
                    times.add(DateUtils.dateToStamp(upTimes.get(i), "yyyy.M.dHH:mm"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            view.showProssdialog();
            Map<String,Object> mMap = new HashMap<>();
            mMap.put("userCouponId",userCouponId);
            mMap.put("siteid",siteid);
            mMap.put("memberId",memberid);
            mMap.put("skateboardtype",skateboardtype);
            // Only the first converted stamp is sent under dates, even when several times were
            // chosen.
            mMap.put("dates",times.get(0));
            HttpUtils.postJsonNoChare(UrlAPi.COUPONSIMULATION, "COUPONSIMULATION", mMap,new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    view.dismssProssdialog();
                    Bean bean = GsonUtils.json2Bean(data, Bean.class);
                    if (bean.code.equals("0")) {
                        view.updataOrderSuccess();
                    } else {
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

    /**
     * 将list转换成指定字符
     */
    public String listToString(List list, char separator) {
        // Appends every element followed by the separator, then drops the last character. For
        // ["a","b"] with ',' the builder holds "a,b," and the result is "a,b". An empty list
        // leaves the builder empty and returns "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        if (sb.length() == 0) {
            return "";
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }
}
