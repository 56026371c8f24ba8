/*
 * Drives the detail screen for one one-on-one lesson, named by id. It loads the details first, and
 * only when they return code "0" does it fetch the unavailable times and the collection state; the
 * collection request needs the rid read from those details. Evaluations are requested alongside
 * the details, not after them. Each response is parsed with GsonUtils and reaches the
 * OneonOneDetailsView only on code "0". Collection and CancelCollection post a collect or an
 * uncollect for a given rid and tell the view when it succeeds.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.BaseBean;
import com.alvivo.skiing.bean.CannotDateBean;
import com.alvivo.skiing.bean.CollectionBean;
import com.alvivo.skiing.bean.EvaluatesBean;
import com.alvivo.skiing.bean.OneonOneDetailsBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.OneonOneDetailsView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class OneonOneDetailsPresenterCompl implements OneonOneDetailsPresenter {
  private OneonOneDetailsView view;
  /**
   * Lesson id, sent as aloneId by initData, getCanNotTime and initEvaluate.
   */
  private String id;

  public OneonOneDetailsPresenterCompl(OneonOneDetailsView information, String id) {
    this.view = information;
    this.id = id;
  }

  @Override public void initData() {
    view.showProssdialog();
    HttpParams httpParams = new HttpParams("aloneId", id);
    HttpUtils.getNoCacheNoSession(UrlAPi.ALONEINFO, "ALONEINFO", httpParams, new LoadHandler() {
      @Override public void onSuccess(String data, String tag) {
        // The dialog is dismissed before parsing, so it closes on both the success path and the
        // non-zero-code path.
        view.dismssProssdialog();
        OneonOneDetailsBean oneonOneDetailsBean =
            GsonUtils.json2Bean(data, OneonOneDetailsBean.class);
        if (oneonOneDetailsBean.code.equals("0")) {
          view.initDetailsSuccess(oneonOneDetailsBean);
          // Both follow-up requests start only after a successful details response, because
          // Collections needs data.rid, which only this response supplies.
          getCanNotTime();
          Collections(oneonOneDetailsBean.data.rid);
        } else {
          // A non-zero code shows the server message and skips both follow-up requests.
          view.showToast(oneonOneDetailsBean.message);
        }
      }

      @Override public void onFailure(int stausCode) {
        view.dismssProssdialog();
      }
    });
    // Runs as soon as the details request is queued, without waiting for its result, so
    // evaluations load in parallel and still load when the details fail.
    initEvaluate();
  }

  @Override public void destory() {

  }

  @Override public void getCanNotTime() {
    HttpParams httpParams = new HttpParams();
    httpParams.put("aloneId", id, new boolean[0]);
    httpParams.put("reserveTime", "", new boolean[0]);
    HttpUtils.getNoCacheNoSession(UrlAPi.ALONECANNOTTIME, "ALONECANNOTTIME", httpParams,
        new LoadHandler() {
          @Override public void onSuccess(String data, String tag) {
            CannotDateBean cannotDateBean = GsonUtils.json2Bean(data, CannotDateBean.class);
            if (cannotDateBean.code.equals("0")) {
              view.initCannotTimes(cannotDateBean);
            }
          }

          @Override public void onFailure(int stausCode) {

          }
        });
  }

  @Override public void Collections(String rid) {
    HttpParams httpParams = new HttpParams();
    // Collections, Collection and CancelCollection send the same type "0" and id pair; they differ
    // only in endpoint and in the view callback reached on code "0".
    httpParams.put("type", "0", new boolean[0]);
    httpParams.put("id", rid, new boolean[0]);
    HttpUtils.getNoCache(UrlAPi.COLLECTION, "COLLECTION", httpParams, new LoadHandler() {
      @Override public void onSuccess(String data, String tag) {
        CollectionBean collectionBean = GsonUtils.json2Bean(data, CollectionBean.class);
        if (collectionBean.code.equals("0")) {
          view.initCollection(collectionBean);
        }
      }

      @Override public void onFailure(int stausCode) {

      }
    });
  }

  @Override public void Collection(String rid) {
    HttpParams httpParams = new HttpParams();
    httpParams.put("type", "0", new boolean[0]);
    httpParams.put("id", rid, new boolean[0]);
    // Posts the collect request; only code "0" reaches insCollectSuccess, and any other code or a
    // failure leaves the view without a callback.
    HttpUtils.postNoCache(UrlAPi.INSCOLLECT, "INSCOLLECT", httpParams, new LoadHandler() {
      @Override public void onSuccess(String data, String tag) {
        BaseBean baseBean = GsonUtils.json2Bean(data, BaseBean.class);
        if (baseBean.code.equals("0")) {
          view.insCollectSuccess();
        }
      }

      @Override public void onFailure(int stausCode) {

      }
    });
  }

  @Override public void CancelCollection(String rid) {
    HttpParams httpParams = new HttpParams();
    httpParams.put("type", "0", new boolean[0]);
    httpParams.put("id", rid, new boolean[0]);
    // Uses the same parameters as Collection but posts to the delete endpoint; only code "0"
    // reaches delCollectSuccess.
    HttpUtils.postNoCache(UrlAPi.DELCOLLECTINS, "DELCOLLECTINS", httpParams, new LoadHandler() {
      @Override public void onSuccess(String data, String tag) {
        BaseBean baseBean = GsonUtils.json2Bean(data, BaseBean.class);
        if (baseBean.code.equals("0")) {
          view.delCollectSuccess();
        }
      }

      @Override public void onFailure(int stausCode) {

      }
    });
  }

  @Override public void initEvaluate() {
    HttpParams httpParams = new HttpParams("aloneId", id);
    HttpUtils.getNoCacheNoSession(UrlAPi.ALONEEVALUATEINFO, "ALONEEVALUATEINFO", httpParams,
        new LoadHandler() {
          @Override public void onSuccess(String data, String tag) {
            EvaluatesBean evaluatesBean = GsonUtils.json2Bean(data, EvaluatesBean.class);
            if (evaluatesBean.code.equals("0")) {
              view.initEvaluates(evaluatesBean);
            }
          }

          @Override public void onFailure(int stausCode) {

          }
        });
  }
}
