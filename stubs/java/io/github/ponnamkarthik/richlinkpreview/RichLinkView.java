/*
 * Stand-in for io.github.ponnamkarthik.richlinkpreview.RichLinkView (not served): a view built in
 * code (image, title, description). setLink reads the page with jsoup on a background thread, takes
 * its og:title, og:description and og:image meta tags (the <title> when og:title is missing) and
 * shows them on the main thread; the image is loaded with Glide.
 */
package io.github.ponnamkarthik.richlinkpreview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Each setLink call starts its own thread, and the views change only on the main thread. A missing
 * meta tag comes back from meta as an empty string, so the description is cleared and no image
 * load starts. Any exception, such as a failed fetch, reaches viewListener.onError instead of
 * onSuccess.
 */
public class RichLinkView extends LinearLayout {

    private final ImageView imageView;
    private final TextView titleView;
    private final TextView descriptionView;

    public RichLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(descriptionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLink(final String url, final ViewListener viewListener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect(url).get();
                    String title = meta(document, "og:title");
                    final String shownTitle = title.isEmpty() ? document.title() : title;
                    final String description = meta(document, "og:description");
                    final String image = meta(document, "og:image");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            titleView.setText(shownTitle);
                            descriptionView.setText(description);
                            if (!image.isEmpty()) {
                                Glide.with(getContext()).load(image).into(imageView);
                            }
                            viewListener.onSuccess(true);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            viewListener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static String meta(Document document, String property) {
        Element element = document.selectFirst("meta[property=" + property + "]");
        return element == null ? "" : element.attr("content");
    }
}
