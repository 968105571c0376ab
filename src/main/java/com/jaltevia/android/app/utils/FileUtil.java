/*
 * Makes sure a directory or an empty file exists at a path, creating missing parent directories
 * first.
 */
package com.jaltevia.android.app.utils;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 不存在时创建：isDir 为 true 时创建目录（含上级目录），否则创建文件
     */
    public static File buildFile(String path, boolean isDir) {
        File file = new File(path);
        if (!file.exists()) {
            if (isDir) {
                file.mkdirs();
            } else {
                // Parents are created first because createNewFile fails when the parent directory
                // is missing; parent is null for a bare name.
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
}
