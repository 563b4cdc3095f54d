/*
 * Game activity for the Cocos engine. After the engine's own onCreate it passes itself to
 * SdkHelper.init, and it offers a static helper that copies an image file into the shared Pictures
 * folder.
 */
package org.cocos2dx.javascript;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkHelper.init(this);
    }

    // 保存图片到相册：拷贝到公共图片目录并通知媒体库
    public static boolean saveImageToGallery(String path) {
        File src = new File(path);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is not checked; if the folder is missing, opening the output
        // throws, and the method returns false.
        dir.mkdirs();
        // A file of the same name in Pictures is overwritten.
        File dest = new File(dir, src.getName());
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e("AppActivity", "saveImageToGallery: " + path, e);
            return false;
        }
        // The scan runs only after a successful copy; getContext is the static one inherited from
        // Cocos2dxActivity.
        MediaScannerConnection.scanFile(getContext(), new String[]{dest.getAbsolutePath()}, null, null);
        return true;
    }
}
