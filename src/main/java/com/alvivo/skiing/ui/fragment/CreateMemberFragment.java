/*
 * Collects a new member's nickname, avatar, sex and adult or child type for a phone number passed
 * in through newInstance. Tapping the avatar opens a bottom dialog that starts a camera or album
 * capture through TakePictureManager; the result is rotated by its EXIF degree, saved, shown and
 * uploaded right away, and the returned URL is kept in url. On submit, CreateMemberPresenterCompl
 * pulls every value back through the CreateMemberView getters. Submit success, skip and back all
 * end by closing LoginActivity.instance. takePictureManager exists only after a capture button has
 * been pressed, and activity and permission results are forwarded to it.
 */
package com.alvivo.skiing.ui.fragment;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alvivo.skiing.LoginActivity;
import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseFragment;
import com.alvivo.skiing.bean.UpImageBean;
import com.alvivo.skiing.custom.RectangleImagevewCamp;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.presenter.CreateMemberPresenterCompl;
import com.alvivo.skiing.ui.view.CreateMemberView;
import com.alvivo.skiing.utils.CompBitmap;
import com.alvivo.skiing.utils.FileUtils;
import com.alvivo.skiing.utils.GsonUtils;
import com.alvivo.skiing.utils.OsUtil;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.TakePictureManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建被预约人（成员）界面
 */

