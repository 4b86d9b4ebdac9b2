/*
 * One file part of an upload: its form field name, the file name sent with it, and the file whose
 * contents are sent.
 */
package unnamed;

import java.io.File;

/**
 * 上传表单里的一个文件
 */
public class UploadFile {

    // 表单字段名
    public String key;
    /**
     * UploadCall also uses this name to guess the part's content type.
     */
    public String fileName;
    public File file;

    public UploadFile(String key, String fileName, File file) {
        this.key = key;
        this.fileName = fileName;
        this.file = file;
    }
}
