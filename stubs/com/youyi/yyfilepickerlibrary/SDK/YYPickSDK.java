/** Stand-in for the outside file picker (com.youyi.yyfilepickerlibrary): a small AlertDialog that browses shared storage, written from this app's calls. */
package com.youyi.yyfilepickerlibrary.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class YYPickSDK {
    private static final String UP = "..";
    private final Context mContext;

    private YYPickSDK(Context context) {
        mContext = context;
    }

    /** A picker bound to this context (an Activity, as the dialogs need one). */
    public static YYPickSDK getInstance(Context context) {
        return new YYPickSDK(context);
    }

    /** Picks one file whose name ends with "." + extension; max and the flag are not used (one file is picked). */
    public void choseFile(String extension, int max, boolean b, OnPickListener listener) {
        browse(Environment.getExternalStorageDirectory(), extension, listener, null);
    }

    /** Picks a folder: "选择此文件夹" reports the folder being shown. */
    public void choseFolder(OnFolderListener listener) {
        browse(Environment.getExternalStorageDirectory(), null, null, listener);
    }

    /**
     * Shows one folder: "..", its sub-folders, and (when extension is not null) its files ending
     * with "." + extension. Tapping a folder shows that folder in a new dialog.
     */
    private void browse(final File dir, final String extension, final OnPickListener pickListener,
                        final OnFolderListener folderListener) {
        final List<File> entries = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File f : children) {
                if (f.getName().startsWith(".")) {
                    continue;
                }
                if (f.isDirectory() || (extension != null
                        && f.getName().toLowerCase().endsWith("." + extension.toLowerCase()))) {
                    entries.add(f);
                }
            }
        }
        Collections.sort(entries, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        final File parent = dir.getParentFile();
        if (parent != null) {
            entries.add(0, parent);
        }
        String[] names = new String[entries.size()];
        for (int i = 0; i < names.length; i++) {
            File f = entries.get(i);
            names[i] = (parent != null && i == 0) ? UP : f.isDirectory() ? f.getName() + "/" : f.getName();
        }

        final DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (pickListener != null) {
                    pickListener.result(false, "未选择文件", null);
                } else if (folderListener != null) {
                    folderListener.result(false, "未选择文件夹", null);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(dir.getAbsolutePath())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File f = entries.get(which);
                        if (f.isDirectory() || (parent != null && which == 0)) {
                            browse(f, extension, pickListener, folderListener);
                        } else if (pickListener != null) {
                            List<String> paths = new ArrayList<>(Arrays.asList(f.getAbsolutePath()));
                            pickListener.result(true, "", paths);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancel.onCancel(dialog);
                    }
                })
                .setOnCancelListener(cancel);
        if (folderListener != null) {
            builder.setPositiveButton("选择此文件夹", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    folderListener.result(true, "", dir.getAbsolutePath());
                }
            });
        }
        builder.show();
    }

    public interface OnPickListener {
        void result(boolean isSuccess, String message, List<String> photoPaths);
    }

    public interface OnFolderListener {
        void result(boolean isSuccess, String message, String filePath);
    }
}
