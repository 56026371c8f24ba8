/*
 * Loads one member's achievement records from ARCHIVESINFO and hands them to the view, filtered by
 * the type given at construction.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.AchievementBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.AchievementPagerView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * 获取个人成绩数据接口实现
 */

public class AchievementPagerPresenterCompl implements AchievementPagerPresenter {
    private AchievementPagerView achievementPagerView;

    private String type;
    public AchievementPagerPresenterCompl(AchievementPagerView achievementPagerView,String type) {
        this.achievementPagerView =achievementPagerView;
        this.type=type;
    }



    @Override
    public void initData(String memberid) {
        // An empty or null id makes no request and passes null to initList, so the view must
        // handle a null bean.
        if (TextUtils.isEmpty(memberid)){
            achievementPagerView.initList(null);
        }else {
            achievementPagerView.showProssdialog();
            final HttpParams params = new HttpParams();
            // The request carries the member id and the constructor's type, sent uncached with the
            // ARCHIVESINFO tag.
            params.put("memberId", memberid);
            params.put("type",type);
            HttpUtils.getNoCache(UrlAPi.ARCHIVESINFO, "ARCHIVESINFO", params, new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    achievementPagerView.dismssProssdialog();
                    AchievementBean  bean= GsonUtils.json2Bean(data,AchievementBean.class);
                    // Only code "0" reaches initList. Any other code only closes the dialog, and
                    // so does a failed request.
                    if (bean.code.equals("0")){
                        achievementPagerView.initList(bean);
                    }
                }

                @Override
                public void onFailure(int stausCode) {
                    achievementPagerView.dismssProssdialog();
                }
            });
        }


    }
}
