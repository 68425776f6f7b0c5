/*
 * Photo picker screen that receives ImageSelector.SelectorParams from its starter and fills a grid
 * through ImageAdapter. An AsyncTask queries MediaStore for JPEG and PNG images, groups them by
 * parent folder, puts an "all images" entry first and shows that entry. Tapping the camera tile
 * starts a capture into cameraFile; tapping a photo opens a browse screen. Follow-up screens
 * report back through onActivityResult request codes: 20002 for the folder picker, 10002 for the
 * camera, 20004 for the crop and 20005 for browse or confirm. The final choice goes back to the
 * caller as a list of SingleImageModule under "SelectedPhotoActivity.data.selected", or as a
 * forwarded "photo" extra.
 */
package com.alralix.pro.alralix.app.utils.picture;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.ImageDirectoryModule;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageDirectories;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;
import com.alralix.pro.alralix.mvp.ui.activity.ConfirmSelectedPhotoActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class SelectedPhotoActivity extends AppCompatActivity implements View.OnClickListener {


    private GridView gridView;
    private ImageAdapter adapter;
    private View actionBarLeft;
    private TextView titleView;
    private TextView ensureButton;
    private TextView selectedCountView;
    /**
     * Created once per screen, and an AsyncTask can execute only once, so initData must not run
     * twice on the same instance.
     */
    private ImageLoadTask loadTask = new ImageLoadTask();

    /**
     * Set by onItemSelected to the last tapped item; the right-image click reads its path.
     */
    private SingleImageModule currentImage;
    /**
     * Snapshot that showResult assigns once scanning ends, and null until then. The folder-picker
     * click sends a further copy of it.
     */
    private ArrayList<SingleImageDirectories> directories;
    /**
     * 当前相册的图片数量
     */
    private int imageCount;

    // 是否有选中的图片
    private boolean hasSelection;

    // 选择模式
    private int selectMode;

    // 是否清空
    private boolean clearTop;

    // 是单选还是多选 1. 多选
    private int selectType;

    private ImageView rightImage;

    /**
     * A new name is chosen each time the camera is opened, so each capture on this screen writes
     * to its own file. Names have one-second resolution.
     */
    private File cameraFile = new File(Environment.getExternalStorageDirectory() + File.separator
            + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator,
            PhotoUtils.createFileName());
    /**
     * Crop output in the external storage root. Its name is fixed when the screen is built, so
     * repeated crops here write to the same file.
     */
    private File cropFile = new File(Environment.getExternalStorageDirectory(),
            PhotoUtils.createFileName());
    /**
     * Set from the crop result; tells returnSelectedPhoto to return cropFile instead of
     * cameraFile.
     */
    private boolean cropped;

    /**
     * The params travel as a Serializable extra under the key that initData reads, and the
     * caller's result comes back tagged with params.requestCode.
     */
    static void start(Activity activity, ImageSelector.SelectorParams params) {
        Intent intent = new Intent(activity, SelectedPhotoActivity.class);
        intent.putExtra("SelectedPhotoActivity.data", params);
        activity.startActivityForResult(intent, params.requestCode);
    }

    static void start(Fragment fragment, ImageSelector.SelectorParams params) {
        Intent intent = new Intent(fragment.getActivity(), SelectedPhotoActivity.class);
        intent.putExtra("SelectedPhotoActivity.data", params);
        fragment.startActivityForResult(intent, params.requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initData, because initData calls updateSelectedCount, which
        // writes to the views found there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_picture_image);
        initViews();
        initData();
    }

    /**
     * 初始化控件
     */
    protected void initViews() {
        gridView = (GridView) findViewById(R.id.gv_photos);
        actionBarLeft = findViewById(R.id.rl_action_bar_left);
        titleView = (TextView) findViewById(R.id.tv_new_feed_back_picture_title);
        titleView.setText(String.format(getString(R.string.s_select_photo_title), 0));
        ensureButton = (TextView) findViewById(R.id.tv_choose_ensure);
        selectedCountView = (TextView) findViewById(R.id.tv_selected_count);
        rightImage = (ImageView) findViewById(R.id.iv_new_feed_back_right_image);
        rightImage.setOnClickListener(this);
        actionBarLeft.setOnClickListener(this);
        ensureButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    /**
     * Throws if the screen was started without params. It copies the mode fields and builds the
     * adapter, and only then starts the scan, because showResult writes into the adapter.
     * selectMode takes maxSize, clearTop takes previewEnabled and selectType takes mode.
     */
    protected void initData() {
        Intent intent = getIntent();
        ImageSelector.SelectorParams selectParams = null;
        if (intent != null && intent.getExtras() != null) {
            selectParams = (ImageSelector.SelectorParams) intent.getExtras().getSerializable("SelectedPhotoActivity.data");
        }

        if (selectParams == null) {
            throw new IllegalArgumentException("Please invoke startForResult method to start this Activity! and ImageSelector.SelectorParams can't be null.");
        }

        // A null or empty initialSelected counts as 0. For example, three preselected items show
        // "3" and put 3 into the title.
        int selectedCount = (selectParams.initialSelected != null && !selectParams.initialSelected.isEmpty())
                ? selectParams.initialSelected.size() : 0;
        updateSelectedCount(selectedCount);

        selectMode = selectParams.maxSize;
        clearTop = selectParams.previewEnabled; // 是否清空
        selectType = selectParams.mode;
        // Effectively final, so the listener below can capture it for the toast text.
        int maxCount = selectParams.maxCount; // 最大选择数

        // A selectMode of 1 hides the right image; the same value is later sent to the browse
        // screen as isHeader.
        if (selectMode == 1) {
            rightImage.setVisibility(View.GONE);
        } else {
            rightImage.setVisibility(View.VISIBLE);
        }
        // 初始化适配器
        adapter = new ImageAdapter.AdapterBuilder()
                .setColumnCount(selectParams.columnCount)
                .setShowTakePicture(selectParams.showTakePicture)
                .setMode(selectParams.mode)
                .setMaxCount(selectParams.maxCount)
                .setInitialSelected(selectParams.initialSelected)
                .setPreviewEnabled(selectParams.showPreview)
                .setThumbWidth(selectParams.thumbWidth)
                .setThumbHeight(selectParams.thumbHeight)
                .setSelectionListener(new ImageAdapter.SelectionListener() {
                    @Override
                    public void onCountChanged(int selectedCount) {
                        updateSelectedCount(selectedCount);
                    }

                    @Override
                    public void onLimitReached(int limit) {
                        ToastUtils.showShort("不可以超过" + maxCount + "张");
                    }
                }).into(gridView);
        // Item clicks go to onItemSelected with the same arguments.
        gridView.setOnItemClickListener((parent, view1, position, id) -> onItemSelected(parent, view1, position, id));

        // 后台加载相册
        loadTask.execute(this);
    }

    /**
     * 点击拍照项时打开相机，否则打开图片预览
     *
     * @param position
     */
    private void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        currentImage = (SingleImageModule) adapterView.getAdapter().getItem(position);
        // The camera tile is told apart from photos by its type, not by its position.
        if (currentImage instanceof ImageAdapter.TakePictureImageModule) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Keeps the DCIM/Camera folder from the field's first value and only renews the file
            // name.
            cameraFile = new File(cameraFile.getParentFile(), PhotoUtils.createFileName());
            Uri imageUri = null;
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(SelectedPhotoActivity.this, getPackageName() + ".FileProvider", cameraFile);
            } else {
                imageUri = Uri.fromFile(cameraFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // The camera writes to cameraFile; the outcome is handled under 10002.
            SelectedPhotoActivity.this.startActivityForResult(intent, 10002);

        } else {
            // The browse screen gets the tapped path, the grid count and the current flags; its
            // result comes back as 20005.
            Intent intent = new Intent(SelectedPhotoActivity.this, FeedBackPhotoBrowseActivity.class);
            intent.putExtra("file_select_path", currentImage.path);
            intent.putExtra("imgCount", imageCount);
            intent.putExtra("isSelected", hasSelection);
            intent.putExtra("isHeader", selectMode == 1);
            intent.putExtra("isMultiSelect", selectType == 1);
            startActivityForResult(intent, 20005);
        }
    }

    /**
     * update selected image count
     *
     * @param selectedCount
     */
    private void updateSelectedCount(int selectedCount) {
        // Recomputes hasSelection, which the browse intent later reads. For example, a count of 0
        // hides the badge, gives the ensure button the bg_f4 color and puts 0 into the title.
        hasSelection = selectedCount > 0;
        ensureButton.setTextColor(ContextCompat.getColor(getApplicationContext(), hasSelection ? R.color.font_titleTextRed_color : R.color.bg_f4));
        selectedCountView.setText(String.valueOf(selectedCount));
        selectedCountView.setVisibility(hasSelection ? View.VISIBLE : View.GONE);
        titleView.setText(String.format(getString(R.string.s_select_photo_title), selectedCount));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the worker thread; after a cancel AsyncTask calls onCancelled
        // instead of onPostExecute, so showResult does not run.
        if (loadTask != null) {
            loadTask.cancel(true); // 停止扫描相册
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_new_feed_back_right_image: {
                // Acts only when adapter.isLimited() returns true.
                if (adapter.isLimited()) {
                    Intent intent2 = new Intent(SelectedPhotoActivity.this, ConfirmSelectedPhotoActivity.class);
                    intent2.putExtra("file_select_path", currentImage.path);
                    SelectedPhotoActivity.this.startActivityForResult(intent2, 20005);
                }
                break;
            }
            // 相册列表点击事件
            case R.id.rl_action_bar_left: {
                // The folder picker gets its own deep copy, so nothing it does changes this
                // screen's list. Before the scan finishes, directories is null and null is passed.
                // The result returns as 20002.
                SelectedDirectoriesActivity.start(this, PhotoUtils.deepCopy(this.directories), 20002);
                break;
            }

            case R.id.tv_choose_ensure: {
                // Cases are tried in order. With preview enabled and adapter select mode 0, the
                // first selection is cropped. Otherwise, when selectType is 1, all selected photos
                // are returned. Otherwise selectMode 0 opens the confirm screen and selectMode 1
                // returns the selection. Any other selectMode does nothing.
                if (adapter.isLimited()) {
                    if (adapter.isPreviewable() && adapter.getSelectMode() == 0) {
                        // 剪裁图片
                        try {
                            // An empty selection makes get(0) throw; the exception is caught below
                            // and the screen stays open.
                            File file = new File(adapter.getSelectedPhotos().get(0).path);
                            cropPhoto(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (selectType == 1) {
                        Intent intent5 = new Intent();
                        intent5.putExtra("SelectedPhotoActivity.data.selected", adapter.getSelectedPhotos());
                        setResult(RESULT_OK, intent5);
                        finish();
                    } else {
                        if (selectMode == 0) {
                            Intent intent3 = new Intent(SelectedPhotoActivity.this, ConfirmSelectedPhotoActivity.class);
                            intent3.putExtra("file_select_path", adapter.getSelectedPhotos().get(0).path);
                            intent3.putExtra("edit", true);
                            intent3.putExtra("fromChange", false);
                            if (clearTop) {
                                // clearTop comes from params.previewEnabled and only changes how
                                // the confirm screen is launched.
                                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                            SelectedPhotoActivity.this.startActivityForResult(intent3, 20005);
                        } else if (selectMode == 1) {
                            Intent intent3 = new Intent();
                            intent3.putExtra("SelectedPhotoActivity.data.selected", adapter.getSelectedPhotos());
                            setResult(RESULT_OK, intent3);
                            finish();
                        }
                    }
                }
                break;
            }
            case R.id.tv_new_feed_back_picture_title: {
                // Finishes without setResult, so the caller gets RESULT_CANCELED.
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A result without extras closes this screen as well. A returned folder replaces the
            // grid items with its images and shows its name as the title. Non-OK results are
            // ignored.
            case 20002: {
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null || data.getExtras() == null) {
                        finish();
                    } else {
                        SingleImageDirectories dirctory = (SingleImageDirectories)
                                data.getExtras().getSerializable("multiple_picture_all");
                        if (dirctory != null && dirctory.images != null) {
                            adapter.clearItems();
                            adapter.addItems(dirctory.images.getImages());
                            titleView.setText(dirctory.dircetorName);
                        }
                    }
                }
                break;
            }
            case 10002: { // 拍照可以裁剪
                if (resultCode == RESULT_OK && cameraFile != null) {
                    // With preview enabled, the new capture goes to the crop step; otherwise it is
                    // registered with MediaStore and added to the grid.
                    if (adapter.isPreviewable()) {
                        cropPhoto(cameraFile);
                    } else {
                        //notify gallery refresh.
                        try {
                            // insertImage throws FileNotFoundException if the camera did not write
                            // cameraFile; the exception is only printed and the photo is still
                            // added below.
                            MediaStore.Images.Media.insertImage(getContentResolver(), cameraFile.getAbsolutePath(), cameraFile.getName(), null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        List<SingleImageModule> newModelList = adapter.getItems2();
                        if (adapter.isShowTakePicture()) {
                            long date = System.currentTimeMillis();
                            // Index 1 places the new photo just after the camera tile at index 0.
                            // Both date fields take the current time.
                            newModelList.add(1, new SingleImageModule(cameraFile.getAbsolutePath(),
                                    false, date, date
                            ));
                            adapter.updateItems(newModelList);
                        } else {
                            // ObjectUtils.isEmpty is true for null as well as empty, so a null
                            // list is replaced before add(0, ...).
                            if (ObjectUtils.isEmpty(newModelList)) {
                                newModelList = new ArrayList<>();
                            }
                            long date = System.currentTimeMillis();
                            newModelList.add(0, new SingleImageModule(cameraFile.getAbsolutePath(),
                                    false, date, date
                            ));
                            adapter.updateItems(newModelList);
                        }
                    }
                }
                break;
            }
            // 剪裁图片
            case 20004: {
                // Only an OK result with data counts as a crop. cropped is set before
                // returnSelectedPhoto reads it.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    cropped = true;
                    returnSelectedPhoto();
                } else {
                    cropped = false;
                }
                break;
            }
            case 20005: {
                // With selectMode 1, the returned path is wrapped in a one-item list under the
                // same key the caller reads. Otherwise the "photo" extra is passed on unchanged. A
                // cancel or missing data leaves this screen open.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    if (selectMode == 1) {
                        ArrayList<SingleImageModule> mSelectPath = new ArrayList<>();
                        SingleImageModule module = new SingleImageModule();
                        module.path = data.getStringExtra("file_select_path");
                        mSelectPath.add(module);
                        Intent intent5 = new Intent();
                        intent5.putExtra("SelectedPhotoActivity.data.selected", mSelectPath);
                        setResult(RESULT_OK, intent5);
                    } else {
                        Intent intent5 = new Intent();
                        intent5.putExtra("photo", data.getSerializableExtra("photo"));
                        setResult(RESULT_OK, intent5);
                    }
                    finish();

                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Called only after a successful crop, so cropped is true here and the path is cropFile's.
     * Both date arguments are 0.
     */
    private void returnSelectedPhoto() {
        Intent intent = new Intent();
        final String takePhotoPath = (cropped ? cropFile : cameraFile).getAbsolutePath();
        SingleImageModule module = new SingleImageModule(takePhotoPath, true, 0, 0);
        ArrayList<SingleImageModule> mSelectPath = new ArrayList<>();
        mSelectPath.add(module);
        intent.putExtra("SelectedPhotoActivity.data.selected", mSelectPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 单选图片剪裁功能，结果写入 cropFile
     *
     * @param file
     */
    private void cropPhoto(File file) {

        Uri imageOutUri = Uri.fromFile(cropFile);
        Uri imageUri = null;

        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(getBaseContext(), getPackageName(), file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        // Requests a 1:1 crop scaled to the adapter's thumb width and height; the result comes
        // back as 20004.
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", adapter.getThumbWidth());
        intent.putExtra("outputY", adapter.getThumbHeight());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageOutUri);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 20004);
    }


    /**
     * check file
     *
     * @param path
     * @return
     */
    private boolean isValidPath(String path) {
        // True for any non-null, non-empty string; the file is not checked for existence.
        return !TextUtils.isEmpty(path);
    }

    // 此处加载相册异步处理
    private class ImageLoadTask extends AsyncTask<Object, Void, ArrayList<SingleImageDirectories>> {
        /**
         * One entry per parent folder, in the order each folder first appears in the query. The
         * "all images" entry is inserted at index 0 after the loop.
         */
        private ArrayList<SingleImageDirectories> directories = new ArrayList<>();
        /**
         * Deep copy handed to the activity, so the activity's list is a different object from the
         * list returned to onPostExecute.
         */
        private ArrayList<SingleImageDirectories> copiedDirectories = new ArrayList<>();

        /**
         * 异步耗时处理
         */
        @Override
        protected ArrayList<SingleImageDirectories> doInBackground(Object... params) {
            // Runs on a worker thread; params[0] is the activity passed to execute.
            return queryImages(params);
        }

        /*
         * 更新UI操作
         * (non-Javadoc)
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        @Override
        protected void onPostExecute(ArrayList<SingleImageDirectories> result) {
            // Runs on the main thread, which is why the adapter is updated here and not in
            // doInBackground.
            showResult(result);
        }

        protected ArrayList<SingleImageDirectories> queryImages(Object... params) {
            // Without a Context first argument nothing is queried and the empty list is returned.
            // The query keeps JPEG and PNG rows, newest modified first.
            if (params != null && params.length > 0 && params[0] instanceof Context) {
                // 设定查询uri，编号，名称，所在目录
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = ((Context) params[0]).getContentResolver();
                Cursor cursor = null;
                try {
                    // 查询数据
                    cursor = mContentResolver.query(uri, null, MediaStore.Images.Media.MIME_TYPE + "=\"image/jpeg\" or "
                                    + MediaStore.Images.Media.MIME_TYPE + "=\"image/png\"", null,
                            MediaStore.Images.Media.DATE_MODIFIED + " desc");
                    // A null cursor leaves the list without an "all images" entry, so showResult
                    // shows nothing.
                    if (cursor != null) {
                        // 存放所有图片的列表
                        ArrayList<SingleImageModule> imageModels = new ArrayList<>();
                        // when have images
                        while (cursor.moveToNext()) {

                            SingleImageModule singleImageModel = new SingleImageModule();
                            singleImageModel.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            // The _ID column is read as a string and parsed to a long.
                            singleImageModel.id = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
                            String imageFullPath = singleImageModel.path;
                            // Rows with a null or empty path are skipped, both in the full list
                            // and in the folders.
                            if (isValidPath(imageFullPath)) {
                                imageModels.add(singleImageModel);
                                // add all photos directory
                                // 添加对应路径的相册
                                addImageToDirectory(new File(imageFullPath).getParent(), imageFullPath,
                                        singleImageModel.date, singleImageModel.id);
                            }
                        }

                        // Built after the loop and put at index 0, so showResult's get(0) shows
                        // every image. Its directoryPath is "".
                        ImageDirectoryModule allImages = new ImageDirectoryModule();
                        allImages.addImageModels(imageModels);
                        SingleImageDirectories directories = new SingleImageDirectories();
                        directories.images = allImages;
                        directories.directoryPath = "";
                        directories.dircetorName = "全部图片";
                        this.directories.add(0, directories);
                    }
                    // Copied after the "all images" entry is added, so the activity's snapshot
                    // includes it.
                    copiedDirectories.addAll(PhotoUtils.deepCopy(this.directories));

                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return directories;
        }


        /**
         * Reuses the folder whose path matches, or appends a new one. The folder name is the text
         * after the last "/"; for "/sdcard/DCIM/Camera" that is "Camera". A null directory makes
         * substring throw, and the name stays "".
         */
        private void addImageToDirectory(String directory, String path, long dateTime, long id) {
            ImageDirectoryModule pictureDirectory = findDirectory(directory);
            if (pictureDirectory == null) {
                pictureDirectory = new ImageDirectoryModule();
                SingleImageDirectories pictureDirectories = new SingleImageDirectories();
                pictureDirectories.images = pictureDirectory;
                pictureDirectories.directoryPath = directory;
                String directoryName = "";
                try {
                    directoryName = directory.substring(directory.lastIndexOf("/") + 1);
                } catch (Exception ignored) {
                }
                pictureDirectories.dircetorName = directoryName;
                directories.add(pictureDirectories);
            }
            pictureDirectory.addImage(path, dateTime, id);
        }


        /**
         * Linear, case-insensitive search; a null path matches nothing, so each such image gets
         * its own new entry.
         */
        private ImageDirectoryModule findDirectory(String path) {
            for (SingleImageDirectories directory : directories) {
                if (directory.directoryPath.equalsIgnoreCase(path)) {
                    return directory.images;
                }
            }
            return null;
        }

        protected void showResult(ArrayList<SingleImageDirectories> result) {
            // Assigned before the adapter update, so the folder picker sees the list even if the
            // update below throws.
            SelectedPhotoActivity.this.directories = copiedDirectories;
            try {
                if (result != null && !result.isEmpty()) {
                    // Shows entry 0, the "all images" entry; imageCount then takes the adapter's
                    // count for the browse intent.
                    adapter.addItems(result.get(0).images.getImages());
                    imageCount = adapter.getCount();
                }
            } catch (Exception e) {
            }
        }
    }
}
