/*
 * Shows a member's name, ID number, status and avatar, lets the user pick a portrait by camera or
 * gallery, and uploads that picture to get a server image URL. The picked bitmap is rotated by its
 * EXIF angle, saved to a file, shown in the portrait view and then posted by `updata`, which
 * stores the returned URL in `url`. When the submit button is tapped,
 * `ActivationCardPresenterCompl` reads the form back through the `ActivationCardView` getters,
 * including `getImgUrl`, and calls `activationSuccess` when it finishes. On success the back stack
 * is popped to the screen that opened this one, and that screen and the season card list are
 * refreshed.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.MemberBean;
import com.alvivo.skiing.bean.UpImageBean;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.presenter.ActivationCardPresenterCompl;
import com.alvivo.skiing.ui.view.ActivationCardView;
import com.alvivo.skiing.utils.CompBitmap;
import com.alvivo.skiing.utils.FileUtils;
import com.alvivo.skiing.utils.GsonUtils;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.TakePictureManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：上传身份信息
 */

public class ActivationCardFragment extends BaseSwipeBackFragment implements ActivationCardView {

    @BindView(R.id.img_select_portrait)
    ImageView img_select_portrait;
    @BindView(R.id.img_title_left)
    ImageView img_title_left;

    /**
     * Kept as a field so the three button listeners created in `showChosePhoto` can dismiss the
     * dialog that opened them.
     */
    private Dialog dialog;
    /**
     * A new manager is created on each camera or gallery choice, and the activity and permission
     * results below are forwarded to whichever instance is current.
     */
    private TakePictureManager takePictureManager;
    /**
     * Computed once when the class loads, so every bitmap saved in this process reuses one file
     * name; the Glide loads of that file disable disk and memory caching so the view does not show
     * a previous picture.
     */
    private static final String IMAGE_FILE_NAME = SystemClock.currentThreadTimeMillis() + "image.jpg";

    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.tv_member_status)
    TextView tv_member_status;
    @BindView(R.id.tv_realname)
    TextView tv_realname;
    @BindView(R.id.tv_idcard)
    TextView tv_idcard;
    @BindView(R.id.bt_updata)
    Button bt_updata;
    @BindView(R.id.img_avatar)
    ImageView img_avatar;
    @BindView(R.id.et_realname)
    EditText et_realname;
    @BindView(R.id.et_idcard)
    EditText et_idcard;

    /**
     * Read from the arguments in `initView`; it fills the form and supplies the member id returned
     * by `getUserMemberid`.
     */
    private MemberBean.Data bean;
    private String usercardid;
    /**
     * Holds the server URL of the uploaded portrait; it stays null until an upload returns code
     * "0".
     */
    private String url;
    private Bitmap newbitmap;
    /**
     * Set only on the camera path, to find the EXIF rotation, and cleared after each use so a
     * later capture never reads a stale file.
     */
    private File files;

    private ActivationCardPresenterCompl compl;

    public ActivationCardFragment() {
    }

    /**
     * The keys "bean" and "usercardid" must match the keys read back in `initView`; the bean must
     * be Serializable to go into the Bundle.
     */
    public static ActivationCardFragment newInstance(MemberBean.Data data, String usercardid) {
        Bundle args = new Bundle();
        args.putSerializable("bean", data);
        args.putString("usercardid", usercardid);
        ActivationCardFragment fragment = new ActivationCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_activation_card, null);
        bean = (MemberBean.Data) getArguments().getSerializable("bean");
        usercardid = getArguments().getString("usercardid");
        // The presenter is given this fragment as its view, and later pulls the form values back
        // through the getters below.
        compl = new ActivationCardPresenterCompl(this);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        img_select_portrait.setOnClickListener(this);
        bt_updata.setOnClickListener(this);

        // Prefills the form from the member bean so the user edits existing values rather than
        // typing from scratch.
        tv_member_status.setText("成员状态:" + bean.membertypes + "(" + bean.genders + ")");
        et_realname.setText(bean.name);
        et_idcard.setText(bean.identification);
        Glide.with(this)
                .load(bean.avatar)
                .into(img_avatar);
    }

    @Override
    public void changeView() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        textView_title.setText("上传身份信息");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;

            case R.id.img_select_portrait:
                showChosePhoto();
                break;

            case R.id.bt_updata:
                // The presenter reads the name, ID number, image URL and ids from this fragment;
                // `url` is still null if no upload has succeeded.
                compl.activationCard();
                break;

            default:
                break;


        }
    }

    @Override
    public void activationSuccess() {

        /**
         * 如果是开通已有卡,那么Pop到MemberFragment
         * 如果是当前fragment直接创建,那么Pop到ChoiceMemberFragment
         */
        MemberFragment memberFragment = findFragment(MemberFragment.class);
        // A null MemberFragment means this screen was not reached from the member list, so the
        // choice screen is refreshed and shown instead.
        if (memberFragment == null) {
            findFragment(ChoiceMemberFragment.class).initData();
            popTo(ChoiceMemberFragment.class, false);
        } else {
            memberFragment.initData();
            popTo(MemberFragment.class, false);
        }
        // Runs in both branches, so the season card screen is refreshed whichever screen is shown
        // again.
        findFragment(SeasonCardFragment.class).ref();

    }

    @Override
    public String getImgUrl() {
        return url;
    }

    @Override
    public String getUsercardid() {
        return usercardid;
    }

    @Override
    public String getUserMemberid() {
        return bean.memberid;
    }

    @Override
    public String getRealname() {
        // Trimmed so leading and trailing spaces typed by the user are not sent.
        return et_realname.getText().toString().trim();
    }

    @Override
    public String getidcard() {
        return et_idcard.getText().toString().trim();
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

    /**
     * Builds a full-width bottom dialog offering camera, gallery or cancel, and wires each button
     * to dismiss the dialog before acting.
     */
    private void showChosePhoto() {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.photo_choose_dialog, null);
        dialog = new Dialog(_mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height moves the dialog toward the bottom of the screen, so it
        // appears as a bottom sheet.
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
            public void onClick(View v) {
                dialog.dismiss();
                  /*
                   * 用拍照方式取得图片
                   */
                takePictureManager = new TakePictureManager(ActivationCardFragment.this);
                takePictureManager.setTailor(1, 1, 350, 350);
                // The listener is attached after the capture is started; the result only arrives
                // later through `onActivityResult`, so it is in place by then.
                takePictureManager.startTakeWayByCarema();

                takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                    @Override
                    public void successful(boolean tailor, File outFile, Uri filePath) {
                        // files is only set for a non-null URI that maps to a file; otherwise no
                        // rotation is applied below.
                        if (filePath != null) {
                            // A content URI is turned into a file path from the media store, and a
                            // file URI by stripping its scheme; any other scheme leaves `files`
                            // unchanged.
                            files = getFileFromMediaUri(_mActivity, filePath);
                        }

                        try {
                            Bitmap bitmap = CompBitmap.getBitmapFormUri(_mActivity, filePath);
                            // Without a file no EXIF data can be read, so a degree of 0 is used
                            // and the bitmap is left unrotated.
                            int degree = files != null ? CompBitmap.readPictureDegree(files.getAbsolutePath()) : 0;
                            newbitmap = CompBitmap.rotaingImageView(degree, bitmap);

                            File file = FileUtils.saveBitmap(newbitmap, IMAGE_FILE_NAME);
                            Glide.with(ActivationCardFragment.this)
                                    .load(file)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(img_select_portrait);

                            // Only the source bitmap is recycled; `newbitmap` is kept because it
                            // is the rotated copy that was just saved.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }

                            files = null;

                            if (file != null) {
                                // The upload starts only after the preview is set, so a failed
                                // upload can replace the preview with the placeholder image.
                                updata(file);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(int errorCode, List<String> deniedPermissions) {

                    }
                });
            }
        });
        bt_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                /*
                 * 用相册取得图片
                 */
                takePictureManager = new TakePictureManager(ActivationCardFragment.this);
                takePictureManager.setTailor(1, 1, 350, 350);
                takePictureManager.startTakeWayByAlbum();

                takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                    @Override
                    public void successful(boolean tailor, File outFile, Uri filePath) {
                        try {
                            Bitmap bitmap = CompBitmap.getBitmapFormUri(_mActivity, filePath);
                            // On the gallery path the EXIF angle is read from the manager's output
                            // file rather than from the URI.
                            int degree = CompBitmap.readPictureDegree(outFile.getAbsolutePath());
                            newbitmap = CompBitmap.rotaingImageView(degree, bitmap);
                            File file = FileUtils.saveBitmap(newbitmap, IMAGE_FILE_NAME);
                            Glide.with(ActivationCardFragment.this)
                                    .load(file)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(img_select_portrait);

                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }

                            if (file != null) {
                                updata(file);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(int errorCode, List<String> deniedPermissions) {

                    }
                });
            }
        });
        bt_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no manager is created.
                dialog.dismiss();
            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the camera or album result to the manager, which then calls the `successful` or
        // `failed` listener registered in `showChosePhoto`.
        takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
    }

    /**
     * Posts the single file as the multipart field "file"; the response JSON is parsed into
     * `UpImageBean`, and code "0" means the upload was accepted.
     */
    private void updata(File file) {
        List<File> list = new ArrayList<>();
        list.clear();
        list.add(file);
        // Tagging the request with this fragment lets OkGo requests be cancelled by that tag.
        OkGo.<String>post(UrlAPi.BASE_URL + UrlAPi.UPDATE_IMAGE)
                .tag(this)
                .addFileParams("file", list)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        UpImageBean bean = GsonUtils.json2Bean(response.body().toString(),
                                UpImageBean.class);
                        // Any other code shows the server message and puts back the camera
                        // placeholder, so the user can see that no image is attached.
                        if (bean.code.equals("0")) {
                            url = bean.data.url;
                        } else {
                            showToast(bean.message);
                            img_select_portrait.setImageResource(R.drawable.bindcard_camera);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Prints the HTTP status code of the failed response to standard output.
                        System.out.println(response.code());

                        showToast("上传头像失败");
                        img_select_portrait.setImageResource(R.drawable.bindcard_camera);
                    }

                });
    }

    /**
     * Resolves a media URI to a local File, or returns null when the path cannot be found.
     */
    public static File getFileFromMediaUri(Context ac, Uri uri) {
        if (uri.getScheme().toString().compareTo("content") == 0) {
            ContentResolver cr = ac.getContentResolver();
            // For content URIs the path comes from the media store column "_data" of the first
            // row.
            Cursor cursor = cr.query(uri, null, null, null, null);
            if (cursor != null) {
                // The first row is read only when present and the "_data" column exists.
                String filePath = null;
                int dataIndex = cursor.getColumnIndex("_data");
                if (cursor.moveToFirst() && dataIndex >= 0) {
                    filePath = cursor.getString(dataIndex);
                }
                cursor.close();

                if (filePath != null) {
                    return new File(filePath);
                }
            }
        } else if (uri.getScheme().toString().compareTo("file") == 0) {
            return new File(uri.toString().replace("file://", ""));
        }

        return null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results so the manager can continue the camera or album request
        // after the user answers the prompt.
        takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
