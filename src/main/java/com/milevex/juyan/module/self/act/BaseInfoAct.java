/*
 * Shows and edits the user's profile. The cached nickname and avatar from preferences appear
 * first. A server load then fills in sex and region and refreshes that cache. The nickname, sex
 * and address rows open separate edit screens, and onRestart reloads so their changes show on
 * return. Tapping the avatar opens the Matisse picker for one image. The pick is turned into a
 * file path and uploaded with uid and token as a multipart form through OkHttp. A successful
 * upload triggers another profile load. On API 24 and up, the picked content is first copied into
 * the app's files directory to get a path.
 */
package com.milevex.juyan.module.self.act;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.AddressModel;
import com.milevex.juyan.module.self.model.RegisterResult;
import com.milevex.juyan.module.self.model.UpLoadHeaderResult;
import com.milevex.juyan.net.GsonMapper;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.LocationDao;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.utils.TokenUtils;
import com.milevex.juyan.utils.TypeConverUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.socks.library.KLog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseInfoAct extends BaseActivity {
    /**
     * Links the picker launch to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final MediaType MEDIA_TYPE_IMG = MediaType.parse("image/*");
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.cir_header)
    SimpleDraweeView cir_header;
    private RegisterResult resultData;
    KProgressHUD mLoadingDialog;
    /**
     * Projection for the pre-24 path lookup; it holds only the data column that carries the file
     * path.
     */
    private String[] proj = {MediaStore.Images.Media.DATA};
    /**
     * Paths from the last pick. The list is cleared on each picker result and read by uploadImg.
     */
    private List<String> fileList = new ArrayList<>();
    /**
     * Picker limit; with 1, at most one file is uploaded per pick.
     */
    private int MAXSIZE = 1;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_base_info;
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("基本信息");
        showTitleLeftBtn();
        // Cached values show at once, before the network load returns.
        setCacheData();
        getUserInfo(true);

        // Created before the avatar listener is set, so uploadImg finds the dialog in place.
        mLoadingDialog = KProgressHUD.create(this);
        cir_header.setOnClickListener(v -> Matisse.from(this).choose(MimeType.ofImage()).maxSelectable(MAXSIZE).forResult(REQUEST_CODE_CHOOSE));
    }

    @OnClick(R.id.rl_nickname)
    public void changeNikeName(View view) {
        startActivity(new Intent(this, ModifyNickNameAct.class));
    }

    @OnClick(R.id.rl_sex)
    public void changeSex(View view) {
        startActivity(new Intent(this, ModifySexAct.class));
    }

    @OnClick(R.id.rl_address)
    public void changeAddress(View view) {
        Intent intent1 = new Intent(this, ModifyAddressAct.class);
        Bundle bundle = new Bundle();
        // resultData is set only after a successful profile load. Taps before that load finishes
        // are ignored.
        if (resultData == null) {
            return;
        }
        // Passes the loaded province, city and area values under ModifyAddressAct's keys.
        bundle.putSerializable(ModifyAddressAct.PROVINCE_ID, resultData.getProvince());
        bundle.putSerializable(ModifyAddressAct.CITY_ID, resultData.getCity());
        bundle.putSerializable(ModifyAddressAct.ARREA_ID, resultData.getArea());
        intent1.putExtras(bundle);
        startActivity(intent1);
    }

    private void setCacheData() {
        tv_nickname.setText(PreferenceHelper.getString("username", ""));
        cir_header.setImageURI(PreferenceHelper.getString("head", ""));
    }

    /**
     * priorRefresh is passed straight to SelfDataTool. initViews passes true; onRestart and a
     * successful upload pass false.
     */
    final void getUserInfo(boolean priorRefresh) {
        SelfDataTool.getInstance().getUserInfo(priorRefresh, BaseInfoAct.this, new VolleyCallBack<RegisterResult>() {
            @Override
            public void loadSucceed(RegisterResult result) {

                if (result.isSucc()) {
                    resultData = result;

                    // The region's names from the city database; the placeholder is set only when
                    // the label is blank after removing spaces.
                    AddressModel region = LocationDao.getAddressModleByProvinceIdAndCityIdAndAreaId(result.getProvince(), result.getCity(), result.getArea());
                    // Missing names become empty strings, so a region with no names reads as two
                    // spaces. The next check strips those spaces and sets the placeholder.
                    tv_address.setText(TypeConverUtils.convertToString(region.getProvince(), "") + " " + TypeConverUtils.convertToString(region.getCityName(), "")
                            + " " + TypeConverUtils.convertToString(region.getAreaName(), ""));
                    String s = tv_address.getText().toString().trim().replaceAll(" ", "");
                    if (TextUtils.isEmpty(s)) {
                        tv_address.setText("暂无地址");
                    }
                    // Refreshing these keys means setCacheData shows the new values on the next
                    // restart.
                    PreferenceHelper.putString("head", TypeConverUtils.convertToString(result.getHead(), ""));
                    PreferenceHelper.putString("username", TypeConverUtils.convertToString(result.getNick(), ""));
                    PreferenceHelper.putString("usertype", TypeConverUtils.convertToString(result.getType(), ""));
                    cir_header.setImageURI(result.getHead());
                    // Any sex value other than "1", for example "0" or "2", is shown with the
                    // second label.
                    if (result.getSex().equals("1")) {
                        tv_sex.setText("男");
                    } else {
                        tv_sex.setText("女");
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setCacheData();
        // Reloads when the user returns, for example from an edit screen, so the edits show.
        getUserInfo(false);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE) {
            // Cleared even when data is null, so a cancelled pick leaves an empty list and starts
            // no upload.
            fileList.clear();
            if (data != null) {
                List<Uri> selected = Matisse.obtainResult(data);
                for (Uri selectURI : selected) {
                    String filePath = getRealPathFromURI(selectURI);
                    // The path can be null when it cannot be resolved, and such picks are skipped.
                    if (filePath != null) {
                        fileList.add(filePath);
                    }
                }
                // Runs even if no path resolved; the form then carries only uid and token.
                uploadImg();
            }

        }
    }

    /**
     * One client per activity, reused for every upload.
     */
    private final OkHttpClient client = new OkHttpClient();

    private void uploadImg() {
        // The spinner can be cancelled by the user; the request keeps running either way.
        mLoadingDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在加载").setCancellable(true).setSize(120, 120);
        mLoadingDialog.show();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < fileList.size(); i++) {   //对文件进行遍历
            File file = new File(fileList.get(i));
            // Each file goes under the same field name, upfile. With MAXSIZE at 1, there is at
            // most one.
            builder.addFormDataPart("upfile", file.getName(), RequestBody.create(MEDIA_TYPE_IMG, file));
        }
        builder.addFormDataPart("uid", PreferenceHelper.getString("uid", ""));
        // The uid and token travel in the same form body as the image.
        builder.addFormDataPart("token", new TokenUtils().getToken());
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(ConfigServerInterface.getIntances().UpLoadHead)//地址
                .post(requestBody)//添加请求体
                .tag(this)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only hides the spinner; no message is shown.
                mLoadingDialog.dismiss();

            }

            @Override
            public void onResponse(Call call, Response response) {
                // This callback runs on an OkHttp worker thread. The body is read here, once, and
                // the parsing and UI work are posted to the main thread.
                mLoadingDialog.dismiss();
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                final String tags = body;
                runOnUiThread(() -> {
                    try {
                        KLog.e("tagss" + tags);
                        // Parsing runs inside the try on the main thread, so malformed JSON only
                        // prints a stack trace.
                        UpLoadHeaderResult result = GsonMapper.getInstance().fromJson(tags, UpLoadHeaderResult.class);
                        // result is null when the body is empty, and then nothing is done.
                        if (result == null) {
                            return;
                        }
                        if (result.isSucc()) {
                            // Reloading the profile shows the new avatar and updates its cached
                            // URL.
                            getUserInfo(false);
                        } else {
                            Tips.instance.tipShort(result.getError());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });

    }

    /**
     * Returns null when no path can be found, and onActivityResult skips such picks.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        // Build.VERSION_CODES.N --- 24
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and up the content is copied, and the copy's path is returned.
            res = getFilePathFromURI(BaseInfoAct.this, contentUri);
        } else {
            // Older versions read the data column straight from the provider. res stays null when
            // the cursor has no rows.
            Cursor cursor = BaseInfoAct.this.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow("_data");
                res = cursor.getString(column_index);
            }
            cursor.close();
        }
        return res;
    }

    /**
     * 根据Uri获取图片绝对路径
     */
    public static String getPath(final Context context, final Uri uri) {
        // Content URIs are resolved by querying the data column and file URIs by their path. Any
        // other scheme, or a query that throws, gives null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] proj = {"_data"};
            String path = null;
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                }
                // Returned from inside the try, while finally still closes the cursor.
                return path;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // File
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    /*
     * Copy the content of the URI into the app's files dir and return the copy's path
     * */
    public String getFilePathFromURI(Context context, Uri contentUri) {
        //copy file and send new file path
        String fileName;
        File copyFile = null;
        // The name is the last path segment of the URI, so two picks with the same last segment
        // write to the same copy.
        fileName = getFileName(contentUri);
        if (!TextUtils.isEmpty(fileName)) {
            File rootDataDir = context.getFilesDir();
            copyFile = new File(rootDataDir + File.separator + fileName);
            copyFile(context, contentUri, copyFile);
        }
        // Null when the name is empty or when no copied file exists.
        return copyFile != null && copyFile.exists() ? copyFile.getAbsolutePath() : null;
    }

    public static String getFileName(Uri uri) {
        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();
        // For example, the path /external/images/media/42 gives "42", while a path without a slash
        // leaves fileName null.
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }

    /*
     * Get the file from URI and copy to new file
     * */
    public void copyFile(Context context, Uri srcUri, File dstFile) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
            // Nothing is written when no stream is returned.
            if (inputStream == null) return;
            // If the copy throws, the partly written destination is deleted, so no path to it is
            // returned.
            OutputStream outputStream = new FileOutputStream(dstFile);
            copyStream(inputStream, outputStream);
            // copyStream has already closed both streams through its buffered wrappers, so these
            // calls close them again.
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            dstFile.delete();
        }
    }

    /**
     * Copies in 2048-byte chunks and returns the number of bytes copied. A 5000-byte source is
     * read as 2048, 2048 and 904.
     */
    public int copyStream(InputStream input, OutputStream output) throws Exception, IOException {
        final int BUFFER_SIZE = 1024 * 2;
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
        BufferedOutputStream out = new BufferedOutputStream(output, BUFFER_SIZE);
        int count = 0, n = 0;
        try {
            while ((n = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            // The flush happens before finally closes the streams. If a read or write throws, both
            // closes still run, their own errors are ignored, and the first exception propagates.
            out.flush();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
            }
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        return count;
    }
}
