/*
 * Books with a season card. initData loads the card's details and, on code "0", chains
 * initRecereTime to load the member's reserved times under one progress dialog. initArchives
 * fetches level options for the chosen board type and member type. reservaSeasonCard posts the
 * chosen dates to the season-card reservation endpoint and hands the parsed success bean to
 * SeasonCardAppointmentView. The view supplies every form value and receives every result, while
 * the card id and member id come from the constructor.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.LevelBean;
import com.alvivo.skiing.bean.SeasonCannotDateBean;
import com.alvivo.skiing.bean.SeasonOrderSuccessBean;
import com.alvivo.skiing.bean.UserSeasonCardDetails;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.SeasonCardAppointmentView;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SeasonCardAppointmentPresenterCompl implements SeasonCardAppointmentPresenter {


    private SeasonCardAppointmentView view;
    private String usercardid;
    private String memberid;
    /**
     * Board type saved by the latest initArchives call and passed back with the level list;
     * reservaSeasonCard uses its own local copy read from the view.
     */
    private String skateboardtype;
    private List<String> times = new ArrayList<>();

    public SeasonCardAppointmentPresenterCompl(SeasonCardAppointmentView view, String usercardid, String memberid) {
        this.view = view;
        this.usercardid = usercardid;
        this.memberid = memberid;
    }

    @Override
    public void initData() {
        // This dialog is dismissed when initRecereTime finishes, or when the detail request fails.
        view.showProssdialog();
        HttpParams params = new HttpParams("usercardid", usercardid);
        HttpUtils.getNoCache(UrlAPi.USERCARDDETAIL, "USERCARDDETAIL", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                UserSeasonCardDetails bean = GsonUtils.json2Bean(data, UserSeasonCardDetails.class);
                if (bean.code.equals("0")) {
                    view.initdiqu(bean);
                    initRecereTime();
                } else {
                    view.dismssProssdialog();
                    view.showToast(bean.message);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
                view.showToast(stausCode + "");
            }
        });
    }

    @Override
    public void destory() {

    }

    @Override
    public void initArchives() {

        // Kept in the field, which the callback reads when the reply arrives, not when the request
        // was sent.
        skateboardtype = view.getskateboardtype();
        String cardpeopletype = view.getCardpeopletype();
        // Only board type is required; memberType is sent as read, even if empty.
        if (TextUtils.isEmpty(skateboardtype)) {
            view.showToast("请先选择板型");
            return;
        }
        view.showProssdialog();
        HttpParams params = new HttpParams();
        params.put("skateboardType", skateboardtype);
        params.put("memberType", cardpeopletype);
        HttpUtils.getNoCache(UrlAPi.ARCHIVES, "ARCHIVES", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                LevelBean bean = GsonUtils.json2Bean(data, LevelBean.class);
                if (bean.code.equals("0")) {
                    // Non-zero codes are dropped without a toast.
                    view.initLevelList(bean, skateboardtype);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
            }
        });

    }

    @Override
    public void initRecereTime() {
        HttpParams params = new HttpParams();
        params.put("memberid", memberid);
        HttpUtils.getNoCache(UrlAPi.RECERVECARDTIME, "RECERVECARDTIME", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                // Any reply closes the dialog opened in initData; reserved times are applied only
                // on code "0".
                view.dismssProssdialog();
                SeasonCannotDateBean bean = GsonUtils.json2Bean(data, SeasonCannotDateBean.class);
                if (bean.code.equals("0")) {
                    view.initCannotTime(bean);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
                view.showToast(stausCode + "");
            }
        });
    }

    @Override
    public void reservaSeasonCard() {
        String skateboardtype = view.getskateboardtype();
        List<String> time = view.gettimes();
        String siteid = view.getSiteid();
        // Only board type and times are checked; siteid is sent unchecked.
        if (TextUtils.isEmpty(skateboardtype)) {
            view.showToast("请选择板型");
            return;
        }
        if (time.size() == 0) {
            view.showToast("请选择时间");
            return;
        }
        times.clear();
        // Times are parsed with DateUtils' default pattern; entries that fail are logged and
        // skipped.
        for (int i = 0; i < time.size(); i++) {
            try {
                times.add(DateUtils.dateToStamp(time.get(i)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        view.showProssdialog();
        HttpParams params = new HttpParams();
        params.put("usercardid", usercardid);
        params.put("siteid", siteid);
        params.put("skateboardtype", skateboardtype);
        // Timestamps go out as one comma-joined string, such as "1500,1600".
        params.put("dates", listToString(times, ','));
        HttpUtils.postNoCache(UrlAPi.SEASONCARDRECERVE, "SEASONCARDRECERVE", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                // The reply is parsed as SeasonOrderSuccessBean, so the view receives the order
                // result rather than just a success signal.
                SeasonOrderSuccessBean bean = GsonUtils.json2Bean(data, SeasonOrderSuccessBean.class);
                if (bean.code.equals("0")) {
                    view.updataSucess(bean);
                } else {
                    view.showToast(bean.message);
                }

            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
                view.showToast(stausCode + "");
            }
        });
    }

    /**
     * Appends the separator after each element and then cuts the last character, so ["10","20"]
     * gives "10,20". Requires a non-empty list, because substring(0, -1) throws on an empty one.
     */
    public String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }
}
