// Stand-in for Android's PDF renderer engine (android.graphics.pdf.PdfRenderer over its native PDF library, which the
// JVM host these tests run on lacks): a renderer stand-in. A Robolectric shadow that reads the document from its file
// descriptor, refuses what is not a PDF as the engine does, counts its pages and takes each page's size from its
// MediaBox (in points); a page is drawn as blank paper.
package pdfrenderer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    @RealObject
    private PdfRenderer real;
    /** Each page's width and height, in points. */
    private final List<int[]> pages = new ArrayList<>();
    private boolean closed;
    private PdfRenderer.Page openPage;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(input.getFileDescriptor());
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-") || !text.contains("%%EOF")) throw new IOException("file not in PDF format or corrupted");
        Matcher inherited = MEDIA_BOX.matcher(text);
        int[] size = inherited.find() ? size(inherited) : new int[]{612, 792};
        for (String object : text.split("endobj")) {
            if (!PAGE.matcher(object).find()) continue;
            Matcher own = MEDIA_BOX.matcher(object);
            pages.add(own.find() ? size(own) : size);
        }
        if (pages.isEmpty()) throw new IOException("file not in PDF format or corrupted");
    }

    private static int[] size(Matcher box) {
        return new int[]{(int) (Double.parseDouble(box.group(3)) - Double.parseDouble(box.group(1))),
                (int) (Double.parseDouble(box.group(4)) - Double.parseDouble(box.group(2)))};
    }

    @Implementation
    protected int getPageCount() {
        if (closed) throw new IllegalStateException("Document already closed");
        return pages.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (closed) throw new IllegalStateException("Document already closed");
        if (openPage != null) throw new IllegalStateException("Current page not closed");
        if (index < 0 || index >= pages.size()) throw new IllegalArgumentException("Invalid page index");
        openPage = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
        ShadowPage page = Shadow.extract(openPage);
        page.renderer = this;
        page.size = pages.get(index);
        return openPage;
    }

    @Implementation
    protected void close() {
        // PdfRenderer.close also throws while a page is still open, but this stub closes the
        // document regardless.
        if (closed) throw new IllegalStateException("Document already closed");
        closed = true;
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {

        private ShadowPdfRenderer renderer;
        private int[] size;
        private int index;
        private boolean closed;

        @Implementation
        protected void __constructor__(PdfRenderer document, int index) {
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            if (closed) throw new IllegalStateException("Already closed");
            // PdfRenderer.Page.render rejects a bitmap that is not ARGB_8888 and an unknown render
            // mode. This stub takes any bitmap and mode, and whitens the whole bitmap, ignoring
            // destClip and transform.
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
            if (closed) throw new IllegalStateException("Already closed");
            closed = true;
            renderer.openPage = null;
        }
    }
}
