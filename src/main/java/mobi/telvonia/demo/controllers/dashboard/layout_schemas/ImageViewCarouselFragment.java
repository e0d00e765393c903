/*
 * Each slider page is a fragment built by newInstance with the image URL in its arguments.
 * onCreateView binds the image view and loads that URL with Glide, and onDestroyView unbinds the
 * view references.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import mobi.telvonia.demo.start_section.model.SliderImage;
import mobi.telvonia.malawiosna.R;

/**
 * One page of the dashboard image slider: shows the picture of one configured slider image.
 */
public class ImageViewCarouselFragment extends Fragment {

    private static final String ARG_IMAGE_URL = "imageUrl";

    @BindView(R.id.layout_d_fragment_image)
    ImageView imageElement;

    private Unbinder unbinder;

    /**
     * Public and empty, because the fragment manager recreates fragments through it and then
     * restores their arguments.
     */
    public ImageViewCarouselFragment() {}

    /**
     * Only the URL travels in the arguments, so the page survives being recreated by the pager.
     */
    public static ImageViewCarouselFragment newInstance(SliderImage sliderImage) {
        ImageViewCarouselFragment fragment = new ImageViewCarouselFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, sliderImage.getUrl());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_layout_schema_d_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Without arguments the URL is null, and the load receives a null model.
        String url = getArguments() != null ? getArguments().getString(ARG_IMAGE_URL) : null;
        // Glide.with(this) ties the request to the fragment's lifecycle, so the request is paused
        // and cleared along with the fragment.
        Glide.with(this)
                .load(url)
                .into(imageElement);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After super, the bound view field is released so the destroyed view is not held.
        unbinder.unbind();
    }
}
