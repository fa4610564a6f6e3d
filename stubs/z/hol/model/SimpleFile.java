// Replacement for the download library's file record: what a download task fetches and where it saves it.
package z.hol.model;

import java.io.File;
import java.io.Serializable;

public class SimpleFile implements Serializable {
    /** Folder the downloads are saved in; the application sets it. */
    public static File saveDir = new File(System.getProperty("java.io.tmpdir"));

    protected long subId;
    protected int type;
    protected String name;
    protected String data3;
    protected String data5;
    protected String url;

    public long getSubId() {
        return subId;
    }

    public void setSubId(long subId) {
        this.subId = subId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData3() {
        return data3;
    }

    public void setData3(String data3) {
        this.data3 = data3;
    }

    public String getData5() {
        return data5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileSavePath() {
        return new File(saveDir, subId + "_" + type + ".apk").getPath();
    }
}