public class CreateMemberFragment extends BaseFragment implements CreateMemberView {

    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.img_avatar)
    RectangleImagevewCamp img_avatar;
    @BindView(R.id.radio_sex)
    RadioGroup radio_sex;
    @BindView(R.id.radio_type)
    RadioGroup radio_type;
    @BindView(R.id.bt_appointment)
    Button bt_appointment;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    private TakePictureManager takePictureManager;
    private Dialog dialog;
    private AlertDialog alertDialog;
    /**
     * Computed once when the class loads, so every camera or album save during the process writes
     * to the same file name and replaces the last image.
     */
    private static final String IMAGE_FILE_NAME = SystemClock.currentThreadTimeMillis() + "image.jpg";
    private Bitmap newbitmap;
    /**
     * Stays null until a type radio button is checked; it then holds "0" for adult or "1" for
     * child.
     */
    private String type;
    /**
     * Stays null until a sex radio button is checked; it then holds "1" for male or "0" for
     * female.
     */
    private String sex;
    private CreateMemberPresenterCompl compl;
    /**
     * Set only when an upload answers with code "0"; a failed upload leaves the value from the
     * last successful one in place.
     */
    private String url;
    private String phone;
    /**
     * Used only by the camera path to read EXIF rotation, and reset to null once the image is
     * saved.
     */
    private File files;

    /**
     * Stores the phone under the "phone" key, which initView reads back, so the fragment should be
     * built through this method.
     */
    public static CreateMemberFragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString("phone",phone);
        CreateMemberFragment fragment = new CreateMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_create_member, null);
        phone = getArguments().getString("phone");
        // Created here so the presenter exists before setListener wires the submit button to it.
        compl = new CreateMemberPresenterCompl(this);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        img_avatar.setOnClickListener(this);
        bt_appointment.setOnClickListener(this);
        tv_skip.setOnClickListener(this);
        // The mapping is male to "1" and female to "0"; any other id leaves sex unchanged.
        radio_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_male://男
                        sex = "1";
                        break;
                    case R.id.radio_female://女
                        sex = "0";
                        break;
                    default:
                        break;
                }
            }
        });
        // The mapping is adult to "0" and children to "1"; any other id leaves type unchanged.
        radio_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_adult: //成人
                        type = "0";
                        break;
                    case R.id.radio_children:
                        type = "1";
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void changeView() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_avatar:
                showChosePhoto();
                break;
            case R.id.bt_appointment:
                // The presenter reads nickname, avatar URL, sex, type and phone through the
                // getters below at this moment, so any unset value reaches it as null.
                compl.CreatMember();
                break;
            case R.id.tv_skip:
                createSuccess();
                break;
        }
    }

    /**
     * Returning true consumes the back event, so instead of popping this fragment, back closes the
     * login flow just as skip does.
     */
    @Override
    public boolean onBackPressedSupport() {
        createSuccess();
        return true;
    }

    @Override
    public void showProssdialog() {
        PromptManager.showProgreeDialog(_mActivity);
    }

    @Override
    public void dismssProssdialog() {
        PromptManager.dismissDialog();
    }

    @Override
    public void showToast(String message) {
        PromptManager.showToast(_mActivity, message);
    }

    @Override
    public String getAvatar() {
        return url;
    }

    @Override
    public String getNickName() {
        return et_nickname.getText().toString().trim();
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getSex() {
        return sex;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public void createSuccess() {
        // Calls close on the static LoginActivity.instance, so this screen depends on that
        // activity having set the field.
        LoginActivity.instance.close();
    }


    /**
     * Builds a full-width dialog with camera, album and cancel buttons. Setting wl.y to the
     * display height places it at the bottom of the screen, and touching outside it dismisses it.
     */
    private void showChosePhoto() {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.photo_choose_dialog, null);
        dialog = new Dialog(_mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = _mActivity.getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Button bt_camera = view.findViewById(R.id.bt_camera);
        Button bt_gallery = view.findViewById(R.id.bt_gallery);
        Button bt_dismiss = view.findViewById(R.id.bt_dismiss);
        bt_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //相机
                takePictureManager = new TakePictureManager(CreateMemberFragment.this);
                // Both the camera and the album path pass the same values, 1, 1, 350 and 350, to
                // setTailor.
                takePictureManager.setTailor(1, 1, 350, 350);
                takePictureManager.startTakeWayByCarema();
                // The listener is registered after the capture starts; that works because the
                // result comes later, through onActivityResult and attachToActivityForResult.
                takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                    @Override
                    public void successful(boolean isTailor, File outFile, Uri filePath) {
                        // Resolves a real file from the URI only to read its EXIF orientation; if
                        // that fails, degree falls back to 0 and the image is not rotated.
                        if (filePath != null) {
                            CreateMemberFragment.this.files = getFileFromMediaUri(_mActivity, filePath);
                        }
                        try {
                            Bitmap bitmap = CompBitmap.getBitmapFormUri(_mActivity, filePath);
                            int degree = files != null ? CompBitmap.readPictureDegree(files.getAbsolutePath()) : 0;
                            // For example, a photo whose EXIF orientation reads 90 is rotated 90
                            // degrees here before it is displayed and saved.
                            newbitmap = CompBitmap.rotaingImageView(degree, bitmap);
                            img_avatar.setImageBitmap(newbitmap);
                            File file = FileUtils.saveBitmap(newbitmap, IMAGE_FILE_NAME);
                            // The decoded source bitmap is released once the rotated copy exists,
                            // because only newbitmap is kept for display.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            files = null;
                            if (file != null) {
                                //开始更新图片
                                updata(file);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(int errorCode, List<String> deniedPermissions) {
                        // 1：权限被拒绝
                        if (errorCode == 1) {
                            showSettingDialog();
                        }
                    }
                });
            }
        });

        bt_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //相册
                takePictureManager = new TakePictureManager(CreateMemberFragment.this);
                takePictureManager.setTailor(1, 1, 350, 350);
                takePictureManager.startTakeWayByAlbum();
                takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                    @Override
                    public void successful(boolean isTailor, File outFile, Uri filePath) {
                        try {
                            Bitmap bitmap = CompBitmap.getBitmapFormUri(_mActivity, filePath);
                            // The album path reads the EXIF degree from outFile directly instead
                            // of resolving the URI as the camera path does.
                            int degree = CompBitmap.readPictureDegree(outFile.getAbsolutePath());
                            newbitmap = CompBitmap.rotaingImageView(degree, bitmap);
                            File file = FileUtils.saveBitmap(newbitmap, IMAGE_FILE_NAME);
                            // Caching is turned off because every save reuses IMAGE_FILE_NAME; a
                            // cached load could show the previous picture for the same file.
                            Glide.with(CreateMemberFragment.this).load(file).diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘操作
                                    .skipMemoryCache(true) // 不做内存缓存
                                    .into(img_avatar);
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            if (file != null) {
                                //开始更新图片
                                updata(file);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(int errorCode, List<String> deniedPermissions) {
                        // 1：权限被拒绝
                        if (errorCode == 1) {
                            showSettingDialog();
                        }
                    }
                });

            }
        });
        bt_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a prompt that the camera permission is needed. On confirm, MIUI devices try two MIUI
     * permission-editor screens in turn, each failure caught so it moves to the next, and end at
     * the standard app-details settings screen. Other devices go straight to app details.
     */
    private void showSettingDialog() {
        //提醒是否开启权限
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity)
                .setTitle("提示")
                .setMessage("如需使用本功能,请先在设置在允许学滑雪访问您的相机")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (OsUtil.isMIUI()) {
                            try {
                                Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                                localIntent.putExtra("extra_pkgname", _mActivity.getPackageName());
                                _mActivity.startActivity(localIntent);
                            } catch (Exception e) {
                                try {
                                    Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                    localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                                    localIntent.putExtra("extra_pkgname", _mActivity.getPackageName());
                                    _mActivity.startActivity(localIntent);
                                } catch (Exception e1) {
                                    // 直接跳转到应用程序详情界面
                                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    Uri uri = Uri.fromParts("package", _mActivity.getPackageName(), null);
                                    intent.setData(uri);
                                    _mActivity.startActivity(intent);
                                }
                            }
                        } else {
                            Intent localIntent = new Intent();
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", _mActivity.getPackageName(), null));
                            startActivity(localIntent);
                        }

                        // alertDialog is assigned before show, so the field already holds this
                        // dialog when the button is pressed.
                        alertDialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null);
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands capture and crop results to the manager, which then calls the successful or failed
        // callback registered in showChosePhoto.
        takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
    }

    /**
     * 上传修改图像图片
     */

    private void updata(File file) {
        List<File> list = new ArrayList<>();
        list.clear();
        list.add(file);
        // Sends the single file as multipart field "file" to BASE_URL + UPDATE_IMAGE, and tags the
        // request with this fragment so OkGo can find it by that tag.
        OkGo.<String>post(UrlAPi.BASE_URL + UrlAPi.UPDATE_IMAGE)//
                .tag(this)//
                .addFileParams("file", list)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UpImageBean bean = GsonUtils.json2Bean(response.body().toString(), UpImageBean.class);
                        // Code "0" means success and stores the returned URL; any other code shows
                        // the server message and resets the avatar to the placeholder.
                        if (bean.code.equals("0")) {
                            url = bean.data.url;
                        } else {
                            showToast(bean.message);
                            img_avatar.setImageResource(R.drawable.update_photo);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport or HTTP failure prints the status code, shows a fixed
                        // message and restores the placeholder image, but leaves url unchanged.
                        super.onError(response);
                        System.out.println(response.code());
                        showToast("上传头像失败");
                        img_avatar.setImageResource(R.drawable.update_photo);
                    }
                });
    }

    public static File getFileFromMediaUri(Context ac, Uri uri) {
        // 如果文件URI
        if (uri.getScheme().toString().compareTo("content") == 0) {
            ContentResolver cr = ac.getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
            if (cursor != null) {
                int index = cursor.getColumnIndex("_data");
                // The column index is checked after moveToFirst so that a missing column gives
                // null instead of reading index -1.
                String filePath = cursor.moveToFirst() && index != -1 ? cursor.getString(index) : null;// 获取图片路径
                cursor.close();
                if (filePath != null) {
                    return new File(filePath);
                }
            }
            // 如果是文件URI
        } else if (uri.getScheme().toString().compareTo("file") == 0) {
            return new File(uri.toString().replace("file://", ""));
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results so that the manager can continue a capture that was waiting
        // for camera or storage access.
        takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
