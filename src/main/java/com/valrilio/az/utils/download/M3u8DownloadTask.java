/*
 * Downloads an HLS playlist and all its segments into the record's save directory, using the
 * parent task's single-file download for each file. The playlist is fetched and parsed first. Each
 * segment URL is then resolved against the playlist URL and downloaded under an index-prefixed
 * local name, while progress builds up in the record's custom info so the totals span the whole
 * set. Once every segment is done, the saved playlist is rewritten to point at the local names and
 * the record is stored with status 5. The record's url holds either the playlist URL or the
 * segment currently being fetched, and it serves as the resume point.
 */
package com.valrilio.az.utils.download;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.app.utils.AndPermissionUtils;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.app.utils.StreamUtils;
import com.valrilio.az.utils.file.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.List;

import net.chilicat.m3u8.Element;
import net.chilicat.m3u8.M3U8Utils;
import net.chilicat.m3u8.ParseException;
import net.chilicat.m3u8.Playlist;

public class M3u8DownloadTask extends DownloadTask {

    /**
     * Reported when the playlist cannot be parsed or contains no segments.
     */
    public static final int ERRORCODE_M3U8_PARSE = 501;
    public static ChangeQuickRedirect changeQuickRedirect;

    public M3u8DownloadTask(DownloadRecord downloadRecord) {
        super(downloadRecord);
    }

    public M3u8DownloadTask(String taskKey, Bundle bundle) {
        super(taskKey, bundle);
    }

