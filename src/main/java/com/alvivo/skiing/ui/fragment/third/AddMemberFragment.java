/*
 * A screen for adding a new member or editing an existing one. newInstance packs the mode flag and
 * the member into arguments, initView reads them back, and changeView pre-fills the form in edit
 * mode. The form text, the radio-driven sex and type codes, the member id and the avatar URL are
 * exposed through the AddMemberView getters of the instance handed to AddMemberPresenterCompl, and
 * the save button calls editMember or updataMember depending on the mode. Tapping the portrait
 * opens a sheet that starts a camera or album capture through TakePictureManager; the picture is
 * rotated, saved to one fixed file and uploaded at once, and the returned URL becomes the avatar.
 * On saveSuccess the list fragment below is refreshed and shown again.
 */
package com.alvivo.skiing.ui.fragment.third;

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
import android.provider.Settings;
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
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alvivo.skiing.R;
import com.alvivo.skiing.base.BaseSwipeBackFragment;
import com.alvivo.skiing.bean.MemberBean;
import com.alvivo.skiing.bean.UpImageBean;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.presenter.AddMemberPresenterCompl;
import com.alvivo.skiing.ui.view.AddMemberView;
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

/*
  添加/修改成员
*/

public class AddMemberFragment extends BaseSwipeBackFragment implements AddMemberView {

