/*
 * Builds and owns one inflated stamp cell for the stamp grid. The constructor stores type,
 * listener, context, image URL and number, then inflates the layout, sets its grid margins and
 * draws the look for its type. Types follow the constructor's doc: 1 empty, 2 collected, 3 add.
 * applyType redraws the cell for a new type, and animateIn fades the cell in and, for collected
 * stamps, loads the stamp image. animateIn's context must be the MainActivity.
 */
package mobi.telvonia.demo.controllers.stamps.details.model;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.utils.DisplayUtils;
import mobi.telvonia.demo.utils.ImageLoader;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

/**
 * Class that holds a stamp view and provides methods to access and modify the view
 */
public class StampItemView {

    /**
     * Square container inflated from stamps_item and handed out by getItemLayout.
     */
    private StampLinearLayout itemLayout;
    private Context context;
    private ImageView stampImageView;
    private View.OnClickListener clickListener;
    /**
     * The stamp's number, counting from 1; it decides the top margin.
     */
    private Integer stampCount;
    private Integer stampType;
    private String stampImageUrl;

    private void initView(){
        LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the grid layout params are set in code below.
        itemLayout = (StampLinearLayout) vi.inflate(R.layout.stamps_item, null);
        // Weight 1 on both the row and column specs lets every cell share the grid's spare space
        // equally.
        GridLayout.LayoutParams params =
                new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f));

        // Margins use the default_text_margin dimension converted through DisplayUtils.pxToDp.
        params.setMargins(DisplayUtils.pxToDp(context,((int) context.getResources().getDimension(R.dimen.default_text_margin))),
                0,
                DisplayUtils.pxToDp(context,((int) context.getResources().getDimension(R.dimen.default_text_margin))),
                DisplayUtils.pxToDp(context,((int) context.getResources().getDimension(R.dimen.default_text_margin))));
        //stamps numbered up to five also get a top margin
        if(stampCount <= 5){
            params.setMargins(DisplayUtils.pxToDp(context,((int) context.getResources().getDimension(R.dimen.default_text_margin))),
                    DisplayUtils.pxToDp(context,((int) context.getResources().getDimension(R.dimen.default_text_margin))),
                    DisplayUtils.pxToDp(context,((int) context.getResources().getDimension(R.dimen.default_text_margin))),
                    DisplayUtils.pxToDp(context,((int) context.getResources().getDimension(R.dimen.default_text_margin))));
        }else{
            // Later stamps, e.g. number 6, get no top margin, only left, right and bottom.
            params.setMargins(DisplayUtils.pxToDp(context,((int) context.getResources().getDimension(R.dimen.default_text_margin))),
                    0,
                    DisplayUtils.pxToDp(context,((int) context.getResources().getDimension(R.dimen.default_text_margin))),
                    DisplayUtils.pxToDp(context,((int) context.getResources().getDimension(R.dimen.default_text_margin))));
        }


        itemLayout.setLayoutParams(params);
        // Looked up before applyType, since type 3 draws into this image view.
        stampImageView = itemLayout.findViewById(R.id.stamp_image);
        // The presenter passes a listener only for the type 3 add stamp; other types get null
        // here.
        itemLayout.setOnClickListener(clickListener);
        applyType(stampType);
    }

    /**
     * Constructs a stamp item with given values
     * @param type type of the stamp (1 not collected, 2 collected, 3 add)
     * @param l click listener for the stamp item
     * @param ctx context of activity
     * @param imageUrl url of image for the stamp
     * @param count number of this stamp
     */
    public StampItemView(Integer type,
                         View.OnClickListener l,
                         Context ctx,
                         String imageUrl,
                         Integer count){
        stampType = type;
        clickListener = l;
        context = ctx;
        stampImageUrl = imageUrl;
        stampCount = count;
        // All fields must be set before initView, which reads count, type and listener.
        initView();
    }

    /**
     * Loads through the application-context request manager with a 1000 ms cross-fade into the
     * stamp image.
     */
    private void loadImage(Context ctx){
        ImageLoader.getRequestManager(ctx.getApplicationContext()).load(stampImageUrl)
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .into(stampImageView);
    }

    public LinearLayout getItemLayout(){
        return itemLayout;
    }

    /**
     * loads correct image from source
     * for provided stamp and animates it in
     * @param ctx app context
     */
    public void animateIn(Context ctx){

        //if already collected
        if(stampType == 2) {
            // A collected stamp with an empty URL shows the launcher icon; otherwise, null
            // included, the image load is posted to the UI thread, which needs ctx to be the
            // MainActivity.
            if(stampImageUrl != null &&
                    stampImageUrl.isEmpty()){
                stampImageView.setImageDrawable(ContextCompat.getDrawable(itemLayout.getContext(),
                        R.mipmap.ic_launcher));
            }else{
                ((MainActivity)ctx).runOnUiThread(()->{
                    loadImage(ctx);
                });
            }
        }
        // Every type fades from invisible to opaque over 800 ms; only type 2 loads a remote image
        // first.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(itemLayout, View.ALPHA, 0f, 1f);
        fadeIn.setDuration(800);
        AnimatorSet mAnimationSet = new AnimatorSet();
        mAnimationSet.playTogether(fadeIn);
        mAnimationSet.start();
    }

    /**
     * changes this item to different type
     * visually
     * @param type stamp type (1 not collected, 2 collected, 3 add)
     */
    public void applyType(Integer type){
        // Stored first so the field matches what is drawn.
        stampType = type;
        Resources resources = itemLayout.getContext().getResources();
        Resources.Theme theme =  itemLayout.getContext().getTheme();
        // Type 3 gets a tinted add icon plus a dotted padded border, 2 a dotted border background,
        // and 1 a dotted padded border; other values change nothing but the stored type.
        switch (type){
            case 3:
                VectorDrawableCompat vectorDrawable
                        = VectorDrawableCompat.create(resources,
                        R.drawable.ic_add_black_24dp, theme);
                // Tinted with the primary colour role, as are all the borders below.
                vectorDrawable.setTint(ViewHelper.getColorForRole(context,
                        ViewHelper.ColorRole.primaryColor));
                stampImageView.setImageDrawable(vectorDrawable);
                ViewHelper.applyDottedPaddedBorder(context,
                        itemLayout,
                        ViewHelper.getColorForRole(context,
                                ViewHelper.ColorRole.primaryColor));
                break;
            case 2:
                ViewHelper.applyDottedBorderBackground(context, itemLayout,
                        ViewHelper.getColorForRole(context,
                                ViewHelper.ColorRole.primaryColor));
                break;
            case 1:
                ViewHelper.applyDottedPaddedBorder(context, itemLayout, ViewHelper.getColorForRole(context,
                        ViewHelper.ColorRole.primaryColor));
                break;
        }
    }

}
