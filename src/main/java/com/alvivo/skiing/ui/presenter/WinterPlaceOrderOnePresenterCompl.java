/*
 * Submits a booking for one child under the agenda id given at construction. updataOrder reads the
 * child's details and remarks from the view and requires only a child id. It then posts a JSON
 * body holding agendaId, text and a one-entry recerve list. On success the parsed bean goes back
 * to the view; other codes show the server message.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.PlaceOrderBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.WinterPlaceOrderOneView;
import com.alvivo.skiing.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WinterPlaceOrderOnePresenterCompl implements WinterPlaceOrderOnePresenter{

    private WinterPlaceOrderOneView view;
    private String agendaId;
    /**
     * Reused body list, cleared before each submit so a retry sends exactly one entry instead of
     * appending to the last one.
     */
    private List<Map<String,Object> > list = new ArrayList<>();

    public WinterPlaceOrderOnePresenterCompl(WinterPlaceOrderOneView view,String agendaId){
        this.view = view;
        this.agendaId = agendaId;
    }

    @Override
    public void updataOrder() {
        String childrenId = view.getChildrenId();
        String childrentype = view.getChildrentype();
        String reanNameTwo = view.getRealname();
        String idCardTwo = view.getiDcard();
        String remarks = view.getRemarks();
        // Only the child id is checked; type, name, id card and remarks are sent as read, even
        // when empty.
        if(TextUtils.isEmpty(childrenId)){
            view.showToast("请选择儿童预约人");
        }else {
            list.clear();
            Map<String,Object> mMapone = new HashMap<>();
            mMapone.put("memberId",childrenId);
            mMapone.put("serviceType",childrentype);
            mMapone.put("realName",reanNameTwo);
            mMapone.put("realIdCard",idCardTwo);
            // The adult fields are sent as empty strings, so the entry has the same keys as the
            // adult-and-child booking's entry.
            mMapone.put("adultMemberId","");
            mMapone.put("adultServiceType","");
            mMapone.put("adultRealName","");
            mMapone.put("adultRealIdCard","");
            list.add(mMapone);
            Map<String,Object> mMap = new HashMap<>();
            mMap.put("agendaId",agendaId);
            mMap.put("recerve",list);
            mMap.put("text",remarks);
            view.showProssdialog();
            HttpUtils.postJsonNoChare(UrlAPi.WINTERS, "WINTERS", mMap,new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    view.dismssProssdialog();
                    PlaceOrderBean bean = GsonUtils.json2Bean(data,PlaceOrderBean.class);
                    if (bean.code.equals("0")){
                        view.updataOrderSuccess(bean);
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
