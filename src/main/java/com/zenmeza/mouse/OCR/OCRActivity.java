/*
 * Handles a single image pick for text recognition. It opens the gallery, or the camera once the
 * camera permission is granted, hands the decoded bitmap to OCRUtils.showText, and then finishes.
 * start chooses the source through the "camera" extra, and onActivityResult uses the request code
 * to know where the image is.
 */
package com.zenmeza.mouse.OCR;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zenmeza.mouse.App.MyApp;
import com.zenmeza.mouse.Util.FileUtils;
import com.zenmeza.mouse.Util.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * 透明页面：打开相册或相机，拿到图片交给 OCRUtils 识别后关闭
 */
public class OCRActivity extends Activity {
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_CAMERA = 2;
    /**
     * A fixed file shared by the camera request and the result handler; each capture overwrites
     * it.
     */
    private File mFile = new File(Environment.getExternalStorageDirectory() + "/MouseAPP/temp", "ocr.png");

    static void start(boolean camera) {
        Intent intent = new Intent(MyApp.getContext(), OCRActivity.class);
        intent.putExtra("camera", camera);
        // Started from the application context rather than an activity, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance has already launched its picker, whose result still arrives in
        // onActivityResult, so launching again is skipped.
        if (savedInstanceState != null) {
            return;
        }
        if (!getIntent().getBooleanExtra("camera", false)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PHOTO);
            return;
        }
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(), new AcpListener() {
            @Override
            public void onGranted() {
                FileUtils.checkFolder();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
                startActivityForResult(intent, REQUEST_CAMERA);
            }

            @Override
            public void onDenied(List<String> permissions) {
                // Without the permission there is nothing to pick, so the page closes.
                ToastUtil.warning("缺少必要权限");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                OCRUtils.showText(requestCode == REQUEST_CAMERA ? BitmapFactory.decodeFile(mFile.getAbsolutePath())
                        : BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));
            } catch (Exception e) {
                ToastUtil.err("读取图片失败");
            }
        }
        // Reached on success, cancel and failure alike, so the page never outlives one result.
        finish();
    }
}
