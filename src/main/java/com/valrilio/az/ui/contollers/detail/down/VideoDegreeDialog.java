/*
 * Shows a dialog that lists the download qualities of one video, under a title made of the video
 * name and a prompt on a second line. The constructor sets the layout, fills the title, and wires
 * two things: a list adapter that draws one text row per entry of degrees, and a cancel button
 * that dismisses the dialog. The dialog does not act on a tapped row itself; the caller supplies
 * that behaviour through setItemClickListener.
 */
package com.valrilio.az.ui.contollers.detail.down;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.ui.views.base.BaseDialog;

/**
 * 视频下载,清晰度
 */
public class VideoDegreeDialog extends BaseDialog {
    /**
     * Robust patch hook used by each method here. PatchProxy.proxy is called first, and when a
     * loaded patch reports isSupported the method returns at once, passing back the patch's result
     * where a value is expected, instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private Button cancelButton;
    private ListView degreeList;
    private LayoutInflater inflater;
    private DownloadHelper downloadHelper;
    /**
     * Backs the rows: its length is the row count and its order is the row order, so it must be
     * non-null before the list draws.
     */
    private String[] degrees;
    private String videoTitle;

    public VideoDegreeDialog(DownloadHelper downloadHelper, Activity activity, String[] degrees, String videoTitle) {
        super(activity, true);
        this.degrees = degrees;
        this.videoTitle = videoTitle;
        // The content view has to be set before the findViewById calls below, because they look up
        // views inside this layout.
        setContentView(R.layout.pop_detaildown);
        // Kept for getView, which inflates rows with it.
        inflater = activity.getLayoutInflater();
        titleView = (TextView) this.findViewById(R.id.pop_detailDown_title_textView);
        titleView.setText(videoTitle + "\n" + "请选择要下载的清晰度");
        cancelButton = (Button) this.findViewById(R.id.pop_detailDown_cancle_button);
        degreeList = (ListView) this.findViewById(R.id.pop_detailDown_listView);
        this.downloadHelper = downloadHelper;
        // degreeAdapter and cancelClickListener are field initializers, which run right after
        // super(...) and before this body, so both are already assigned here.
        degreeList.setAdapter(degreeAdapter);
        cancelButton.setOnClickListener(cancelClickListener);
    }

    /**
     * A tap hands its position to the listener, and the caller must map that position to degrees
     * itself. This adapter adds no header rows, so the position indexes degrees directly.
     */
    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        if (PatchProxy.proxy(new Object[]{itemClickListener}, this, changeQuickRedirect, false, 14528, new Class[]{AdapterView.OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        degreeList.setOnItemClickListener(itemClickListener);

    }

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14529, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            dismiss();
        }
    };

    private BaseAdapter degreeAdapter = new BaseAdapter() {


        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14531, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return degrees.length;
        }

        @Override
        public Object getItem(int position) {
            // Gives no item object, so click handlers cannot use getItemAtPosition to read the
            // quality.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 14530, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // Reuses a recycled row when the list offers one and only inflates a new row
            // otherwise.
            View view = convertView;
            if (null == view)
                view = inflater.inflate(R.layout.item_detaildown, parent, false);
            // The cast assumes the root of item_detaildown is a TextView.
            TextView textView = (TextView) view;
            String degree = degrees[position];
            // For a degree of "HD" the row reads 【HD】 followed by two spaces.
            textView.setText("【" + degree + "】" + "  ");
            return view;
        }
    };
}
