/*
 * Places a coaching order: it fetches a coach's blocked dates and teaching areas, then submits the
 * booking the user filled in. Every request carries the coachId given to the constructor, and
 * PlaceOrderView both supplies the form values and receives every result. Area loading and order
 * submission show a progress dialog before the request and dismiss it in both the success and
 * failure callbacks. A reply counts as successful only when its code field is the string "0"; any
 * other code has its message toasted, except for the blocked-date request, which ignores other
 * codes.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.App;
import com.alvivo.skiing.bean.CannotDateBean;
import com.alvivo.skiing.bean.PlaceOrderBean;
import com.alvivo.skiing.bean.RegionBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.PlaceOrderView;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.GsonUtils;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PlaceOrderPresenterCompl implements PlaceOrderPresenter {

    private PlaceOrderView placeOrderView;
    private JSONObject body;
    /**
     * Timestamps built from the view's chosen times and sent as the "times" array; cleared and
     * refilled on each updataOrder call.
     */
    private List<String> times = new ArrayList<>();
    /**
     * Holds the single appointee id sent as the "recerve" array; rebuilt on each submission.
     */
    private List<String> recerves = new ArrayList<>();
    private String coachId;

    public PlaceOrderPresenterCompl(PlaceOrderView placeOrderView,String coachId) {
        this.placeOrderView = placeOrderView;
        this.coachId = coachId;
    }

    @Override
    public void initData() {

    }

    @Override
    public void destory() {

    }

    //获取禁用的日期
    @Override
    public void getCannotdate() {
        HttpParams params = new HttpParams("coachId",coachId);
        // The blocked dates reach the view only on code "0"; other codes and network failures
        // leave the view unchanged.
        HttpUtils.getNoCacheNoSession(UrlAPi.COACH_CANNOTDATE, "COACH_CANNOTDATE", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                placeOrderView.dimissprossDialig();
                CannotDateBean bean = GsonUtils.json2Bean(data, CannotDateBean.class);
                if (bean.code.equals("0")) {
                    placeOrderView.initCannotDate(bean);
                }
            }

            @Override
            public void onFailure(int stausCode) {

            }
        });

    }

    @Override
    public void initRegion() {
        placeOrderView.showprossDialog();
        HttpParams params = new HttpParams("coachId",coachId);
        HttpUtils.getNoCacheNoSession(UrlAPi.TAKEORDER_AREA, "TAKEORDER_AREA", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                placeOrderView.dimissprossDialig();
                RegionBean bean = GsonUtils.json2Bean(data, RegionBean.class);
                if (bean.code.equals("0")) {
                    placeOrderView.showSelectorRegion(bean);
                } else {
                    placeOrderView.showToast(bean.message);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                placeOrderView.dimissprossDialig();
            }
        });

    }

    @Override
    public void updataOrder() {


        String sid = placeOrderView.getSiteId();
        String monomerid = placeOrderView.getmonomerId();
        String recerve = placeOrderView.getAppointmentId();
        List<String> list = placeOrderView.getTimes();
        String remarks = placeOrderView.getRemarks();
        String realName = placeOrderView.getRealName();
        String idcard = placeOrderView.getIdcard();
        // Checks run in order: site, then times, then appointee. The first one that fails toasts
        // its prompt and returns before any request is made; monomerId, remarks, real name and ID
        // card are sent unchecked.
        if (TextUtils.isEmpty(sid)) {
            placeOrderView.showToast("请选择教学场地");
            return;
        }
        if (list.size() == 0) {
            placeOrderView.showToast("请选择预约时间");
            return;
        }
        if (TextUtils.isEmpty(recerve)) {
            placeOrderView.showToast("请选择预约人");
            return;
        }

        times.clear();
        // Each chosen time string becomes a timestamp via DateUtils.dateToStamp. A string that
        // fails to parse is logged and dropped, so times can end up shorter than list, or even
        // empty, and the order is still sent.
        for (int i = 0; i < list.size(); i++) {
            try {
                times.add(DateUtils.dateToStamp(list.get(i)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        recerves.clear();
        recerves.add(recerve);
        // Keys are the JSON field names of the order body; recerve and times are lists, so they
        // serialize as JSON arrays.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("coachId", coachId);
        mMap.put("siteId", sid);
        mMap.put("monomerId", monomerid);
        mMap.put("text", remarks);
        mMap.put("recerve",recerves);
        mMap.put("times",times);
        mMap.put("realName", realName);
        mMap.put("realIdCard", idcard);


        String str = GsonUtils.mapToJson(mMap);
        // The session id saved under "cookie" in shared preferences is sent as the X-SESSION-ID
        // header; with nothing saved, the lookup returns the null default.
        String cookie = SharedPreferencesUtils.getString(App.getmContext(),"cookie",null);
        placeOrderView.showprossDialog();
        OkGo.<String>post(UrlAPi.BASE_URL+ UrlAPi.TAKEORDER).headers("X-SESSION-ID",cookie).tag("TAKEORDER").upJson(str).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                placeOrderView.dimissprossDialig();
                // response.body() is the raw reply text. Code "0" hands the parsed bean to the
                // view, and any other code toasts its message.
                PlaceOrderBean bean = GsonUtils.json2Bean(response.body().toString(),PlaceOrderBean.class);
                if(bean.code.equals("0")){
                    placeOrderView.updataOrderSuccess(bean);
                }else{
                    placeOrderView.showToast(bean.message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A transport error only closes the dialog; the user sees no message.
                super.onError(response);
                placeOrderView.dimissprossDialig();
            }
        });
    }


}
