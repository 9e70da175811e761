/*
 * Saves and restores AutoBean lists, moves files in and out of zip archives, and converts text
 * files and bitmaps to strings. A list is turned into JSON by Gson and written as a .sdat file
 * through saveFile. unZipAutoBeanList reads a list back through ArrayGson and stores it with
 * AutoBeanSqlUtil. The zip methods run zip4j work off the calling thread. Each also starts a
 * separate poller thread that reads the shared ProgressMonitor every 50 ms and reports to an
 * OnZipListener.
 */
package com.rensalia.sdsendtext.AD;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.rensalia.sdsendtext.Bean.SQL.AutoBean;
import com.rensalia.sdsendtext.Bean.SQL.AutoBeanSqlUtil;
import com.rensalia.sdsendtext.Util.LogUtil;
import com.youyi.yyviewsdklibrary.ArrayGson;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.progress.ProgressMonitor;

public class SaveDataUtils {
    private static final String TAG = "SaveDataUtils";
    /**
     * Single shared instance, created eagerly at class load; the private constructor keeps it the
     * only one, though the static helpers need no instance.
     */
    private static final SaveDataUtils ourInstance = new SaveDataUtils();

    public static SaveDataUtils getInstance() {
        return ourInstance;
    }

    private SaveDataUtils() {
    }

