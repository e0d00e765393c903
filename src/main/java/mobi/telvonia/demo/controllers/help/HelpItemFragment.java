/*
 * Shows one HelpItem as an AppIntro slide. newInstance stores the item in the arguments Bundle,
 * onCreate reads it back into item, and onCreateView inflates the layout, fills the title, body
 * and image from it, and starts a pulsing scale animation on the image. getDefaultBackgroundColor
 * reports the item's colour to the intro library, and setBackgroundColor recolours the container
 * saved in onCreateView. Both getDefaultBackgroundColor and onCreateView read item, so the
 * fragment must be built through newInstance and must have passed onCreate first.
 */
package mobi.telvonia.demo.controllers.help;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.ISlideBackgroundColorHolder;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.utils.PressedEffectDrawable;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public final class HelpItemFragment extends Fragment implements ISlideBackgroundColorHolder {

    public TextView titleView;
    public TextView contentView;
    public ViewGroup container;
    public SVGImageView imageView;


    /**
     * Null until onCreate finds the "HELP_ITEM" argument; a fragment made with the bare
     * constructor keeps it null.
     */
    private HelpItem item;

    public HelpItemFragment() {}



    /**
     * The item travels in the arguments Bundle rather than only in a field, so when the framework
     * rebuilds the fragment through the no-argument constructor it still finds the item.
     */
    public static HelpItemFragment newInstance(HelpItem item) {
        HelpItemFragment fragment = new HelpItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("HELP_ITEM", item);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getDefaultBackgroundColor() {
        return item.getBackgroundColor();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            item =  (HelpItem) getArguments().getSerializable("HELP_ITEM");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.controller_help_item, container, false);
        LinearLayout viewContainer = view.findViewById(R.id.help_conainer);
        TextView titleView = view.findViewById(R.id.help_title);
        TextView contentView = view.findViewById(R.id.help_content);
        SVGImageView imgView = view.findViewById(R.id.help_image);
        this.container = viewContainer;
        this.titleView = titleView;
        this.contentView = contentView;
        this.imageView = imgView;

        ViewHelper.applyPrimaryTextColor(getContext(),titleView,contentView);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, titleView);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.light, contentView);

        viewContainer.setBackgroundColor(item.getBackgroundColor());

        PressedEffectDrawable logo = new PressedEffectDrawable(getContext(), item.getImage(), item.getHeight(), item.getWidth());

        imgView.setBackground(logo);
        titleView.setText(item.getTitle());
        contentView.setText(item.getContent());

        // The text colours are overridden only when the item carries one; otherwise the colour set
        // by applyPrimaryTextColor stays.
        if(item.getTextColor() != null){
            titleView.setTextColor(item.getTextColor());
            contentView.setTextColor(item.getTextColor());
        }

        // Each axis scales from 1.0 to 1.05 over 1000 ms and back again, repeating forever, so one
        // full grow-and-shrink cycle takes 2 seconds; the set below runs both axes together.
        ObjectAnimator scaleDown1 = ObjectAnimator.ofFloat(imgView, "scaleX", 1f, 1.05f);
        scaleDown1.setDuration(1000);

        scaleDown1.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown1.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(imgView, "scaleY", 1f, 1.05f);
        scaleDown2.setDuration(1000);

        scaleDown2.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown2.setRepeatMode(ObjectAnimator.REVERSE);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleDown1, scaleDown2);
        scaleDown.start();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // container is set only in onCreateView, so a colour change that arrives before the view
        // exists is ignored.
        if (this.container != null) {
            this.container.setBackgroundColor(backgroundColor);
        }
    }
}
