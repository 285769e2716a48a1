/*
 * Shows files in a RecyclerView as grid or list rows, each with an icon, a name, a date-and-size
 * line and a selection checkbox. setData copies the given files into the adapter's own list, which
 * getItemCount, getData and onBindViewHolder all read. Binding reads the shared FileSelection:
 * checkboxes appear only once it is loaded, and toggling one edits its selected set and passes
 * this adapter to reloadFiles. A tap on a row is passed to the OnItemLongClickListener with the
 * holder's position. Several methods first call PatchProxy and, when it reports support, return
 * its result instead of running their own body.
 */
package com.valrilio.az.ui.views.fileview.fileview;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.FileInfo;
import com.valrilio.az.ui.contollers.bbs.file.base.FileSelection;
import com.valrilio.az.ui.contollers.bbs.file.base.OnItemLongClickListener;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.file.FileIconHelper;
import com.valrilio.az.utils.file.Util;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends AbsFileAdapter<FileAdapter.MyViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Adapter-owned backing list. setData refills it in place, so the reference returned by
     * getData stays the same object.
     */
    private List<FileInfo> files;
    private FileSelection selection;
    private Context context;
    private LayoutInflater inflater;
    //显示布局
    private int layoutRes;
    //选择模式的点击事件
    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31234, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The cast holds because this listener is attached only to each row's CheckedTextView
            // in onBindViewHolder. CheckedTextView does not toggle itself on click, so the checked
            // state is set by hand below.
            Checkable checkedTextView = (Checkable) v;

            // Taps do nothing until the selection is loaded, which matches onBindViewHolder hiding
            // the box in that state.
            if (selection.isLoaded()) {
                // The tag is the FileInfo stored at bind time, so a recycled checkbox refers to
                // its current row.
                FileInfo file = (FileInfo) v.getTag();

                if (selection.getSelectedFiles().contains(file)) {
                    selection.getSelectedFiles().remove(file);
                    checkedTextView.setChecked(false);
                    // After each add or remove, this adapter is passed to reloadFiles. A rejected
                    // add skips that call.
                    selection.reloadFiles(FileAdapter.this);
                } else {
                    // 已选数量达到上限时提示
                    if (selection.getSelectedFiles().size() >= selection.getPosition()) {
                        ToastUtils.showToast(context, "最多只能选择" + selection.getPosition()+"个文件");
                    } else {
                        selection.getSelectedFiles().add(file);
                        checkedTextView.setChecked(true);
                        selection.reloadFiles(FileAdapter.this);

                    }
                }

            }
        }
    };
    private OnItemLongClickListener itemListener;


    public FileAdapter(Context context, FileSelection selection, OnItemLongClickListener listener) {
        // setLayoutType only writes layoutRes, so it can run before the other fields are assigned.
        // New adapters start with the list layout.
        this.setLayoutType(LAYOUTTYPE_LIST);
        this.context = context;
        this.files = new ArrayList<>();
        this.selection = selection;
        this.inflater = LayoutInflater.from(this.context);
        this.itemListener = listener;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31230, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.files.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The view type is the layout resource id itself. onCreateViewHolder can therefore inflate
        // layoutRes, and RecyclerView does not reuse a holder of one layout for the other.
        return this.layoutRes;
    }

    @Override
    public OnItemLongClickListener getOnItemClickListener() {
        return this.itemListener;
    }

    @Override
    public void setLayoutType(int layoutType) {
        // Any value other than LAYOUTTYPE_GRID, including unknown ones, selects the list layout.
        switch (layoutType) {
            case LAYOUTTYPE_GRID:
                layoutRes = R.layout.item_file_filegrid;
                break;
            case LAYOUTTYPE_LIST:
            default:
                layoutRes = R.layout.item_file_list;
                break;
        }
    }

    @Override
    public List<FileInfo> getData() {
        return files;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 31232, new Class[]{ViewGroup.class, Integer.TYPE}, MyViewHolder.class);
        if (result.isSupported) {
            return (MyViewHolder) result.result;
        }

        // viewType is not read here. The current layoutRes decides the layout, and it matches
        // viewType as long as the layout has not changed in between.
        View view = inflater.inflate(layoutRes, parent, false);

        return new MyViewHolder(view);

    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 31231, new Class[]{MyViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FileInfo fileInfo = files.get(position);
        if (this.selection.isLoaded()) {
            // This works out to isDir && !batchMode. Directories get a checkbox only in batch
            // mode, while plain files get one whenever the selection is loaded. The checked state
            // is read from the shared set so recycled rows don't keep a stale mark.
            if (fileInfo.isDir && (!fileInfo.isDir || !this.selection.isBatchMode())) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(this.selection.getSelectedFiles().contains(fileInfo));
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }


        // The tag and listener are set even when the box is hidden, so the click handler can read
        // the bound FileInfo.
        holder.checkBox.setTag(fileInfo);
        holder.checkBox.setOnClickListener(checkClickListener);

        //图片文件
        if (Util.isImageFile(fileInfo.fileName)) {
            holder.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.iconView.setImageDrawable(FileIconHelper.getFileIcon(this.context, fileInfo));
            ImageLoader.loadImage(holder.iconView.getContext(), holder.iconView,
                    "file://" + fileInfo.filePath, ImageLoader.getThemeSetting(), null, null);
        } else {
            holder.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.iconView.setImageDrawable(FileIconHelper.getFileIcon(this.context, fileInfo));
        }

        holder.nameText.setText(fileInfo.fileName);
        // kk is the 1–24 hour field. A directory with count 3 ends the line with " 3项" and one
        // with count 0 ends it with the empty-folder label; files end with their formatted size.
        StringBuilder stringBuilder = new StringBuilder(DateFormat.format("yyyy-MM-dd kk:mm", fileInfo.modifiedDate));
        stringBuilder.append(" ");

        if (fileInfo.isDir) {
            if (fileInfo.count == 0) {
                stringBuilder.append("空文件夹");
            } else {
                stringBuilder.append(fileInfo.count);
                stringBuilder.append("项");
            }
        } else {
            stringBuilder.append(Util.formatFileSize(fileInfo.fileSize));
        }

        holder.infoText.setText(stringBuilder);
    }

    @Override
    public void setData(List<FileInfo> datas, boolean isFilterFiles) {
        if (PatchProxy.proxy(new Object[]{datas, new Byte(isFilterFiles ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31233, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The data is copied into the adapter's own list rather than the caller's list being kept,
        // and this method sends no change notification.
        this.files.clear();
        this.files.addAll(datas);

    }

    @Override
    public void setOnItemClickListener(OnItemLongClickListener listener) {
        this.itemListener = listener;
    }


    /**
     * This is an inner (non-static) class so row clicks can reach FileAdapter.this.itemListener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView infoText;
        private ImageView iconView;
        private TextView nameText;
        private CheckedTextView checkBox;
        FileInfo fileInfo;

        public MyViewHolder(View itemView) {
            super(itemView);

            this.infoText = itemView.findViewById(R.id.item_file_fileInfo_textView);
            this.iconView = itemView.findViewById(R.id.item_file_icon_imageView);
            this.nameText = itemView.findViewById(R.id.item_file_fileName_textView);
            this.checkBox = itemView.findViewById(R.id.item_file_checked_checkedTextView);


            // A plain click on the whole row is reported through onItemLongClick. getPosition()
            // gives the holder's current position, and nothing is sent when no listener is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31235, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (FileAdapter.this.itemListener != null) {
                        FileAdapter.this.itemListener.onItemLongClick(v, getPosition());
                    }

                }
            });
        }
    }
}
