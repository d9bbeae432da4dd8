/*
 * Stand-in for android-pdf-viewer's PDFView (com.github.mhiew:android-pdf-viewer) under Robolectric, where its
 * native renderer (Pdfium) can't load. It takes the place of the served class on the test class path: it opens the
 * file's bytes with pdfbox-android, counts the pages and reports the load and the page changes to the listeners the
 * app sets; it draws nothing. Only the members the app calls are here.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

public class PDFView extends RelativeLayout {
    private int pageCount;
    private int currentPage;
    private boolean nightMode;
    private Configurator configurator;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /** Shows [page]: reports the page change and the scroll position (0 on the first page, 1 on the last). */
    public void jumpTo(int page) {
        if (pageCount == 0) return;
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        Configurator c = configurator;
        if (c == null) return;
        if (c.onPageChange != null) c.onPageChange.onPageChanged(currentPage, pageCount);
        if (c.onPageScroll != null) c.onPageScroll.onPageScrolled(currentPage, pageCount == 1 ? 1f : currentPage / (float) (pageCount - 1));
    }

    public void jumpTo(int page, boolean withAnimation) {
        jumpTo(page);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    public class Configurator {
        private final byte[] bytes;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnPageScrollListener onPageScroll;
        private OnErrorListener onError;

        Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        public Configurator enableSwipe(boolean enable) { return this; }
        public Configurator enableDoubletap(boolean enable) { return this; }
        public Configurator enableAnnotationRendering(boolean enable) { return this; }
        public Configurator swipeHorizontal(boolean horizontal) { return this; }
        public Configurator spacing(int spacing) { return this; }
        public Configurator onTap(OnTapListener listener) { return this; }
        public Configurator onDrawAll(OnDrawListener listener) { return this; }
        public Configurator defaultPage(int page) { defaultPage = page; return this; }
        public Configurator nightMode(boolean night) { nightMode = night; return this; }
        public Configurator onLoad(OnLoadCompleteListener listener) { onLoad = listener; return this; }
        public Configurator onPageChange(OnPageChangeListener listener) { onPageChange = listener; return this; }
        public Configurator onPageScroll(OnPageScrollListener listener) { onPageScroll = listener; return this; }
        public Configurator onError(OnErrorListener listener) { onError = listener; return this; }

        /** Reads the document; an unreadable one goes to the error listener. */
        public void load() {
            configurator = this;
            try (PDDocument document = PDDocument.load(bytes)) {
                pageCount = document.getNumberOfPages();
            } catch (Exception e) {
                pageCount = 0;
                if (onError != null) onError.onError(e);
                return;
            }
            if (onLoad != null) onLoad.loadComplete(pageCount);
            jumpTo(defaultPage);
        }
    }
}
