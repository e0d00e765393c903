/*
 * Shows one row of the nested list and carries out the NestedItemView calls made while it is
 * bound. Title text and row styling run on the UI thread through MainActivity, and images load
 * through Glide. A click opens either an item's detail page or a deeper nested list. While its
 * view is attached, the holder listens on the event bus for text scale changes. The context passed
 * in must be a MainActivity, because the constructor and several methods cast it.
 */
package mobi.telvonia.demo.controllers.nested.list.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Locale;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.bus.TextScaleChangedEvent;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.nested.list.NestedController;
import mobi.telvonia.demo.controllers.nested.list.NestedPresenter;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.Subscribe;

public class NestedHolder extends RecyclerView.ViewHolder implements NestedItemView {

    private static SimpleDateFormat onlyDate = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

    @BindView(R.id.item_container)
    protected ConstraintLayout container;

    @BindView(R.id.item_title)
    protected TextView title;

    @BindView(R.id.item_lead)
    protected TextView lead;

    @BindView(R.id.item_image)
    protected ImageView image;

    @BindView(R.id.item_divider)
    protected View divider;

    private Context context;
    private NestedPresenter controller;

    public NestedHolder(View itemView, Context context, NestedPresenter controller) {
        super(itemView);
        // ButterKnife.bind must run before any view field is used; the fields stay null until it
        // does.
        ButterKnife.bind(this, itemView);
        // The holder is registered on the event bus while its view is attached, so TextScaleChangedEvent reaches onEvent.
        // It is unregistered when the view is detached from the window.
        ViewHelper.registerOnBusWhileAttached(itemView, this);
        this.context = context;
        this.controller = controller;

        ((MainActivity) context).runOnUiThread(() -> applyTitleStyle());

    }

    /**
     * Bolds the title and colours the divider with the alternativeColor role; it runs once per
     * holder from the constructor, not on every bind.
     */
    private void applyTitleStyle() {
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, title);
        divider.setBackgroundColor(ViewHelper.getColorForRole(this.itemView.getContext(), ViewHelper.ColorRole.alternativeColor));
    }

    private void setTitleText(String data) {
        if (title != null) {
            title.setText(data);
        }
    }

    /**
     * Holder type 0 scales title and lead at 1.0 and makes both bold in the primary text colour.
     * Type 1 only enlarges the title to 1.6 times, and any other value scales just the title. Rows
     * are then striped: position 3 gets the kolor2 colour, while positions 0 and 4 are set to
     * transparent. The transparent case is needed because recycled holders would otherwise keep a
     * previous row's colour.
     */
    private void applyItemStyle(int position) {
        ViewHelper.applyTextSizeScale(this.itemView.getContext(), 1.0f, title);
        ViewHelper.applyTextSizeScale(this.itemView.getContext(), 1.0f, title);

        // Styling depends on the layout variant chosen in the app settings
        switch (ThisApplication.getSettings().getAppInfo().getHolderType()) {
            case 0:
                ViewHelper.applyTextSizeScale(this.itemView.getContext(), 1.0f, title, lead);
                ViewHelper.applyPrimaryTextColor(this.itemView.getContext(), title, lead);
                ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, title, lead);
                break;
            case 1:
                ViewHelper.applyTextSizeScale(this.itemView.getContext(), 1.6f, title);
                break;
            default:
                ViewHelper.applyTextSizeScale(this.itemView.getContext(), 1.0f, title);
                ViewHelper.applyPrimaryTextColor(this.itemView.getContext(), title, lead);
                ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, title, lead);
        }

        if (position % 2 == 1) {
            container.setBackgroundColor(ViewHelper.getColorForRole(this.itemView.getContext(), ViewHelper.ColorRole.kolor2));
        } else {
            container.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * A viewType of 1 opens an ItemController whose page index is the id. Any other value opens a
     * new NestedController for the id and tourName, one level deeper. intValue narrows the Long,
     * so an id of 2^32 + 5 becomes 5, and a null id throws when the row is clicked.
     */
    @Override
    public void bindClick(final Long id, final String tourName, final Context context, int viewType) {
        // onRefresh is called each time a row is bound, not when it is clicked.
        controller.onRefresh();
        if (viewType == 1) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity mainActivity = (MainActivity) context;
                    ItemController itemController = new ItemController();
                    itemController.setPageIndex(id.intValue());
                    mainActivity.navigateTo(new ControllerParams(itemController, "EventController", true, false));
                }
            });
        } else {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity mainActivity = (MainActivity) context;
                    NestedController nestedController = new NestedController();
                    nestedController.setTourId(id.intValue());
                    nestedController.setTourName(tourName);
                    mainActivity.navigateTo(new ControllerParams(nestedController, "NestedController", true, false));
                }
            });
        }
    }

    /**
     * Posted to the UI thread because applyItemStyle changes views; runOnUiThread runs it at once
     * when the caller is already on that thread.
     */
    @Override
    public void setPosition(int position) {
        ((MainActivity) context).runOnUiThread(() -> applyItemStyle(position));
    }

    /**
     * Glide gets the application context, so the request is not tied to an activity's lifecycle.
     * The 0.4 thumbnail shows a 40 percent size image first, then cross-fades to the
     * centre-cropped full image.
     */
    @Override
    public void loadImage(String path) {
        if (image != null) {
            Glide.with(this.image.getContext().getApplicationContext())
                    .load(path)
                    .apply(RequestOptions.centerCropTransform())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .thumbnail(0.4f)
                    .into(image);

        }
    }

    /**
     * Runs for each TextScaleChangedEvent while the view is attached, and rescales only the title
     * at factor 1.0.
     */
    @Subscribe
    public void onEvent(TextScaleChangedEvent event) {
        ViewHelper.applyTextSizeScale(this.itemView.getContext(), 1.0f, title);
    }

    /**
     * Posted to the UI thread in the same way as setPosition, so callers may set the title from
     * any thread.
     */
    @Override
    public void setTitle(String data) {
        ((MainActivity) context).runOnUiThread(() -> setTitleText(data));
    }
}
