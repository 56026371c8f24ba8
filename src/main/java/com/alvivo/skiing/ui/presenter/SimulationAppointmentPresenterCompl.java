/*
 * Drives a season card appointment screen in two phases. initData fetches the user card's details
 * and, only on code "0", chains into initRecereTime, which fetches the member's unavailable dates;
 * a single progress dialog spans both requests. updataOrder checks the view's board type and
 * chosen times, turns each time text into a timestamp string, joins them with commas and posts the
 * booking. The times field is reused and cleared at the start of each order.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.Bean;
import com.alvivo.skiing.bean.SeasonCannotDateBean;
import com.alvivo.skiing.bean.UserSeasonCardDetails;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.SimulationAppointmentView;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 模拟预约
 */
public class SimulationAppointmentPresenterCompl implements SimulationAppointmentPresenter {

    private SimulationAppointmentView view;
    /**
     * Card and member ids are fixed at construction: the card id goes to the detail and booking
     * requests, the member id only to the reserved-time request.
     */
    private String usercardid;
    private String memberid;
    /**
     * Holds the converted timestamps, refilled by each updataOrder call, so only the latest
     * order's values remain.
     */
    private List<String> times = new ArrayList<>();
    private String skateboardtype;

    public SimulationAppointmentPresenterCompl(SimulationAppointmentView view, String usercardid , String memberid){
        this.view = view;
        this.usercardid = usercardid;
        this.memberid = memberid;
    }

    @Override
    public void initData() {
        // The dialog opened here is closed by initRecereTime's callbacks if the card detail
        // request succeeds, and below otherwise.
        view.showProssdialog();
        HttpParams params = new HttpParams("usercardid",usercardid);
        HttpUtils.getNoCache(UrlAPi.USERCARDDETAIL, "USERCARDDETAIL", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                UserSeasonCardDetails bean = GsonUtils.json2Bean(data,UserSeasonCardDetails.class);
                if(bean.code.equals("0")){
                    view.initdiqu(bean);
                    // Chained only after initdiqu has received the detail, so the view has that
                    // data before the unavailable dates arrive.
                    initRecereTime();
                }else {
                    view.dismssProssdialog();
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
    public void destory() {

    }

    @Override
    public void initRecereTime() {
        HttpParams params = new HttpParams();
        params.put("memberid",memberid);
        HttpUtils.getNoCache(UrlAPi.RECERVECARDTIME, "RECERVECARDTIME", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                SeasonCannotDateBean bean = GsonUtils.json2Bean(data, SeasonCannotDateBean.class);
                if(bean.code.equals("0")){
                    // A non-zero code is ignored with no toast.
                    view.initCannotTime(bean);

                }
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
            }
        });

    }

    @Override
    public void initArchives() {

    }

    @Override
    public void updataOrder() {
        String skateboardtype = view.getskateboardtype();
        List<String> time = view.gettimes();
        String siteid = view.getSiteid();

        if(TextUtils.isEmpty(skateboardtype)){
            view.showToast("请选择板型");
        }else if(time.size() == 0){
            view.showToast("请选择时间");
        }else{
            times.clear();
            for (int i = 0; i < time.size(); i++) {
                try {
                    // Each entry must match "yyyy.M.dHH:mm", where the day runs straight into the
                    // hour with no separator. An entry that fails to parse is logged and skipped,
                    // so the posted list can be shorter than the selection.
                    times.add(DateUtils.dateToStamp(time.get(i),"yyyy.M.dHH:mm"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            view.showProssdialog();
            HttpParams  params = new HttpParams();
            params.put("usercardid",usercardid);
            params.put("siteid",siteid);
            // The archive id is always sent as an empty string.
            params.put("skateboardtype",skateboardtype);
            params.put("archivesid","");
            // Joined with commas by listToString, which needs at least one element.
            params.put("dates",listToString(times,','));
            HttpUtils.postNoCache(UrlAPi.SEASONCARDRECERVES, "SEASONCARDRECERVES", params, new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    view.dismssProssdialog();
                    Bean bean = GsonUtils.json2Bean(data, Bean.class);
                    if(bean.code.equals("0")){
                        view.updataSucess();
                    }else{
                        view.showToast(bean.message);
                    }
                }

                @Override
                public void onFailure(int stausCode) {
                    view.dismssProssdialog();
                    // On failure the status code is shown as plain text.
                    view.showToast(stausCode+"");
                }
            });
        }

    }

    /**
     * 数组 转字符串
     */
    public String listToString(List list, char separator) {
        // Appends each element and then the separator, and finally drops the last character; for
        // ["a","b"] the builder holds "a,b," and the result is "a,b". On an empty list the length
        // is 0, so substring(0, -1) throws StringIndexOutOfBoundsException.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        } return sb.toString().substring(0,sb.toString().length()-1);
    }
}
