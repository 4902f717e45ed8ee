/*
 * Runs a two-step activity-result flow. OpenAlbum starts the picker under request code PHOTOZOOM.
 * The host activity must forward its results to OnActivityResult, which answers a pick by starting
 * the crop intent under PHOTORESOULT. The crop result's bitmap is written as a PNG into the files
 * directory, and its absolute path is sent to EntryPoint.OnTakePhoto. SetMainActivity must run
 * first, since that activity both starts the intents and supplies the directory.
 */
package com.tencent.tfwl.yw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picks a picture from the album, has the system crop it, and hands Unity the saved PNG's path.
 */
public class PhotoCapture {
    private static final String TAG = "PhotoCapture";
    private static final PhotoCapture instance = new PhotoCapture();
    private static final int CROP_SIZE = 128;

    private Activity mainActivity;

    public static PhotoCapture Instance() {
        return instance;
    }

    public void SetMainActivity(Activity activity) {
        mainActivity = activity;
    }

    public void OpenAlbum(String headUrl) {
        Log.d(TAG, "OpenAlbum headUrl:" + headUrl);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, YWMainActivity.IMAGE_UNSPECIFIED);
        mainActivity.startActivityForResult(intent, YWMainActivity.PHOTOZOOM);
    }

    public void OnActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code equal to NONE, or a result with no Intent, ends the flow here, and Unity
        // gets no message.
        if (resultCode == YWMainActivity.NONE || data == null) {
            return;
        }
        if (requestCode == YWMainActivity.PHOTOZOOM) {
            // getData() is the picked image's URI and is passed into the crop intent unchecked.
            startPhotoZoom(data.getData());
        } else if (requestCode == YWMainActivity.PHOTORESOULT) {
            // Because return-data is true, the cropper returns the bitmap itself in the "data"
            // extra. When that extra is missing, nothing is saved or sent.
            Bitmap photo = data.getParcelableExtra("data");
            if (photo != null) {
                savePhoto(photo);
            }
        }
    }

    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, YWMainActivity.IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        // Aspect 1:1 with outputX and outputY both CROP_SIZE asks for a square 128 by 128 crop.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("return-data", true);
        mainActivity.startActivityForResult(intent, YWMainActivity.PHOTORESOULT);
    }

    private void savePhoto(Bitmap photo) {
        // The name is fixed, so each new photo overwrites the previous file.
        File file = new File(mainActivity.getFilesDir(), YWMainActivity.FILE_NAME);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value 100.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "savePhoto", e);
            // On a write failure Unity is never called, so the game side gets no callback.
            return;
        }
        UnityPlayer.UnitySendMessage("EntryPoint", "OnTakePhoto", file.getAbsolutePath());
    }
}
