package com.briravia.wp8launcher.util;

import com.anall.screenlock.config.LockScreenConfig;
import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.setting.model.PaperItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The record of downloaded papers by type (1 desktop, else lock screen), where their downloads
 * go, and the cache keys of the online lists.
 */
public class PaperUtil {
    private static File recordFile(int type) {
        return new File(PathConfig.baseDir + "papers_" + (type == 1 ? 1 : 0));
    }

    /**
     * The papers downloaded so far, oldest first.
     */
    @SuppressWarnings("unchecked")
    public static List<PaperItem> getSavedPapers(int type) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(recordFile(type)))) {
            return (List<PaperItem>) in.readObject();
        } catch (Exception e) {
            return new ArrayList<PaperItem>();
        }
    }

    private static void savePapers(List<PaperItem> papers, int type) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(recordFile(type)))) {
            out.writeObject(new ArrayList<PaperItem>(papers));
        } catch (Exception e) {
            // the record stays as it was
        }
    }

    public static void recordDownload(PaperItem paper, int type) {
        List<PaperItem> papers = getSavedPapers(type);
        if (!papers.contains(paper)) {
            papers.add(paper);
            savePapers(papers, type);
        }
    }

    public static void removeRecord(PaperItem paper, int type) {
        List<PaperItem> papers = getSavedPapers(type);
        if (papers.remove(paper))
            savePapers(papers, type);
    }

    /**
     * The download of the URL, under the app's files: named as its cache file, so the cached
     * image can be moved there.
     */
    public static String getDownloadName(String url, int type) {
        return (type == 1 ? "wallpaper" : "lockscreen") + File.separator + new File(ImageLoader.getCachePath(url)).getName();
    }

    /**
     * The downloaded file that the lock background was set from; null when it came from elsewhere.
     */
    public static String getLockSourcePath() {
        String paper = new LockScreenConfig(AnallApp.getInstance()).getLockPaperPath();
        return paper.startsWith("http://") ? PathConfig.baseDir + getDownloadName(paper, 0) : null;
    }

    public static String getListCacheKey(int type, int order) {
        return "paper_list_" + type + "_" + order;
    }

    public static String getClassCacheKey(int type) {
        return "paper_class_" + type;
    }

    public static String getCacheName(int sort, int classId) {
        return "theme_list_" + sort + "_" + classId;
    }
}
