package com.alralix.pro.alralix.mvp.model.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.alralix.pro.alralix.app.utils.StorageUtils;

import io.rong.common.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageCompressor {

    /**
     * toImagePart and toIndexedImagePart write to this one file, so a body built from it must be
     * sent before the next compression overwrites it. toImageBody prefixes it with the source
     * file's name, so the bodies of one multi-image request each keep their own file.
     */
    private static String tempFileName = "tempImg.jpg";


    /**
     * 得到压缩后可以上传的Part
     */
    public static MultipartBody.Part toImagePart(File file) {
        // Size tiers: over 3 MiB samples by 4, over 2 MiB by 3, over 1 MiB by 2. A 2.5 MiB file is
        // 2,621,440 bytes, above 2,097,152, so it is decoded with sample size 3.
        long size = FileUtils.getFileSize(file);
        File compressImage = new File(getImageCacheDir() + tempFileName);
        if (size > 1024 * 1024 * 3) {
            compressToFile(file.getAbsolutePath(), compressImage, 4);
        } else if (size > 1024 * 1024 * 2) {
            compressToFile(file.getAbsolutePath(), compressImage, 3);
        } else if (size > 1024 * 1024) {
            compressToFile(file.getAbsolutePath(), compressImage, 2);
        } else {
            // Files of 1 MiB or less are sent unchanged and the temp file is not touched.
            compressImage = file;
        }
        RequestBody imageBodyRequest = RequestBody.create(MediaType.parse("image/*"), compressImage);
        // The form field is file, and the uploaded name is the source's name even when the bytes
        // come from the compressed temp file.
        return MultipartBody.Part.createFormData("file", file.getName(), imageBodyRequest);
    }

    /**
     * 得到可以上传的压缩的RequestBody
     */
    public static RequestBody toImageBody(File file) {
        long size = FileUtils.getFileSize(file);
        File compressImage = new File(getImageCacheDir() + file.getName() + "_" + tempFileName);
        if (size > 1024 * 1024 * 3) {
            compressToFile(file.getAbsolutePath(), compressImage, 4);
            file = compressImage;
        } else if (size > 1024 * 1024 * 2) {
            compressToFile(file.getAbsolutePath(), compressImage, 3);
            file = compressImage;
        } else if (size > 1024 * 1024) {
            compressToFile(file.getAbsolutePath(), compressImage, 2);
            file = compressImage;
        }
        // Unlike the Part builders, this returns a bare body, so the caller picks the field and
        // file name.
        return RequestBody.create(MediaType.parse("image/*"), file);
    }

    /**
     * 得到一个按序号命名文件的Part
     */
    public static MultipartBody.Part toIndexedImagePart(int index, File file) {
        long size = FileUtils.getFileSize(file);
        File compressImage = new File(getImageCacheDir() + tempFileName);
        if (size > 1024 * 1024 * 3) {
            compressToFile(file.getAbsolutePath(), compressImage, 4);
            file = compressImage;
        } else if (size > 1024 * 1024 * 2) {
            compressToFile(file.getAbsolutePath(), compressImage, 3);
            file = compressImage;
        } else if (size > 1024 * 1024) {
            compressToFile(file.getAbsolutePath(), compressImage, 2);
            file = compressImage;
        }
        RequestBody imageBodyRequest = RequestBody.create(MediaType.parse("image/*"), file);
        // The index picks a fixed name under the field image: 0 gives 3.jpg, 1 gives 1.jpg, 2
        // gives 2.jpg and 3 gives 4.jpg. Any other index falls back to 3.jpg like 0.
        switch (index) {
            case 0:
                return MultipartBody.Part.createFormData("image", "3.jpg", imageBodyRequest);
            case 1:
                return MultipartBody.Part.createFormData("image", "1.jpg", imageBodyRequest);
            case 2:
                return MultipartBody.Part.createFormData("image", "2.jpg", imageBodyRequest);
            case 3:
                return MultipartBody.Part.createFormData("image", "4.jpg", imageBodyRequest);
            default:
                return MultipartBody.Part.createFormData("image", "3.jpg", imageBodyRequest);

        }
    }

    public static RequestBody toTextBody(String textBody) {

        // Text parts such as userId or randomCode are sent as the string's UTF-8 bytes under this
        // media type.
        return RequestBody.create(MediaType.parse("multipart/form-data"), textBody);
    }

    private static void compressToFile(String fromPath, File toPath, int sampleSize) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Sample size 2 decodes at half width and height, about a quarter of the pixels; 4 keeps
        // about a sixteenth.
        opts.inSampleSize = sampleSize;
        // decodeFile returns null for a file it cannot decode. Then no output file is left.
        Bitmap bmp = BitmapFactory.decodeFile(fromPath, opts);
        if (bmp == null) {
            toPath.delete();
            return;
        }
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        // Re-encodes as JPEG at quality 95 whatever the source format was.
        bmp.compress(Bitmap.CompressFormat.JPEG, 95, byteOut);
        try {
            FileOutputStream fileout = new FileOutputStream(toPath);
            byte[] bytes = byteOut.toByteArray();
            fileout.write(bytes);
            fileout.flush();
            fileout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getImageCacheDir() {
        String externalStorageDir = StorageUtils.getExternalStorageDir();
        String cacheDir;
        // With no external storage path, the download cache directory is used and no folder is
        // created for it here.
        if (externalStorageDir == null || "".equals(externalStorageDir)) {
            cacheDir = Environment.getDownloadCacheDirectory().getAbsolutePath() + "/secrectparty/cache/img/";
        } else {
            if (!externalStorageDir.endsWith(File.separator)) {
                cacheDir = externalStorageDir + "/secrectparty/cache/img/";
            } else {
                cacheDir = externalStorageDir + File.separator + "/secrectparty/cache/img/";
            }
            //如果指定文件夹不存在，则创建文件夹
            File file = new File(cacheDir);
            // mkdirs also creates missing parent folders; callers append file names straight onto
            // the returned path, so it must end in a separator.
            if (!file.exists()) {
                boolean flag = file.mkdirs();
                if (!flag) {
                    if (!externalStorageDir.endsWith("/")) {
                        cacheDir = cacheDir + File.separator;
                    }
                }
            }
        }
        return cacheDir;
    }
}