    @Override
    public DownloadRecord doInBackground(Bundle bundle) {
        int index = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 34946, new Class[]{Bundle.class}, DownloadRecord.class);
        if (proxy.isSupported) {
            return (DownloadRecord) proxy.result;
        }
        // Fails early with error code 6 when storage at the save directory is unavailable, before
        // any network work starts.
        if (!Util.isStorageAvailable(getContext(), record.getSaveDir())) {
            publishError(6, "\u5b58\u50a8\u5361\u4e0d\u5b58\u5728\u6216\u672a\u6302\u8f7d");
            return record;
        }
        DownloadRecord.CustomInfo customInfo = record.getCustomExraInfo();
        // Only the first custom URL is used. It is the playlist address, and every segment URI is
        // resolved relative to it.
        String playlistUrl = customInfo.getUrls()[0];
        File playlistFile = new File(record.getSaveDir(), customInfo.getFileName());
        try {
            // Download the playlist itself first
            if (playlistUrl.equals(record.getUrl())) {
                super.doInBackground(bundle);
            } else if (!playlistFile.exists()) {
                record.setUrl(playlistUrl);
                record.resetProgress();
                super.doInBackground(bundle);
            }
            // Stops before reading the playlist if its download was cancelled or failed, so a
            // partial file is never parsed.
            if (isCancle() || isError()) {
                return record;
            }
            // A missing or unreadable playlist file ends up in the IOException branch.
            String content = StreamUtils.readString(new FileInputStream(playlistFile), "utf-8");
            Playlist playlist = M3U8Utils.parse(content);
            List<Element> elements = playlist.getElements();
            // Publishes zero current bytes, which notifyProgress adds to the bytes already
            // finished, so a resumed task shows its earlier progress before segments start.
            notifyProgress(0L, 0L);
            // Resume from the segment that was being downloaded last
            if (!playlistUrl.equals(record.getUrl())) {
                // Scans every segment and keeps the last index whose resolved URL equals the
                // record's url. If none matches, downloading starts from segment 0. For example, a
                // record whose url is the resolved URI of segment 3 resumes at index 3.
                int resumeIndex = 0;
                for (; index < elements.size(); index++) {
                    if (M3U8Utils.getRealUrl(elements.get(index).getURI(), playlistUrl).equals(record.getUrl())) {
                        resumeIndex = index;
                    }
                }
                index = resumeIndex;
            }
            // An empty playlist is reported as a parse error. This check also keeps
            // elements.get(index) below from running on an empty list.
            if (elements.isEmpty()) {
                reportError(ERRORCODE_M3U8_PARSE, "M3U8\u64ad\u653e\u6587\u4ef6\u89e3\u6790\u9519\u8bef", null);
                return record;
            }
            Element firstElement = elements.get(index);
            for (; index < elements.size(); index++) {
                Element segment = elements.get(index);
                URI uri = segment.getURI();
                // Progress is reset only when moving to a different segment, so resuming the same
                // segment keeps its partial progress.
                if (!M3U8Utils.getRealUrl(uri, playlistUrl).equals(record.getUrl())) {
                    record.resetProgress();
                }
                record.setUrl(M3U8Utils.getRealUrl(uri, playlistUrl));
                // The local name comes from the segment's index and the last part of its path, the
                // same names rewritePlaylist writes into the playlist.
                record.setFileName(buildSegmentName(uri, index));
                if (isCancle() || isError()) {
                    return record;
                }
                // The record is taken from the parent's return value, and its size then feeds the
                // whole-task byte count.
                record = super.doInBackground(bundle);
                if (isCancle() || isError()) {
                    return record;
                }
                updateProgressInfo(playlist, index, segment, record.getSize(), customInfo, playlistFile);
            }
            // Rewriting happens only after all segments finish. An interrupted task therefore
            // leaves the remote URIs in the saved playlist, which the resume scan needs to match
            // the record's url.
            rewritePlaylist(playlistFile, content, playlist);
            record.setFileName(customInfo.getFileName());
            record.setStatus(5);
            // The final size is the size of the whole save directory, so it covers the playlist,
            // every segment, and any other files in that directory.
            record.setSize(BitmapUtils.getDirSize(new File(record.getSaveDir())));
            record.setFinishTime(System.currentTimeMillis());
            recordDao.updateById(record);
        } catch (ParseException e) {
            e.printStackTrace();
            // The unparseable playlist is deleted so the next run downloads it fresh instead of
            // failing on the same file.
            playlistFile.delete();
            reportError(501, "M3U8\u64ad\u653e\u6587\u4ef6\u89e3\u6790\u9519\u8bef", e);
        } catch (IOException e) {
            e.printStackTrace();
            // Every I/O failure uses error code 4. Only the message changes, depending on whether
            // storage permission is granted.
            if (AndPermissionUtils.hasStoragePermission(context)) {
                reportError(4, "\u6587\u4ef6\u8def\u5f84\u6709\u95ee\u9898", e);
            } else {
                reportError(4, "\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u5f00\u542f\u5b58\u50a8\u7a7a\u95f4\u6743\u9650", e);
            }
        }
        return record;
    }

    /**
     * Turns the parent's per-file progress into whole-task progress. The current value is the
     * current file's bytes plus the bytes of finished segments from the custom info, and the
     * estimated total replaces the file total once one exists. For example, with 5,000,000 bytes
     * finished, 200,000 into the current segment and an estimate of 20,000,000, it publishes
     * 5,200,000 of 20,000,000. The task's overall file name is shown instead of the segment's.
     */
    @Override
    public void notifyProgress(long current, long total) {
        long shownTotal;
        if (PatchProxy.proxy(new Object[]{new Long(current), new Long(total)}, this, changeQuickRedirect, false, 34948, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DownloadRecord.CustomInfo customInfo = this.record.getCustomExraInfo();
        if (customInfo.getTotal() != 0) {
            shownTotal = customInfo.getTotal();
        } else {
            shownTotal = total;
        }
        publishProgress(current + customInfo.getCurrent(), shownTotal, customInfo.getFileName());
    }

    /**
     * Called after each finished segment. It adds that segment's bytes to the running count and
     * sets the total estimate if none exists yet.
     */
    private void updateProgressInfo(Playlist playlist, int index, Element element, long segmentSize, DownloadRecord.CustomInfo customInfo, File file) {
        if (PatchProxy.proxy(new Object[]{playlist, new Integer(index), element, new Long(segmentSize), customInfo, file}, this, changeQuickRedirect, false, 34947, new Class[]{Playlist.class, Integer.TYPE, Element.class, Long.TYPE, DownloadRecord.CustomInfo.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        if (element != null) {
            // Once a total exists, or when this segment's duration is zero, no new estimate is
            // made. The total is only raised if the finished bytes already exceed it.
            if (customInfo.getTotal() != 0 || element.getDuration() == 0) {
                if (customInfo.getCurrent() > customInfo.getTotal()) {
                    customInfo.setTotal(customInfo.getCurrent());
                }
            } else {
                // Estimate the total size from the first segment's size per second of playback
                int totalDuration = 0;
                for (Element item : playlist) {
                    totalDuration += item.getDuration();
                }
                // For example, segments totalling 600 seconds, with this one lasting 10 seconds at
                // 1,000,000 bytes and a 2,000-byte playlist file, give 600 / 10 * 1,000,000 +
                // 2,000 = 60,002,000.
                customInfo.setTotal((long) (totalDuration * 1.0d / element.getDuration() * segmentSize + file.length()));
            }
            // The segment's bytes are added last, so progress for the next segment starts from
            // this sum.
            customInfo.setCurrent(customInfo.getCurrent() + segmentSize);
        }
    }

    private void rewritePlaylist(File file, String content, Playlist playlist) {
        if (PatchProxy.proxy(new Object[]{file, content, playlist}, this, changeQuickRedirect, false, 34949, new Class[]{File.class, String.class, Playlist.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader bufferedReader = new BufferedReader(new StringReader(content));
            // Only the first line after each #EXTINF is treated as a URI. The index therefore
            // advances in the same order as the download loop, and the names match the saved
            // files. Any exception is printed and ignored, so the task still finishes.
            boolean afterExtinf = false;
            int segmentIndex = 0;
            // Replace each segment URI (the line after #EXTINF) with its local file name
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                if (readLine.startsWith("#EXTINF")) {
                    afterExtinf = true;
                } else if (afterExtinf) {
                    readLine = buildSegmentName(URI.create(readLine), segmentIndex);
                    segmentIndex++;
                    afterExtinf = false;
                }
                sb.append(readLine);
                sb.append('\n');
            }
            StreamUtils.writeString(file, sb.toString(), Charset.forName("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String buildSegmentName(URI uri, int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, new Integer(index)}, this, changeQuickRedirect, false, 34950, new Class[]{URI.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Keeps the path from its last slash onward, slash included, when that slash is not the
        // first character. For example, index 2 with path /a/b/seg.ts gives 2_/seg.ts before
        // toSafeName is applied, and path /seg.ts is kept whole, which also gives 2_/seg.ts.
        String path = uri.getPath();
        int lastIndexOf = path.lastIndexOf("/");
        if (lastIndexOf > 0) {
            path = path.substring(lastIndexOf, path.length());
        }
        return BitmapUtils.toSafeName(index + "_" + path);
    }
}
