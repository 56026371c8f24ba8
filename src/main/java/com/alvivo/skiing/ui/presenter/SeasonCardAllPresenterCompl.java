/*
 * Drives a card-reservation screen. initData loads the user card's details by usercardid and
 * passes them to the view; only on code "0" does it chain initRecereTime, which loads the member's
 * reserved times, so both requests run under one progress dialog. The two booking methods share
 * one flow: read site, board type and chosen times from SeasonCardAllView, validate them, convert
 * the times to timestamps in the shared times list, join them with commas through listToString,
 * and post. The two differ only in the date pattern and the endpoint. Network failures toast the
 * raw status code.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.Bean;
import com.alvivo.skiing.bean.SeasonCannotDateBean;
import com.alvivo.skiing.bean.UserSeasonCardDetails;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.SeasonCardAllView;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SeasonCardAllPresenterCompl implements SeasonCardAllPresenter {

    private SeasonCardAllView view;
    private String usercardid;
    private String memberid;
    /**
     * Scratch list of timestamps shared by both booking methods; each clears it before refilling
     * it.
     */
    private List<String> times = new ArrayList<>();
    public SeasonCardAllPresenterCompl(SeasonCardAllView view, String usercardid, String memeberid) {
        this.view = view;
        this.usercardid = usercardid;
        this.memberid = memeberid;
    }


    @Override
    public void initData() {
        // The dialog shown here is dismissed when the card details request fails or
        // initRecereTime finishes.
        view.showProssdialog();
        HttpParams params = new HttpParams("usercardid",usercardid);
        HttpUtils.getNoCache(UrlAPi.USERCARDDETAIL, "USERCARDDETAIL", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                UserSeasonCardDetails bean = GsonUtils.json2Bean(data, UserSeasonCardDetails.class);
                if (bean.code.equals("0")) {
                    view.initdiqu(bean);
                    initRecereTime();
                }else{
                    view.dismssProssdialog();
                    view.showToast(bean.message);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
                // The toast shows only the numeric status, so a 500 failure appears as "500".
                view.showToast(stausCode+"");
            }
        });
    }

    @Override
    public void destory() {

    }


    @Override
    public void initRecereTime() {
        // The query key is memberid, not the card id used by initData.
        HttpParams params = new HttpParams();
        params.put("memberid",memberid);
        HttpUtils.getNoCache(UrlAPi.RECERVECARDTIME, "RECERVECARDTIME", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                // Any reply closes the dialog. Reserved times reach the view only on code "0", and
                // other codes are dropped with no toast.
                view.dismssProssdialog();
                SeasonCannotDateBean bean =GsonUtils.json2Bean(data,SeasonCannotDateBean.class);
                if(bean.code.equals("0")){
                    view.initCannotTime(bean);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
                view.showToast(stausCode+"");
            }
        });
    }

    @Override
    public void reservaSeasonCard() {
        String skateboardtype = view.getskateboardType();
        List<String> time = view.getUpTimes();
        String siteid = view.getsiteId();
        String sitetype = view.getsitetype();
        System.out.println(time.size()+"------");
        // Checks run in order: site, board type, times. The first failure toasts its prompt and
        // returns before any request.
        if(TextUtils.isEmpty(siteid)){
            view.showToast("请选择地区");
            return;
        }
        if(TextUtils.isEmpty(skateboardtype)){
            view.showToast("请选择板型");
            return;
        }
        if(time.size()==0){
            view.showToast("请选择时间");
            return;
        }
        times.clear();
        // Each selected time is parsed with DateUtils' default pattern; unparseable entries are
        // logged and skipped.
        for (int i = 0; i < time.size(); i++) {
            try {
                times.add(DateUtils.dateToStamp(time.get(i)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        HttpParams params =new HttpParams();
        params.put("usercardid",usercardid);
        params.put("siteid",siteid);
        params.put("skateboardtype",skateboardtype);
        // dates is one comma-joined string: timestamps "1500" and "1600" become "1500,1600".
        params.put("dates",listToString(times,','));
        HttpUtils.postNoCache(UrlAPi.SEASONCARDRECERVE, "SEASONCARDRECERVE", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                Bean bean = GsonUtils.json2Bean(data,Bean.class);
                if(bean.code.equals("0")){
                    view.updataSucess();
                }else{
                    view.showToast(bean.message);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
                view.showToast(stausCode+"");
            }
        });
    }

    @Override
    public void reservaCiCard() {
        String skateboardtype = view.getskateboardType();
        List<String> time = view.getUpTimes();
        String siteid = view.getsiteId();
        String sitetype = view.getsitetype();
        if(TextUtils.isEmpty(siteid)){
            view.showToast("请选择地区");
            return;
        }
        if(TextUtils.isEmpty(skateboardtype)){
            view.showToast("请选择板型");
            return;
        }
        if(time.size()==0){
            view.showToast("请选择时间");
            return;
        }
        times.clear();
        for (int i = 0; i < time.size(); i++) {
            try {
                // These times use the explicit pattern "yyyy.M.dHH:mm": year, month and day joined
                // by dots, followed directly by hour and minute with no separator.
                times.add(DateUtils.dateToStamp(time.get(i),"yyyy.M.dHH:mm"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        view.showProssdialog();
        HttpParams params =new HttpParams();
        params.put("usercardid",usercardid);
        params.put("siteid",siteid);
        params.put("skateboardtype",skateboardtype);
        params.put("dates",listToString(times,','));
        // Same parameters as reservaSeasonCard, but posted to SEASONCARDRECERVES. Success calls
        // updataSucess without passing any reply data.
        HttpUtils.postNoCache(UrlAPi.SEASONCARDRECERVES, "SEASONCARDRECERVES", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                Bean bean = GsonUtils.json2Bean(data,Bean.class);
                if(bean.code.equals("0")){
                    view.updataSucess();
                }else{
                    view.showToast(bean.message);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
                view.showToast(stausCode+"");
            }
        });
    }

    /**
     * Appends each element's string form followed by the separator, then cuts the final character,
     * so ["10","20"] with ',' gives "10,20". The list must be non-empty, since an empty one makes
     * substring(0, -1) throw StringIndexOutOfBoundsException.
     */
    public String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

}
