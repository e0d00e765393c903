/*
 * Binds the seven view fields of ScannerController from an inflated layout and later clears them.
 * The constructor looks up each id in the source view with Utils.findRequiredViewAsType, which
 * fails if a view is missing or has the wrong type, so the layout must keep these ids and classes.
 * unbind sets every field and the stored target to null, and a second call throws
 * IllegalStateException because target is already cleared.
 */
package mobi.telvonia.demo.controllers;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.qrScanner.CameraSourcePreview;
import mobi.telvonia.demo.qrScanner.GraphicOverlay;
import mobi.telvonia.malawiosna.R;

public class ScannerController_ViewBinding implements Unbinder {
    private ScannerController target;

    @UiThread
    public ScannerController_ViewBinding(ScannerController target, View source) {
        this.target = target;

        // The quoted field names appear in the error raised when a lookup fails.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", CameraSourcePreview.class);
        target.graphicOverlay = Utils.findRequiredViewAsType(source, R.id.fireFaceOverlay, "field 'graphicOverlay'", GraphicOverlay.class);
        target.topInfo = Utils.findRequiredViewAsType(source, R.id.qr_top_info, "field 'topInfo'", TextView.class);
        target.bottomInfo = Utils.findRequiredViewAsType(source, R.id.qr_bottom_info, "field 'bottomInfo'", TextView.class);
        target.bottomInfoBold = Utils.findRequiredViewAsType(source, R.id.qr_bottom_info_text, "field 'bottomInfoBold'", TextView.class);
        target.qrFrame = Utils.findRequiredViewAsType(source, R.id.qr_frame, "field 'qrFrame'", SVGImageView.class);
    }

    @Override
    public void unbind() {
        ScannerController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.preview = null;
        target.graphicOverlay = null;
        target.topInfo = null;
        target.bottomInfo = null;
        target.bottomInfoBold = null;
        target.qrFrame = null;
    }
}
