/*
 * Handles booking a one-on-one lesson for the given lesson id. getSites loads the teaching sites,
 * getCannotdate loads the unavailable dates, and updataOrder checks the view's choices before it
 * posts the reservation. Each response is parsed with GsonUtils and passed to the
 * OneonOneOrderView only when its code is "0". The times and recerves lists are fields that every
 * submission reuses; they are cleared and refilled just before the request map is built.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.CannotDateBean;
import com.alvivo.skiing.bean.PlaceOrderBean;
import com.alvivo.skiing.bean.RegionBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.OneonOneOrderView;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneonOneOrderPresenterCompl implements OneonOneOrderPresenter {
    private OneonOneOrderView view;
    /**
     * Lesson id, sent as aloneId by all three requests.
     */
    private String aloneId;
    /**
     * Timestamp strings from DateUtils.dateToStamp, rebuilt on each updataOrder call.
     */
    private List<String> times = new ArrayList<>();
    /**
     * Holds the single reserving person chosen in the view, sent as a one-element list.
     */
    private List<String> recerves = new ArrayList<>();

    public OneonOneOrderPresenterCompl(OneonOneOrderView view, String aloneid) {
        this.view = view;
        this.aloneId = aloneid;
    }

    @Override
    public void getSites() {
        view.showProssdialog();
        HttpParams httpParams = new HttpParams("aloneId", aloneId);
        HttpUtils.getNoCacheNoSession(UrlAPi.ALONESITES, "ALONESITES", httpParams, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                // Dismissed before parsing, so the dialog closes on success and on a non-zero code
                // alike.
                view.dismssProssdialog();
                RegionBean regionBean = GsonUtils.json2Bean(data, RegionBean.class);
                if (regionBean.code.equals("0")) {
                    view.showSelectorRegion(regionBean);
                } else {
                    view.showToast(regionBean.message);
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
        String sid = view.getsid();
        String recerve = view.getRecerve();
        List<String> list = view.getTimes();
        String remarks = view.getRemarks();
        // The checks run in order: site, then times, then person. The first one that is empty
        // shows its prompt and nothing is sent. For example, with a site chosen and an empty time
        // list, only the prompt to choose a reservation time appears.
        if (TextUtils.isEmpty(sid)) {
            view.showToast("请选择教学场地");
        } else if (list.size() == 0) {
            view.showToast("请选择预约时间");
        } else if (TextUtils.isEmpty(recerve)) {
            view.showToast("请选择预约人");
        } else {
            view.showProssdialog();
            times.clear();
            // Each selected time is converted to a timestamp. A time that fails to parse is logged
            // and skipped, so times can end up shorter than the selected list.
            for (int i = 0; i < list.size(); i++) {
                try {
                    times.add(DateUtils.dateToStamp(list.get(i)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            recerves.clear();
            recerves.add(recerve);
            Map<String, Object> mMap = new HashMap<>();
            mMap.put("aloneId", aloneId);
            mMap.put("siteId", sid);
            mMap.put("text", remarks);
            // The recerve entry is sent as a list, so the single person goes in wrapped in
            // recerves.
            mMap.put("recerve", recerves);
            mMap.put("times", times);
            HttpUtils.postJsonNoChare(UrlAPi.RECERVEALONE, "RECERVEALONE", mMap, new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    view.dismssProssdialog();
                    PlaceOrderBean placeOrderBean = GsonUtils.json2Bean(data.toString(), PlaceOrderBean.class);
                    // On a non-zero code the dialog closes, but the view gets no message.
                    if (placeOrderBean.code.equals("0")) {
                        view.updataOrderSuccess(placeOrderBean);
                    }
                }

                @Override
                public void onFailure(int stausCode) {
                    view.dismssProssdialog();
                }
            });
        }
    }

    @Override
    public void getCannotdate() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("aloneId", aloneId, new boolean[0]);
        httpParams.put("reserveTime", "", new boolean[0]);
        HttpUtils.getNoCacheNoSession(UrlAPi.ALONECANNOTTIME, "ALONECANNOTTIME", httpParams, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                CannotDateBean cannotDateBean = GsonUtils.json2Bean(data, CannotDateBean.class);
                if (cannotDateBean.code.equals("0")) {
                    view.initCannotDate(cannotDateBean);
                }
            }

            @Override
            public void onFailure(int stausCode) {
            }
        });
    }

}
