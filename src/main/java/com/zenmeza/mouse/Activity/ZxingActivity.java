/*
 * Handles QR codes in one of three modes, chosen on creation by the shared
 * DataUtil.zxingTypeValue. "reslove" asks for camera permission and launches the scanner for a
 * result. "result" just shows the stored DataUtil.mZxignReuslt text. Any other value is encoded
 * into a QR image shown in a dialog. Scan results come back through onActivityResult into the
 * result TextView, and the title-bar menu item copies that text to the clipboard. The dialog's
 * confirm button renders the code layout to a file and offers it through a share chooser.
 */
package com.zenmeza.mouse.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.zenmeza.mouse.App.MyApp;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.Util.DataUtil;
import com.zenmeza.mouse.Util.ImgUtil;
import com.zenmeza.mouse.Util.LayoutDialogUtil;
import com.zenmeza.mouse.Util.PhoneUtil;
import com.zenmeza.mouse.Util.ToastUtil;

import java.io.File;
import java.util.List;

public class ZxingActivity extends BaseActivity {
    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mTitleBar;
    @Bind(R.id.id_result)
    TextView mIdResult;
    @Bind(R.id.id_result_layout)
    ScrollView mIdResultLayout;

    /**
     * Request code passed to startActivityForResult for the scanner and matched in
     * onActivityResult.
     */
    private int REQUEST_CODE = 1893;
    private int REQUEST_IMAGE = 1894;
    /**
     * Holds the current QR dialog so showZxingDialog can dismiss an earlier one and the button
     * handlers can close it.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing);
        ButterKnife.bind(this);
        initTitle();
        // equals is called on the shared value, so it must be non-null before this screen starts.
        // In scan mode the copy menu is shown.
        if (DataUtil.zxingTypeValue.equals("reslove")) {
            mTitleBar.showTvMenu(true);
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.CAMERA)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            // The scanner is launched only from this granted callback, so this
                            // screen opens it only after camera access is given.
                            Intent intent = new Intent(ZxingActivity.this, CaptureActivity.class);
                            ZxingActivity.this.startActivityForResult(intent, REQUEST_CODE);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtil.warning("缺少必要权限");
                            // On denial the app's own details page in system settings is opened,
                            // so the user can grant the camera permission by hand.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.parse("package:" + ZxingActivity.this.getPackageName()));
                            ZxingActivity.this.startActivity(intent);
                        }
                    });
        } else if (DataUtil.zxingTypeValue.equals("result")) {
            mIdResult.setText(DataUtil.mZxignReuslt);
        } else {
            // Encode mode hides the copy menu, and the mode value itself becomes the QR content.
            mTitleBar.showTvMenu(false);
            showZxingDialog(DataUtil.zxingTypeValue);
        }

    }


    private void initTitle() {
        mTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                ZxingActivity.this.finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                // Copies whatever the result view shows at that moment, which is empty text if no
                // scan has come back.
                String content = mIdResult.getText().toString();
                ActionNormalSDK.getInstance().setCopyText(MyApp.getContext(), "" + content);
                ToastUtil.success("复制成功！");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled scan, is ignored. Otherwise result_type 1
        // carries the decoded text, 2 marks a failed decode, and any other type does nothing.
        if ((requestCode == REQUEST_CODE)
                && (data != null)) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                mIdResult.setText(result);
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtil.err("解析二维码失败");
            }
        }
    }

    private void showZxingDialog(String content) {
        // Dismissing the previous dialog first keeps only one dialog open when this is called
        // again.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = LayoutDialogUtil.createDailog(this, R.layout.dialog_zxing_code);
        ImageView img = (ImageView) mDialog.findViewById(R.id.id_img);
        final RelativeLayout codeLayout = (RelativeLayout) mDialog.findViewById(R.id.id_code_layout);
        TextView mTvSure = (TextView) mDialog.findViewById(R.id.tv_sure);
        TextView mTvCancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
        // Encodes the content into a 500 by 500 pixel bitmap, with the app icon passed as the
        // logo. If encoding returns null, the image view is left empty.
        Bitmap codeBitmap = CodeUtils.createImage(content, 500, 500, BitmapFactory.decodeResource(getResources(), R.drawable.icon));
        if (codeBitmap != null) {
            img.setImageBitmap(codeBitmap);
        }
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole code layout is captured, not just the bitmap. The file name is the
                // device's IMEI plus a fixed suffix under a MouseAPP folder, so the name is the
                // same for every save on one device. An empty path means saving failed.
                String filepath = ImgUtil.saveBitmpToFile(ImgUtil.viewToBitmap(codeLayout), "MouseAPP",
                        PhoneUtil.getIMEI(ZxingActivity.this) + "ZxingCode001");
                if (TextUtils.isEmpty(filepath)) {
                    ToastUtil.err("分享失败！");
                } else {
                    // A file Uri is attached as EXTRA_STREAM with an image MIME type, so
                    // image-sharing apps can appear in the chooser.
                    Uri uri = Uri.fromFile(new File(filepath));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("image/*");
                    startActivity(Intent.createChooser(intent, "分享图片"));
                }
                // The dialog closes whether sharing started or saving failed.
                mDialog.dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }
}
