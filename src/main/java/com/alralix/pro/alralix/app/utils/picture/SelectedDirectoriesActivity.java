/*
 * Lists image directories and returns the one the user taps. start writes the directory list to a
 * cache file on a static single-thread executor, then launches this activity for a result.
 * onCreate submits a DirectoryLoader to the same executor, and it reads the file back and posts
 * the list to the main thread for the adapter. Because that executor runs tasks one at a time in
 * submission order, the read queued by onCreate runs after the write queued by start. Tapping a
 * row returns it with RESULT_OK, and the right side of the title bar closes the screen without
 * setting a result.
 */
package com.alralix.pro.alralix.app.utils.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.adapter.BaseListAdapter;
import com.alralix.pro.alralix.app.utils.BackgroundExecutor;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageDirectories;

import io.reactivex.functions.Cancellable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SelectedDirectoriesActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView titleView;
    private ImageView rightIcon;
    private TextView rightTitle;
    private LinearLayout rightContainer;
    private RelativeLayout titleBar;
    private ListView listView;
    private DirectoryAdapter adapter;
    /**
     * Static and single-threaded, so the save from start and the load from onCreate run in order
     * on one thread.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private DirectoryLoader loader;

    public SelectedDirectoriesActivity() {
    }

    public static void start(final Activity activity, final ArrayList<SingleImageDirectories> directories, int requestCode) {
        final Intent intent = new Intent(activity, SelectedDirectoriesActivity.class);
        executor.submit(new Runnable(){
            public void run(){
                // The list goes through a cache file rather than the intent. DirectoryLoader reads
                // the same path back.
                PhotoUtils.saveToFile(directories, activity.getCacheDir().getAbsolutePath() + "/SelectedDirectoriesActivity.data");
            }
        });
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_selected_directories);
        this.initViews();
        this.loadDirectories();
    }

    protected void initViews() {
        this.titleView = (TextView)this.findViewById(R.id.tv_page_title);
        this.rightIcon = (ImageView)this.findViewById(R.id.iv_title_bar_right_action);
        this.rightTitle = (TextView)this.findViewById(R.id.tv_new_feed_back_right_title);
        this.rightContainer = (LinearLayout)this.findViewById(R.id.ll_title_bar_right);
        this.rightContainer.setOnClickListener(this);
        this.titleBar = (RelativeLayout)this.findViewById(R.id.rl_page_title);
        this.listView = (ListView)this.findViewById(R.id.lv_image_directories);
        this.adapter = new DirectoryAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SingleImageDirectories directories = SelectedDirectoriesActivity.this.adapter.getItems().get(position);
                Intent intent = new Intent();
                intent.putExtra("multiple_picture_all", directories);
                // The chosen directory is returned under multiple_picture_all.
                SelectedDirectoriesActivity.this.setResult(RESULT_OK, intent);
                SelectedDirectoriesActivity.this.finish();
            }
        });
    }

    protected void loadDirectories() {
        this.loader = new DirectoryLoader(this, new BackgroundExecutor.ResultCallback<ArrayList<SingleImageDirectories>>() {
            public void onResult(ArrayList<SingleImageDirectories> directories) {
                // Runs on the main thread, where the loader posts it.
                SelectedDirectoriesActivity.this.adapter.addItems(directories);
            }
        });
        executor.submit(this.loader);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loader from posting once it finishes reading. A post that is already queued
        // still runs.
        if(this.loader != null) {
            this.loader.cancel();
        }

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.ll_title_bar_right:
                this.finish();
            default:
                break;
        }
    }

    private static class DirectoryLoader implements Cancellable, Runnable {
        /**
         * Tied to the main looper, so the callback that fills the adapter runs on the UI thread.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private boolean cancelled;
        /**
         * A weak reference, so a queued loader does not hold a destroyed activity. When the
         * activity has been collected, run does nothing.
         */
        private WeakReference<Context> contextRef;
        private BackgroundExecutor.ResultCallback<ArrayList<SingleImageDirectories>> callback;

        DirectoryLoader(Context context, BackgroundExecutor.ResultCallback<ArrayList<SingleImageDirectories>> callback) {
            this.contextRef = new WeakReference<>(context);
            this.callback = callback;
        }

        public void run() {
            Context context = this.contextRef.get();
            if(context != null && this.callback != null) {
                ArrayList<SingleImageDirectories> rets = PhotoUtils.loadFromFile(context.getCacheDir().getAbsolutePath() + "/SelectedDirectoriesActivity.data");
                // Checked only after the file has been read, so cancelling does not shorten the
                // read itself.
                if(!this.cancelled) {
                    this.mainHandler.post(new Runnable() {
                        public void run() {
                            DirectoryLoader.this.callback.onResult(rets);
                        }
                    });
                }
            }

        }

        public void cancel() {
            this.cancelled = true;
        }
    }

    private static class DirectoryAdapter extends BaseListAdapter<SingleImageDirectories> {
        public DirectoryAdapter(Context context) {
            super(context, new ArrayList<SingleImageDirectories>());
        }

        @Override
        protected void bindItem(ViewHolder holder, SingleImageDirectories data, int position) {
            TextView folderName = (TextView)holder.findViewById(R.id.tv_directory_name);
            folderName.setText(data.dircetorName);
            TextView folderCount = (TextView)holder.findViewById(R.id.tv_directory_nums);
            // Shows the image count followed by the format's suffix, or "0" when images or its
            // list is null.
            folderCount.setText(String.format("%1$s张",new Object[]{data.images != null && data.images.getImages() != null?"" + data.images.getImages().size():"0"}));
            // get(0) throws on an empty list and data.images can be null. The catch below turns
            // either case into no cover image.
            try {
                String imageUrl = String.format("file://%s",data.images.getImages().get(0).path);
                ImageView folderIcon = (ImageView)holder.findViewById(R.id.iv_directory_pic);
                ImageLoader.getInstance().loadImage(context.getApplicationContext(),folderIcon,imageUrl);
            } catch (Exception e) {
                // directory has no cover image
            }
        }

        @Override
        protected int getLayoutId() {
            // Row layout for each directory. The views bound above are looked up inside it.
            return R.layout.item_list_view_album_directory;
        }
    }
}
