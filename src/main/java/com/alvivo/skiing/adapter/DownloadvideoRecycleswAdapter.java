/*
 * Lists saved video downloads in a RecyclerView, with a single empty-state row when there are
 * none. updateData reloads every task from the download store. onBindViewHolder registers a
 * progress listener on the row's task, fills the row from the task's stored extras and wires two
 * taps: the row starts, pauses or opens the file, and the delete button removes the task. Listener
 * callbacks redraw a row only while its holder still carries the listener's tag, and a finished
 * download reloads the whole list. unRegister detaches, from every task in the download manager's
 * map, the listener registered under that task's tag.
 */
package com.alvivo.skiing.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvivo.skiing.R;
import com.alvivo.skiing.custom.NumberProgressBar;
import com.alvivo.skiing.utils.PromptManager;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;
import java.util.Map;

public class DownloadvideoRecycleswAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Null until updateData runs; getItemCount and getItemViewType treat null and empty alike and
     * report one empty-state row.
     */
    private List<DownloadTask> values;
    private NumberFormat numberFormat;
    private LayoutInflater inflater;
    /**
     * Negative so it cannot collide with 0, the type the base getItemViewType returns for every
     * real row.
     */
    private static final int VIEW_TYPE = -1;

    public DownloadvideoRecycleswAdapter(Context context) {
        super();
        this.context = context;
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void updateData() {
        // OkDownload.restore builds DownloadTask objects from every stored Progress record, so the
        // list shows finished and stopped downloads too, not only running ones.
        values = OkDownload.restore(DownloadManager.getInstance().getAll());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The empty type is only returned when there are no tasks, so exactly one empty holder is
        // created in that case.
        if (viewType == VIEW_TYPE) {
            View view = inflater.inflate(R.layout.layout_empty_view, parent, false);
            holder = new MyEmptyHolder(view);
        } else {
            View view = inflater.inflate(R.layout.recycle_video_download_iten, parent, false);
            holder = new DownloadvideoViewHoler(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        if (holder0 instanceof DownloadvideoViewHoler) {
            final DownloadvideoViewHoler holder = (DownloadvideoViewHoler) holder0;
            // Only reached for real rows, which exist only when values is non-empty, so the lookup
            // stays in range.
            final DownloadTask task = values.get(position);
            // The listener captures this holder; if the holder is later rebound to another task,
            // setTag gives it that task's tag and this listener's tag check stops it from
            // redrawing the row.
            task.register(new ListDownloadListener(task.progress.tag, holder));
            // setTask must come before bind, which reads this.task.progress for the extras.
            holder.setTask(task);
            holder.setTag(task.progress.tag);
            holder.refresh(task.progress);
            holder.bind();

            holder.rl_contentl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println(task.progress.status);
                    // Tap behaviour by status: FINISH opens the file, PAUSE, NONE and ERROR start
                    // the task, LOADING pauses it, and WAITING has no branch so the tap does
                    // nothing.
                    if (task.progress.status == Progress.FINISH) {//文件存在就打开
                        File file = new File(task.progress.filePath);
                        if (fileIsExists(file)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Needed because the adapter's context is not guaranteed to be an
                            // Activity, and starting an activity from any other context requires a
                            // new task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri data;
                            if (Build.VERSION.SDK_INT >= 24) {
                                data = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                            } else {
                                data = Uri.fromFile(file);
                            }
                            intent.setDataAndType(data, "video/*");
                            context.startActivity(intent);
                        } else {
                            PromptManager.showToast(context, "文件不存在!");
                        }
                    } else if (task.progress.status == Progress.PAUSE) {//暂停
                        task.start();
                    } else if (task.progress.status == Progress.LOADING) { //下载中
                        task.pause();
                    } else if (task.progress.status == Progress.NONE) { //未开始
                        task.start();
                    } else if (task.progress.status == Progress.ERROR) { //下载错误
                        task.start();
                    }
                }
            });
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(true) drops the task and also asks the library to delete the
                    // downloaded file; the list is then reloaded from the store instead of edited
                    // in place.
                    task.remove(true);
                    values = OkDownload.restore(DownloadManager.getInstance().getAll());
                    System.out.println(values.size() + "====");
                    // When the last task goes, the count stays 1 but that row turns into the empty
                    // view, so a full refresh is needed rather than a removal.
                    if (values.isEmpty()) {
                        notifyDataSetChanged();
                        return;
                    }
                    // The holder's current adapter position is used for both calls; the second
                    // argument of notifyItemRangeChanged is a count, so at position 2 it rebinds
                    // three rows starting at 2.
                    notifyItemRemoved(holder.getAdapterPosition());
                    notifyItemRangeChanged(holder.getAdapterPosition(), holder.getAdapterPosition() + 1);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Real rows use the base type 0; an empty or unloaded list yields VIEW_TYPE for its one
        // placeholder row.
        return values != null && values.size() > 0 ? super.getItemViewType(position) : VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        // Example: 3 tasks give 3 rows, while 0 tasks or a null list give 1 row for the empty
        // view.
        return values != null && values.size() > 0 ? values.size() : 1;
    }

    /**
     * The annotated fields are filled by the generated ViewBinding in the constructor, so they are
     * non-null from then until unbind.
     */
    class DownloadvideoViewHoler extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_content)
        RelativeLayout rl_contentl;
        @BindView(R.id.img_thumbnail)
        ImageView img_thumbnail;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_video_title)
        TextView tv_video_title;
        @BindView(R.id.pbProgress)
        NumberProgressBar pbProgress;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.btnDelete)
        Button btnDelete;
        @BindView(R.id.rl_progress)
        RelativeLayout rl_progress;
        @BindView(R.id.tv_size)
        TextView tv_size;
        @BindColor(R.color.red)
        int red;
        @BindColor(R.color.appColor)
        int appColor;
        /**
         * Tag of the task this holder currently shows; listeners compare their own tag against it
         * before redrawing.
         */
        private String tag;
        private DownloadTask task;

        public DownloadvideoViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind() {
            Progress progress = task.progress;
            // extra1 is either a VideoBean carrying picture URL, title and name, or else the
            // picture URL itself with extra2 as video title and extra3 as title; any null extra
            // leaves that view as it was.
            if (progress.extra1 instanceof VideoBean) {
                VideoBean videoBean = (VideoBean) progress.extra1;
                if (videoBean != null) {
                    Glide.with(context).load(videoBean.getPicurl()).into(img_thumbnail);
                    tv_title.setText(videoBean.getTitle());
                    tv_video_title.setText(videoBean.getName());
                }
            } else {
                if (progress.extra1 != null) {
                    Glide.with(context).load(progress.extra1.toString()).into(img_thumbnail);
                }
                if (progress.extra2 != null) {
                    tv_video_title.setText(progress.extra2.toString());
                }
                if (progress.extra3 != null) {
                    tv_title.setText(progress.extra3.toString());
                }
            }
        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Called on bind and from the listener on each progress update, so it must fully redraw
         * size, status and bar from the given Progress alone.
         */
        public void refresh(Progress progress) {
            System.out.println(progress.status + "-------------");
            // Sizes are formatted for the device locale and shown as "current/total".
            String currentSize = Formatter.formatFileSize(context, progress.currentSize);
            String totalSize = Formatter.formatFileSize(context, progress.totalSize);
            tv_size.setText(currentSize + "/" + totalSize);
            // Only LOADING shows the progress area, FINISH hides both the bar and the status text,
            // and every other listed state shows a status text instead of the bar.
            switch (progress.status) {
                case Progress.NONE: //未开始
                    rl_progress.setVisibility(View.GONE);
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setTextColor(appColor);
                    tv_status.setText("已停止,点击继续下载");
                    break;
                case Progress.WAITING: //等待中
                    tv_status.setText("等待中");
                    tv_status.setTextColor(appColor);
                    rl_progress.setVisibility(View.GONE);
                    tv_status.setVisibility(View.VISIBLE);
                    break;
                case Progress.LOADING: //下载中
                    rl_progress.setVisibility(View.VISIBLE);
                    tv_status.setVisibility(View.GONE);
                    break;
                // No color is set here, so the text keeps the color left by the holder's previous
                // state.
                case Progress.PAUSE: //暂停
                    tv_status.setText("已暂停,点击继续下载");
                    rl_progress.setVisibility(View.GONE);
                    tv_status.setVisibility(View.VISIBLE);
                    break;
                case Progress.ERROR: //下载错误
                    tv_status.setText("已暂停,点击继续下载");
                    tv_status.setTextColor(red);
                    rl_progress.setVisibility(View.GONE);
                    tv_status.setVisibility(View.VISIBLE);
                    break;
                case Progress.FINISH: //下载完成
                    rl_progress.setVisibility(View.GONE);
                    tv_status.setVisibility(View.GONE);
                    break;
            }
            // Scaling to 10000 keeps hundredths of a percent: a fraction of 0.4567 becomes 4567 of
            // 10000.
            pbProgress.setMax(10000);
            pbProgress.setProgress((int) (progress.fraction * 10000));
        }
    }

    class MyEmptyHolder extends RecyclerView.ViewHolder {
        public MyEmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Progress callbacks for one task, tied to the holder it was registered with and keyed by that
     * task's tag.
     */
    private class ListDownloadListener extends DownloadListener {

        private DownloadvideoViewHoler holder;

        ListDownloadListener(Object tag, DownloadvideoViewHoler holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            // tag is the value passed to the DownloadListener constructor; a holder rebound to
            // another task has a different tag, so stale listeners leave it alone.
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Reloading the list makes the finished row rebind, and refresh then hides both
            // progress and status for it.
            PromptManager.showToast(context, "下载成功");
            updateData();
        }


        @Override
        public void onRemove(Progress progress) {
        }
    }

    /**
     * Each task's listener is registered under its own progress tag, so unregistering by that tag
     * removes the adapter's listener from every task in the manager's map.
     */
    public void unRegister() {
        Map<String, DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();
        for (DownloadTask task : taskMap.values()) {
            task.unRegister(task.progress.tag);
        }
    }

    /**
     * Any exception thrown while checking, such as a security error, is treated as the file being
     * absent.
     */
    public boolean fileIsExists(File file) {
        try {
            return file.exists();
        } catch (Exception e) {

        }
        return false;
    }
}
