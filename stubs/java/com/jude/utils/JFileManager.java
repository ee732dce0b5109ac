// Replacement for com.jude:utils (not served by any registry): only the members this app calls.
package com.jude.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用私有目录的管理：init 为每个枚举常量在应用的文件目录下建一个同名子目录。
 */
public class JFileManager {
    private static final JFileManager instance = new JFileManager();

    private JFileManager() {
    }

    public static JFileManager getInstance() {
        return instance;
    }

    public void init(Context context, Enum[] dirs) {
        for (Enum dir : dirs) {
            File folder = new File(context.getFilesDir(), dir.name());
            if (!folder.exists()) {
                folder.mkdirs();
            }
        }
    }
}
