/*
 * Shows a title-less confirmation dialog whose image is drawn from the configured module with id
 * 10 and animated into view, and which closes on any tap. Tapping either the root or the image
 * dismisses the dialog and then posts an EmptyStampRequest on the default EventBus, so subscribers
 * can react after it closes.
 */
package mobi.telvonia.demo.controllers.stamps.details.dialogs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.stamps.details.extras.EmptyStampRequest;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.model.MenuModule;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;

public class CollectedDialog extends DialogFragment {

    private TextView titleView;

    /**
     * The arguments bundle stays empty; the dialog reads no arguments.
     */
    public static CollectedDialog newInstance() {
        Bundle args = new Bundle();
        CollectedDialog fragment = new CollectedDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ProgressDialogNew);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.collected_dialog, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        titleView = root.findViewById(R.id.textView2);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, titleView);

        SVGImageView image = root.findViewById(R.id.scan_dialog_image);

        // Every module with id 10 applies its SVG, so with several the last one wins; with none
        // the image keeps its layout default.
        for (MenuModule menuModule : ThisApplication.getSettings().getAppInfo().getModules()) {
            if (menuModule.getIdModule() == 10) {
                ViewHelper.applyColoredFileBackground(image, AppConfig.getSvgFile(menuModule.getName()), 400, 400, ViewHelper.getColorForRole(getActivity(), ViewHelper.ColorRole.alternativeColor));
            }
        }
        // The image fades in from transparent over 2000 ms while growing from half to full size in
        // 1000 ms, so it reaches full size halfway through the fade.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(image, View.ALPHA, 0f, 1f);
        alpha.setDuration(2000);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(image, "scaleX", 0.5f, 1f);
        scaleX.setDuration(1000);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(image, "scaleY", 0.5f, 1f);
        scaleY.setDuration(1000);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, scaleX, scaleY);
        set.start();

        root.setOnClickListener( v -> onRootClick(v));
        image.setOnClickListener(v -> onImageClick(v));
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Both click handlers act the same way: dismiss runs first, then the request is posted.
     */
    private void onRootClick(View view) {
        dismiss();
        EventBus.getDefault().post(new EmptyStampRequest());
    }

    private void onImageClick(View view) {
        dismiss();
        EventBus.getDefault().post(new EmptyStampRequest());
    }
}
