/*
 * Adds a camera button to the chat input panel. A click checks permissions, remembers the
 * conversation, and starts the system camera to write a JPEG to a new file. When the camera
 * returns success under request code 101, the photo at the remembered Uri is sent as an image
 * message to that conversation, and in a one-to-one chat a typing status is also sent. onClick
 * must run before onActivityResult, because the result step reads the fields that onClick sets.
 */
package com.alralix.pro.alralix.mvp.ui.adapter.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.TagData;

import io.rong.imkit.RongExtension;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的拍照插件
 */
public class CameraPlugin implements IPluginModule {
    /**
     * Set on each click, so a second click before the result arrives replaces the first photo's
     * Uri.
     */
    private Uri photoUri;
    Conversation.ConversationType conversationType;
    String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.icon_talking_camera);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getResources().getString(R.string.rc_plugins_camera);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // When the permission check returns false, the click stops before any field is set or the
        // camera starts.
        if (!PermissionCheckUtil.requestPermissions(currentFragment, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            return;
        }
        // These are kept here because onActivityResult receives no extension to read them from.
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();

        // The file name is the current time in milliseconds. For example, 12345 gives
        // dcimPath/12345.jpg.
        String pathParentDir = TagData.dcimPath + File.separator + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to this file, through a FileProvider Uri from Android 7 on, and
        // onActivityResult reads the photo back from this field, not from the result Intent.
        photoUri = Uri.fromFile(new File(pathParentDir));
        // Lets the camera app write to the Uri it is given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // From API 24 on, the camera gets a content Uri whose authority is the package name plus
        // .FileProvider, for example com.example.app.FileProvider. Older versions get the plain
        // file Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(
                currentFragment.getContext(), currentFragment.getContext().getPackageName() + ".FileProvider",
                new File(pathParentDir)) : photoUri);
        // Code 101 is matched in onActivityResult. A cancelled capture or any other code sends
        // nothing.
        extension.startActivityForPluginResult(intent, 101, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            List<Uri> selected = new ArrayList<>();
            selected.add(photoUri);
            SendImageManager.getInstance().sendImages(conversationType, targetId, selected, true);

            // The typing status, with the image message type name, is sent only for PRIVATE
            // conversations.
            if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                RongIMClient.getInstance().sendTypingStatus(conversationType, targetId, "RC:ImgMsg");
            }
        }
    }
}
