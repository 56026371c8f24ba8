/*
 * Runs the splash screen: it goes fullscreen, stores default city values and the screen size, and
 * configures in-app messages, then asks the server whether a newer build exists.
 * onCustomPretreatment starts checkUpdata. Status 0, a failed request or a non-zero response code
 * lead to noupdata, which opens MainActivity after a one-second delay, while status 1 or 2 show a
 * dialog whose accept button calls dowload. dowload requests storage permissions, builds the
 * progress dialog once through progressDialog, downloads from url while showing progress, and
 * passes the file to installApk. A denied permission leads to showSettingDialog, which can retry
 * dowload or run checkUpdata again.
 */
package com.alvivo.skiing;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvivo.skiing.bean.UpdataBean;
import com.alvivo.skiing.custom.NumberProgressBar;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.utils.GsonUtils;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.message.inapp.UmengSplashMessageActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class welcomeActivity extends UmengSplashMessageActivity {

    private Boolean isSkip;
    /**
     * Download address from the last successful update response; dowload reads it, so it must be
     * set before either update dialog is answered.
     */
    private String url;
    /**
     * Permissions checked with AndPermission.hasPermission once the request callback reports
     * success; each dowload call appends both again.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Progress dialog built lazily by progressDialog and reused on retries; the views below belong
     * to its layout.
     */
    private Dialog dialog;
    private View viewDialog;
    private TextView tvNetSpeed;
    private NumberProgressBar pbProgress;
    private TextView tvDownloadSize;
    private TextView tvProgress;
    /**
     * Percent formatter created in progressDialog; e.g. a fraction of 0.42 is shown as about 42%.
     */
    private NumberFormat numberFormat;
    /**
     * Kept in a field so its positive button can dismiss it.
     */
    private AlertDialog alertDialog;

    @Override
    public boolean onCustomPretreatment() {
        //设置全屏
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // FLAG_FULLSCREEN is ORed into the existing flags so the others stay set; the attributes
        // only take effect once written back with setAttributes.
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        Window window = getWindow();
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Defaults are written only when no city id is stored, so a stored city is never
        // overwritten here.
        String cityid = SharedPreferencesUtils.getString(this, "CITYID", null);
        if (null == cityid) {
            SharedPreferencesUtils.saveString(this, "CITY", "崇礼");
            SharedPreferencesUtils.saveString(this, "CITYID", "5a25f4c979f24905bd70d50da013e290");
        }
        //获取屏幕宽高
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Screen size in pixels is stored globally; progressDialog later sizes its dialog from
        // winWidth.
        GlobalParams.winWidth = metrics.widthPixels;
        GlobalParams.winHeight = metrics.heightPixels;
        //点击启动页面跳转的
        InAppMessageManager mInAppMessageManager = InAppMessageManager.getInstance(this);
        //关闭应用内消息调试功能
        mInAppMessageManager.setInAppMsgDebugMode(false);
        //设置应用内消息Activity路径
        mInAppMessageManager.setMainActivityPath("com.alvivo.skiing.MainActivity");

        //检查更新, 无更新时由noupdata进入主页面
        checkUpdata();
        return true;
    }

    /**
     * 检查更新: status 0 无更新, 1 可选更新, 2 强制更新
     */
    public void checkUpdata() {
        // Version number sent as the code parameter of the update query.
        int versionCode = 28;
        HttpParams param = new HttpParams("code", versionCode + "");
        HttpUtils.getNoCacheNoSession(UrlAPi.TOUPDATA, "TOUPDATA", param, new LoadHandler() {
            @Override
            public void onFailure(int stausCode) {
                // A failed request is handled like "no update", so the splash still moves on to
                // MainActivity.
                noupdata();
            }

            @Override
            public void onSuccess(String responseString, String tag) {
                UpdataBean updata = GsonUtils.json2Bean(responseString, UpdataBean.class);
                // Only code "0" is read further; any other code, or a status other than 0, 1 or 2,
                // falls through to noupdata.
                if (updata.code.equals("0")) {
                    // url is stored before the status is checked so that dowload, called later
                    // from either dialog, can read it.
                    url = updata.data.url;
                    if (updata.data.status.equals("0")) {
                        noupdata();
                    } else if (updata.data.status.equals("1")) {
                        // Optional update: the dialog can't be cancelled, so the user must either
                        // download or continue into the app.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(welcomeActivity.this);
                        builder.setTitle("提示").setMessage("有新版本更新!")
                                .setPositiveButton("下载更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dowload();
                                    }
                                })
                                .setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        noupdata();
                                    }
                                }).setCancelable(false);
                        builder.create().show();
                    } else if (updata.data.status.equals("2")) {
                        // Forced update: declining finishes the activity instead of continuing to
                        // MainActivity.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(welcomeActivity.this);
                        builder.setTitle("提示").setMessage("有新版本更新!")
                                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dowload();
                                    }
                                })
                                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).setCancelable(false);
                        builder.create().show();
                    } else {
                        noupdata();
                    }
                } else {
                    noupdata();
                }
            }
        });

    }

    private void dowload() {
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Request code 100 ties the callbacks to this request; both callbacks ignore other codes.
        AndPermission.with(this).requestCode(100)
                // 申请权限。
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                // 监听权限申请结果。
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if (requestCode == 100) {
                            // The grant is checked again against list before any download starts.
                            boolean hasPermission = AndPermission.hasPermission(welcomeActivity.this, list);
                            if (hasPermission) {
                                System.out.println("成功");
                                // The dialog is built only on the first attempt; later retries
                                // reuse it and its views.
                                if (dialog == null) {
                                    progressDialog();
                                }
                                // Tagged with this activity, so OkGo can cancel the request by
                                // that tag.
                                OkGo.<File>get(url)
                                        .tag(welcomeActivity.this)
                                        .execute(new FileCallback() {
                                            @Override
                                            public void onSuccess(Response<File> response) {

                                                // The installer opens at once, and a dialog that
                                                // can't be cancelled stays behind it so the user can
                                                // open the installer again after leaving it.
                                                File file = response.body();
                                                System.out.println("下载成功" + file.getAbsolutePath());
                                                dialog.dismiss();
                                                installApk(welcomeActivity.this, file);
                                                new AlertDialog.Builder(welcomeActivity.this).setTitle("提示").setMessage("下载成功").setPositiveButton("安装", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        installApk(welcomeActivity.this, file);
                                                        return;
                                                    }
                                                }).setCancelable(false).create().show();
                                            }

                                            @Override
                                            public void onError(Response<File> response) {
                                                super.onError(response);
                                                // A failed download hides the progress and runs the
                                                // update check again, which brings the update dialog
                                                // back.
                                                dialog.dismiss();
                                                checkUpdata();
                                            }

                                            @Override
                                            public void downloadProgress(Progress progress) {
                                                super.downloadProgress(progress);
                                                // The dialog is shown with the first progress
                                                // callback rather than when the request starts.
                                                if (!dialog.isShowing()) {
                                                    dialog.show();
                                                }
                                                System.out.println(progress.fraction * 10000);
                                                final String downloadLength = Formatter.formatFileSize(getApplicationContext(), progress.currentSize);
                                                String totalLength = Formatter.formatFileSize(getApplicationContext(), progress.totalSize);
                                                //已下载/总大小
                                                tvDownloadSize.setText(downloadLength + "/" + totalLength);
                                                //下载速度
                                                String netSpeed = Formatter.formatFileSize(getApplicationContext(), progress.speed);
                                                tvNetSpeed.setText(String.format("%s/s", netSpeed));
                                                tvProgress.setText(numberFormat.format(progress.fraction));
                                                // The bar uses 10000 steps so that two decimal
                                                // places of a percent remain; e.g. a fraction of
                                                // 0.1234 becomes progress 1234.
                                                pbProgress.setMax(10000);
                                                pbProgress.setProgress((int) (progress.fraction * 10000));
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // A denied permission opens a prompt where the user can ask again or go
                        // back to the update check.
                        if (requestCode == 100) {
                            System.out.println("失败");
                            showSettingDialog();
                        }
                    }
                })
                .start();
    }


    private void noupdata() {

        // A Handler on the current thread's looper receives one empty message after 1000 ms, then
        // opens MainActivity and closes the splash.
        new Handler() {

            @Override
            public void handleMessage(Message msg) {
                SharedPreferencesUtils.getString(App.getmContext(), "token_id", null);
                SharedPreferencesUtils.getString(App.getmContext(), "logintype", null);
                Intent i = new Intent(welcomeActivity.this, MainActivity.class);
                i.putExtra("ISLOGIN", "");
                startActivity(i);
                finish();
                // The transition is set right after finish so it applies to this switch of
                // screens.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

            }

        }.sendEmptyMessageDelayed(0, 1000);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the splash can't be left with the back key while the update check
        // or its dialogs are pending.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 再次获取 存储权限
     */
    private void showSettingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("提示").setMessage("您拒绝了学滑雪访问您的SD卡,学滑雪将无法更新.").setPositiveButton("去开启", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                // Asks for the permissions again through dowload; the negative button runs the
                // update check again instead.
                dowload();
                alertDialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                checkUpdata();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    private void progressDialog() {
        numberFormat = NumberFormat.getPercentInstance();
        dialog = new Dialog(this, R.style.dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_dowload, null);
        int scree_width = GlobalParams.winWidth;
        // The dialog is 90% of the stored screen width, e.g. 1080 px gives 972 px, and its height
        // wraps the content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(scree_width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(viewDialog, params);
        pbProgress = viewDialog.findViewById(R.id.pbProgress);
        tvDownloadSize = viewDialog.findViewById(R.id.downloadSize);
        tvNetSpeed = viewDialog.findViewById(R.id.netSpeed);
        tvProgress = viewDialog.findViewById(R.id.tvProgress);
    }

    private void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets startActivity work with any Context, not only an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri = null;
        // From API 24 a file Uri can't be shared with another app, so a content Uri from the
        // FileProvider with authority packageName + ".fileprovider" is used, along with grant
        // flags for the installer.
        if (Build.VERSION.SDK_INT >= 24) {
            apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(file);
        }
        // The package-archive MIME type makes the system route the intent to its package
        // installer.
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
