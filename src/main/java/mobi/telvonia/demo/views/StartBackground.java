/*
 * A FrameLayout that inflates view_start_background and binds a background image, an overlay frame
 * and a logo image. Glide loads both images from files by absolute path, with the application
 * context, skipping the memory cache but caching on disk. clearLogo empties the logo until the
 * next setLogo.
 */
package mobi.telvonia.demo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import mobi.telvonia.malawiosna.R;

public class StartBackground extends FrameLayout {
    @BindView(R.id.view_background)
    protected ImageView background;

    @BindView(R.id.view_apla)
    protected FrameLayout apla;

    @BindView(R.id.view_logo)
    protected ImageView logo;

    public StartBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        ButterKnife.bind(this, inflater.inflate(R.layout.view_start_background, this));
    }

    public void clearLogo() {
        // Nulling the drawable leaves the logo ImageView empty until setLogo runs again.
        logo.setImageDrawable(null);
    }

    public void loadBackground(File background, int overlayColor) {
        // Using the application context ties the request to the app's lifecycle rather than to
        // this view's screen. centerCrop fills the ImageView, and DiskCacheStrategy.ALL keeps both
        // the source data and the resized result on disk.
        Glide.with(getContext().getApplicationContext()).load(background.getAbsolutePath())
                .apply(new RequestOptions().centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)).into(this.background);
    }

    public void setLogo(File logo) {
        // If the file fails to load, Glide shows ic_logo instead.
        Glide.with(getContext().getApplicationContext()).load(logo.getAbsolutePath())
                .apply(new RequestOptions().skipMemoryCache(true).error(R.drawable.ic_logo).diskCacheStrategy(DiskCacheStrategy.ALL)).into(this.logo);
    }
}