    @BindView(R.id.img_title_left)
    ImageView img_title_left;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.img_portrait)
    ImageView img_portrait;
    @BindView(R.id.bt_add)
    Button bt_add;
    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.et_phonenum)
    EditText et_phonenum;
    @BindView(R.id.radio_type)
    RadioGroup radio_type;
    @BindView(R.id.radio_sex)
    RadioGroup radio_sex;
    @BindView(R.id.et_realname)
    EditText et_realname;
    @BindView(R.id.et_idcard)
    EditText et_idcard;

    /**
     * Photo-source sheet, kept in a field so each of its button listeners can dismiss it.
     */
    private Dialog dialog;

    private AddMemberPresenterCompl addMemberPresenterCompl;

    /**
     * Replaced with a new instance on every camera or album click; onActivityResult and
     * onRequestPermissionsResult forward to whichever instance is current.
     */
    private TakePictureManager takePictureManager;

    /**
     * Rotated capture that is displayed and saved; unlike the decoded source bitmap it is never
     * recycled here, since img_portrait may still be drawing it.
     */
    private Bitmap newbitmap;
    //性别
    private String sex;
    //是否是成年人
    private String type;
    //拍照得到的图片文件
    private File files;
    /**
     * Evaluated once when the class loads, so every save in this process writes to the same file
     * name; currentThreadTimeMillis is the calling thread's CPU time, not wall-clock time.
     */
    private static final String IMAGE_FILE_NAME = SystemClock.currentThreadTimeMillis() + "image.jpg";
    /**
     * Avatar URL returned by getAvatar: the member's existing avatar in edit mode, replaced only
     * when an upload answers with code "0"; in add mode it stays null until an upload succeeds.
     */
    private String url;
    private AlertDialog alertDialog;
    private boolean isEdit;
    private MemberBean.Data memberbean;
    /**
     * Set only in edit mode, from memberbean; null when adding.
     */
    private String memberid;

    /**
     * The keys "isEdit" and "bean" must match the reads in initView; in add mode bean may be null
     * because changeView touches it only when isEdit is true.
     */
    public static AddMemberFragment newInstance(boolean isEdit, MemberBean.Data bean) {
        Bundle args = new Bundle();
        args.putBoolean("isEdit", isEdit);
        args.putSerializable("bean", bean);
        AddMemberFragment fragment = new AddMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {

        view = inflater.inflate(R.layout.fragment_add_member, null);
        addMemberPresenterCompl = new AddMemberPresenterCompl(this);
        isEdit = getArguments().getBoolean("isEdit");
        memberbean = (MemberBean.Data) getArguments().getSerializable("bean");
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        img_title_left.setOnClickListener(this);
        img_portrait.setOnClickListener(this);
        bt_add.setOnClickListener(this);
        // Sex codes: male is "1", female "0"; sex stays null until a button is checked, and
        // changeView applies the same mapping in reverse.
        radio_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_male:
                        sex = "1";
                        break;
                    case R.id.radio_female:
                        sex = "0";
                        break;
                    default:
                        break;
                }
            }
        });
        // Type codes: adult is "0", child is "1"; type stays null until a choice is made.
        radio_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_adult:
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
        // Only edit mode pre-fills; add mode leaves every field empty and sex, type, url and
        // memberid null.
        if (isEdit) {
            et_nickname.setText(memberbean.nickname);
            et_phonenum.setText(memberbean.phone);
            url = memberbean.avatar;
            memberid = memberbean.memberid;
            Glide.with(this).load(memberbean.avatar).into(img_portrait);
            et_idcard.setText(memberbean.identification);
            et_realname.setText(memberbean.name);
            // Any membertype other than "0" shows as child, and any gender other than "0" as male.
            // If the listeners from setListener are already attached, check() also fires them and
            // so sets type and sex.
            if (memberbean.membertype.equals("0")) {
                radio_type.check(R.id.radio_adult);
            } else {
                radio_type.check(R.id.radio_children);
            }
            if (memberbean.gender.equals("0")) {
                radio_sex.check(R.id.radio_female);
            } else {
                radio_sex.check(R.id.radio_male);
            }
            // Both radio groups are locked in edit mode, so type and sex cannot be changed from
            // the values loaded from the member.
            for (int i = 0; i < radio_type.getChildCount(); i++) {
                radio_type.getChildAt(i).setEnabled(false);
            }

            for (int i = 0; i < radio_sex.getChildCount(); i++) {
                radio_sex.getChildAt(i).setEnabled(false);
            }
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        if (isEdit) {
            textView_title.setText("修改成员");
        } else {
            textView_title.setText("添加成员");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_left:
                pop();
                break;
            case R.id.img_portrait:
                showChosePhoto();
                break;
            case R.id.bt_add:
                // One button, two presenter calls: editMember in edit mode, updataMember when
                // adding.
                if (isEdit) {
                    addMemberPresenterCompl.editMember();
                } else {
                    addMemberPresenterCompl.updataMember();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        hideSoftInput();
        super.onDestroyView();
    }

    @Override
    public String getNickName() {
        // The text getters read each field at call time; an empty field gives an empty string, not
        // null.
        return et_nickname.getText().toString();
    }

    @Override
    public String getPhoneNum() {
        return et_phonenum.getText().toString();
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
    public String getMemberId() {
        return memberid;
    }

    @Override
    public String getRealName() {
        return et_realname.getText().toString();
    }

    @Override
    public String getIdcard() {
        return et_idcard.getText().toString();
    }

    @Override
    public String getAvatar() {
        return url;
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
    public void saveSuccess() {
        // The screen is reached from either MemberFragment or ChoiceMemberFragment; the one found
        // is refreshed through initData, then everything above it is popped, with false keeping
        // the target itself on the stack.
        MemberFragment memberFragment = findFragment(MemberFragment.class);
        if (memberFragment == null) {
            ChoiceMemberFragment choiceMemberFragment = findFragment(ChoiceMemberFragment.class);
            choiceMemberFragment.initData();
            popTo(ChoiceMemberFragment.class, false);
        } else {
            memberFragment.initData();
            popTo(MemberFragment.class, false);
        }
    }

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
        // The y offset equals the display height and the width spans the screen, laying the sheet
        // out as a full-width panel at the bottom.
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
        bt_camera.setOnClickListener(new View.OnClickListener() {   //点击拍照
            @Override
            public void onClick(View v) {
                // Dismiss first, then create a fresh TakePictureManager bound to this fragment so
                // that its results and permission answers come back through this fragment's
                // callbacks.
                dialog.dismiss();
                takePictureManager = new TakePictureManager(AddMemberFragment.this);
                takePictureManager.setTailor(1, 1, 350, 350);       //设置裁剪大小
                takePictureManager.startTakeWayByCarema();
                takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                    @Override
                    public void successful(boolean isTailor, File outFile, Uri filePath) {
                        if (filePath != null) {
                            // The file path is needed only to read EXIF rotation; if filePath is
                            // null, files stays null and no rotation is applied below.
                            files = getFileFromMediaUri(_mActivity, filePath);
                        }
                        try {
                            // Decode from the returned Uri, rotate by the angle read from the
                            // resolved file (0 when unresolved), show it, then save it to
                            // IMAGE_FILE_NAME; the source bitmap is recycled only after the
                            // rotated copy has been saved.
                            Bitmap bitmap = CompBitmap.getBitmapFormUri(_mActivity, filePath);
                            int degree = files != null ? CompBitmap.readPictureDegree(files.getAbsolutePath()) : 0;
                            newbitmap = CompBitmap.rotaingImageView(degree, bitmap);
                            img_portrait.setImageBitmap(newbitmap);
                            File file = FileUtils.saveBitmap(newbitmap, IMAGE_FILE_NAME);
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            // Cleared so that a later capture without a Uri cannot reuse this
                            // file's angle.
                            files = null;
                            // saveBitmap may return null; then nothing is uploaded and url keeps
                            // its previous value.
                            if (file != null) {
                                updata(file);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(int errorCode, List<String> deniedPermissions) {
                        // Only error code 1 opens the settings prompt; any other failure code is
                        // ignored.
                        if (errorCode == 1) {
                            showSettingDialog();
                        }
                    }
                });
            }
        });
        bt_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                takePictureManager = new TakePictureManager(AddMemberFragment.this);
                takePictureManager.setTailor(1, 1, 350, 350);
                takePictureManager.startTakeWayByAlbum();
                takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                    @Override
                    public void successful(boolean isTailor, File outFile, Uri filePath) {
                        try {
                            Bitmap bitmap = CompBitmap.getBitmapFormUri(_mActivity, filePath);
                            // Unlike the camera path, the angle is read from outFile, and the
                            // preview is loaded from the saved file rather than set from the
                            // bitmap.
                            int degree = CompBitmap.readPictureDegree(outFile.getAbsolutePath());
                            newbitmap = CompBitmap.rotaingImageView(degree, bitmap);
                            File file = FileUtils.saveBitmap(newbitmap, IMAGE_FILE_NAME);
                            // Skipping both caches matters because every save reuses
                            // IMAGE_FILE_NAME, so a cached entry for that path could show an
                            // earlier picture.
                            Glide.with(AddMemberFragment.this).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img_portrait);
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
                        if (errorCode == 1) {
                            showSettingDialog();
                        }
                    }
                });
            }
        });
        bt_dismiss.setOnClickListener(new View.OnClickListener() {  //点击取消
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showSettingDialog() {
        // Stored in alertDialog so the positive button's handler can close it after launching
        // settings; the negative button only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity)
                .setTitle("提示")
                .setMessage("如需使用本功能,请先在设置在允许学滑雪访问您的相机")
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // When OsUtil.isMIUI() is true, two vendor permission-editor activities
                        // are tried in turn, each exception falling through to the next, and the
                        // standard app details screen is the last resort.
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
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", _mActivity.getPackageName(), null);
                                    intent.setData(uri);
                                    _mActivity.startActivity(intent);
                                }
                            }
                        } else {
                            // Other systems go straight to the app details settings screen for
                            // this package.
                            Intent localIntent = new Intent();
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.setData(Uri.fromParts("package", _mActivity.getPackageName(), null));
                            startActivity(localIntent);
                        }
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
        takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
    }

    /**
     * Uploads the saved image as the multipart field "file" to BASE_URL + UPDATE_IMAGE, tagged
     * with this fragment so OkGo can find it by that key; it runs as soon as a picture is picked,
     * before the form is submitted.
     */
    private void updata(File file) {
        List<File> list = new ArrayList<>();
        list.clear();
        list.add(file);
        OkGo.<String>post(UrlAPi.BASE_URL + UrlAPi.UPDATE_IMAGE)
                .tag(this)
                .addFileParams("file", list)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //上传成功
                        UpImageBean bean = GsonUtils.json2Bean(response.body().toString(), UpImageBean.class);
                        // Code "0" counts as success and the returned URL becomes the avatar; any
                        // other code shows the server message and resets the preview to the
                        // placeholder while url keeps its earlier value.
                        if (bean.code.equals("0")) {
                            url = bean.data.url;
                        } else {
                            showToast(bean.message);
                            img_portrait.setImageResource(R.drawable.update_photo);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request gets the same reset as a rejected upload, and url is
                        // again left unchanged.
                        super.onError(response);
                        System.out.println(response.code());
                        showToast("上传头像失败");
                        img_portrait.setImageResource(R.drawable.update_photo);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //从内容提供者中获取图片的绝对路径
    public static File getFileFromMediaUri(Context ac, Uri uri) {
        File file = null;
        if (uri.getScheme().toString().compareTo("content") == 0) {
            ContentResolver cr = ac.getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
            if (cursor != null) {
                int index = cursor.getColumnIndex("_data");
                // Null when the cursor is empty or lacks a "_data" column, so the method then
                // returns null instead of failing.
                String filePath = cursor.moveToFirst() && index != -1 ? cursor.getString(index) : null;// 获取图片路径
                cursor.close();
                if (filePath != null) {
                    file = new File(filePath);
                }
            }
        } else if (uri.getScheme().toString().compareTo("file") == 0) {
            file = new File(uri.toString().replace("file://", ""));
        }
        return file;
    }
}
