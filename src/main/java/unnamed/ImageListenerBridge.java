/*
 * Handles a picture tap reported by page script by opening the media browser on a one-item list.
 * The list holds a MediaBean with the tapped URL as its path, marked as a picture, and the browser
 * starts at index 0. The call does nothing unless the held context is an Activity, because only an
 * Activity can start the browser.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.syrelia.mromall.bean.MediaBean;
import com.syrelia.mromall.ui.view.app.BrowserMediaActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情网页的 JS 接口（名称 "imagelistener"）：点击网页中的图片时打开大图浏览
 */
public class ImageListenerBridge {

    private final Context context;

    public ImageListenerBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(String url) {
        if (!(context instanceof Activity)) {
            return;
        }
        MediaBean media = new MediaBean();
        media.setPath(url);
        media.setPic(true);
        List<MediaBean> list = new ArrayList<>();
        list.add(media);
        BrowserMediaActivity.start((Activity) context, list, 0);
    }
}