    /**
     * Writes the JSON for objList to "<dir>/<zipName>.sdat" on the calling thread, then reports
     * through the listener: (true, absolute path) on success, or (false, reason).
     */
    public void zipAutoBeanList(String path, String zipName, List<AutoBean> objList, OnBasicListener listener) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(objList);
            // An empty or null path falls back to the app-specific external files directory.
            // getExternalFilesDir can return null when shared storage is unavailable, and that
            // case throws here and ends in the catch as a failure.
            String tempPath = TextUtils.isEmpty(path) ? MyApp.getContext().getExternalFilesDir(null).getAbsolutePath() : path;
            String savePath = saveFile(tempPath, zipName, json);
            // saveFile signals failure with an empty string instead of throwing, so this check is
            // what turns a write error into result(false, ...).
            if (TextUtils.isEmpty(savePath)) {
                if (listener != null) {
                    listener.result(false, "保存文件失败");
                }
            } else {
                if (listener != null) {
                    listener.result(true, savePath);
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.result(false, e.getMessage());
            }
        }
    }

    /**
     * The list that ArrayGson builds from zipPath goes straight to addList. Success is reported
     * with an empty message, and any exception from either step becomes result(false, message)
     * without being rethrown.
     */
    public void unZipAutoBeanList(String zipPath, OnBasicListener listener) {
        try {
            ArrayGson arrayGson = new ArrayGson();
            ArrayList<AutoBean> array = arrayGson.fromJsonList(zipPath, AutoBean.class);
            AutoBeanSqlUtil.getInstance().addList(array);
            if (listener != null) {
                listener.result(true, "");
            }
        }catch (Exception e){
            e.printStackTrace();
            if (listener != null) {
                listener.result(false, e.getMessage());
            }
        }
    }

    /**
     * An archive that zip4j rejects reports error() once and returns before any thread is started.
     * Otherwise extraction and progress reporting both run off the caller's thread.
     */
    private void unZipFile(String zipPath, String savePath, OnZipListener listener) {
        try {
            ZipFile zipFile = new ZipFile(zipPath);
            if (!zipFile.isValidZipFile()) {
                if (listener != null) {
                    listener.error("无效压缩包");
                }
                return;
            }
            // The monitor is taken before extraction starts, so the poller thread and zip4j's
            // worker read and write the same object.
            ProgressMonitor progressMonitor = zipFile.getProgressMonitor();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (listener != null) {
                            listener.progress(0);
                        }
                        int percentDone = 0;
                        while (true) {
                            // Polls the monitor every 50 ms and stops once it reports 100 or
                            // more, then completed() fires; a failed extraction ends in error().
                            Thread.sleep(50);
                            percentDone = progressMonitor.getPercentDone();
                            if (progressMonitor.getResult() == ProgressMonitor.Result.ERROR) {
                                throw progressMonitor.getException();
                            }

                            if (listener != null) {
                                listener.progress(percentDone);
                            }
                            if (percentDone >= 100) {
                                break;
                            }
                        }
                        if (listener != null) {
                            listener.progress(100);
                        }
                        if (listener != null) {
                            listener.completed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.error(e.getMessage());
                        }
                    }
                }
            }).start();
            // With run-in-thread set, zip4j runs extractAll on its own background thread and
            // returns at once, so this method does not block. The poller started above is what
            // later reports the end.
            zipFile.setRunInThread(true);
            zipFile.extractAll(savePath);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.error(e.getMessage());
            }
        }
    }

    /**
     * Adds the given files to the archive at savePath, which zip4j creates if it is absent. The
     * work runs on a BackgroundExecutor thread and the method returns immediately, so listener
     * callbacks arrive on worker threads.
     */
    public void zipFile(String savePath, OnZipListener listener, File... files) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // 0 while files are added, 1 once all are added, -1 once adding failed
                final AtomicInteger added = new AtomicInteger();
                try {
                    ZipFile zipFile = new ZipFile(savePath);
                    ProgressMonitor progressMonitor = zipFile.getProgressMonitor();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (listener != null) {
                                    listener.progress(0);
                                }
                                int percentDone = 0;
                                while (true) {
                                    Thread.sleep(50);
                                    percentDone = progressMonitor.getPercentDone();
                                    LogUtil.d(TAG, "progress333: " + percentDone);
                                    if (listener != null) {
                                        listener.progress(percentDone);
                                    }
                                    // Each file's progress runs to 100 and starts again at 0 for the
                                    // next, so only the end of adding stops the polling.
                                    if (added.get() != 0) {
                                        break;
                                    }
                                }
                                // When adding failed, the outer catch has already sent error(), so
                                // returning here keeps completed() from also firing.
                                if (added.get() < 0) {
                                    return;
                                }
                                if (listener != null) {
                                    listener.progress(100);
                                }
                                if (listener != null) {
                                    listener.completed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (listener != null) {
                                    listener.error(e.getMessage());
                                }
                            }
                        }
                    }).start();
                    // addFile runs synchronously because run-in-thread is left off, so files are
                    // written one after another in array order and an exception on any file skips
                    // the rest.
                    for (File file : files) {
                        zipFile.addFile(new File(file.getAbsolutePath()));
                    }
                    // The flag is set only after the loop, so the poller keeps reporting across
                    // all files. An empty files array sets it at once, and the poller stops on its
                    // first tick.
                    added.set(1);
                } catch (Exception e) {
                    added.set(-1);
                    e.printStackTrace();
                    if (listener != null) {
                        listener.error(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Reads the file as UTF-8 line by line and appends "\n" after every line, so a file holding
     * "a\nb" comes back as "a\nb\n". A missing file yields "", and a read error returns whatever
     * was gathered so far.
     */
    public static String getFileContent(String filePath) {
        File file = new File(filePath);
        String content = "";
        try (InputStream is = new FileInputStream(file)) {
            InputStreamReader isr = new InputStreamReader(is, "utf-8");
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            while ((line = br.readLine()) != null) {
                content += line + "\n";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Builds the target as savePath + "/" + saveName + ".sdat"; for example "/data/x" and "list"
     * give "/data/x/list.sdat". Returns the absolute path, or "" on any failure.
     */
    public static String saveFile(String savePath, String saveName, String content) {
        String createPath = "";
        try {
            String s = savePath + "/" + saveName + ".sdat";
            LogUtil.d(TAG, "saveFile: " + s);
            File file = new File(savePath + "/" + saveName + ".sdat");
            // Parent directories are created only when the file is new. An existing file is
            // truncated and overwritten by the stream below.
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            try (FileOutputStream outStream = new FileOutputStream(file)) {
                // getBytes uses the platform default charset, while getFileContent decodes as
                // UTF-8.
                outStream.write(content.getBytes());
            }
            createPath = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createPath;
    }


    /**
     * progress receives the polled zip4j percentage, which runs from 0 to 100. All three callbacks
     * come from worker threads, so updating views from them needs a switch to the main thread.
     */
    public interface OnZipListener {
        void progress(int progress);

        void completed();

        void error(String error);
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect. Base64.DEFAULT inserts line
     * breaks into the output. A null bitmap or a failed compress returns "".
     */
    public static String bitmapToString(Bitmap bitmap) {
        String string = "";
        try {
            ByteArrayOutputStream bStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
            byte[] bytes = bStream.toByteArray();
            string = Base64.encodeToString(bytes, Base64.DEFAULT);
            bStream.close();
            return string;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * Decodes with the same DEFAULT flags that bitmapToString uses. Returns null for malformed
     * Base64, and also when BitmapFactory cannot decode the bytes.
     */
    public static Bitmap stringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            return null;
        }
    }
}
