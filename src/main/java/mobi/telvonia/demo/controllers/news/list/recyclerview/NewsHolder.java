package mobi.telvonia.demo.controllers.news.list.recyclerview;

import android.annotation.SuppressLint;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Locale;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.news.details.NewsDetailController;
import mobi.telvonia.demo.controllers.news.details.NewsDetailPresenter;
import mobi.telvonia.demo.controllers.news.details.NewsDetailView;
import mobi.telvonia.demo.controllers.news.details.model.NewsDetail;
import mobi.telvonia.demo.controllers.news.details.model.NewsDetailViewState;
import mobi.telvonia.demo.controllers.news.list.NewsPresenter;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

/**
 * Row view for one news item; the presenter pushes data through the NewsHolderView methods, which
 * hop to the UI thread.
 */
public class NewsHolder extends RecyclerView.ViewHolder implements NewsHolderView {

    /**
     * One formatter is shared by all holders; SimpleDateFormat is not thread-safe, so it must only
     * be used from one thread.
     */
    @SuppressLint("SimpleDateFormat")
    static SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    @BindView(R.id.container)
    protected LinearLayout container;
    @BindView(R.id.news_title)
    protected TextView title;
    @BindView(R.id.news_date)
    protected TextView expired;
    @BindView(R.id.news_lead)
    protected TextView lead;
    @BindView(R.id.news_image)
    protected ImageView image;
    @BindView(R.id.divider)
    protected View divider;
    private NewsPresenter presenter;
    private Context context;


    /**
     * Konstruktor odpowiedzialny za zbindowanie view, po
     * czym pobiera obiekty które zbindował butterknife,
     * trzecim argumentem jest referencja do prezentera;
     */
    public NewsHolder(View view, Context context, NewsPresenter presenter) {
        super(view);
        // Must run before any bound view is touched below, otherwise those fields are still null.
        ButterKnife.bind(this, view);
        this.context = context;
        this.presenter = presenter;

        // Właściwości wizualne
        divider.setBackgroundColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.alternativeColor));
        // Title gets a scale factor of 1.3, so a base size of 14sp becomes about 18.2sp.
        ViewHelper.applyTextSizeScale(itemView.getContext(), 1.3f, title);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, title);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, expired, lead);
        ViewHelper.applyPrimaryTextColor(itemView.getContext(), title, expired, lead);

    }

    /**
     * Metoda ustawiająca odpowiedni tekst w użytkowanym obecnie TextView expired
     *
     * @param datetime String będący tekstem do wstawienia
     */
    private void setDateText(String datetime) {
        // The null checks cover calls arriving after the bindings were cleared.
        if (expired != null) {
            expired.setText(datetime);
        }
    }

    /**
     * Metoda pobierająca za pomocą biblioteki Glide plik i wyświetlająca.
     * Wykorzystywana jest metoda into, która ładuje zdjęcie.
     *
     * @param imgUrl String będący linkiem do obrazka
     */
    private void loadImage(String imgUrl) {
        if (image != null) {
            // The application context is passed to Glide so the request is not tied to the
            // lifetime of the holder's context.
            Glide.with(context.getApplicationContext()).load(imgUrl).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()).into(image);
        }
    }

    /**
     * Metoda ustawiająca odpowiedni tekst w użytkowanym obecnie TextView lead
     *
     * @param text String będący tekstem do wstawienia
     */
    private void setLeadText(String text) {
        if (lead != null) {
            // The lead is read as HTML markup, not plain text.
            lead.setText(Html.fromHtml(text));
        }
    }

    /**
     * Metoda ustawiająca odpowiedni tekst w użytkowanym obecnie TextView title
     *
     * @param text String będący tekstem do wstawienia
     */
    private void setTitleText(String text) {
        if (title != null) {
            title.setText(text);
        }
    }

    private void applyStripe(int position) {

        // Odd positions (1, 3, 5…) get the kolor2 background; even ones are set back to
        // transparent. The reset matters because recycled holders keep their old background.
        if (position % 2 == 1) {
            container.setBackgroundColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.kolor2));
        } else {
            container.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Metoda przejmująca argument position (identyfikator elementu adapterze, który się zmienia),
     * w zależności od tego co siedzi na position otoczenie oraz element tła zmianie jest na odpowiedni kolor
     *
     * @param position Parzystość danego elementu adaptera (onBindHolder)
     */
    @Override
    public void stripeRow(final int position) {
        ((MainActivity) context).runOnUiThread(() -> {
            // Setters cast the context to MainActivity, so this holder only works when it is
            // created with that activity.
            applyStripe(position);
        });
    }

    /**
     * Metoda ustawiająca odpowiedni obrazek w użytkowanym obecnie ImageView
     *
     * @param url String będący tekstem do wstawienia
     */
    @Override
    public void setImageUrl(final String url) {
        ((MainActivity) context).runOnUiThread(() -> loadImage(url));
    }

    @Override
    public void stopAnimation() {
        container.clearAnimation();
    }

    /**
     * Metoda ustawiająca animację płynnego rozjaśniania do aktualnie używanego holdera (itemView)
     */
    @Override
    public void startFadeIn(AlphaAnimation fadeIn) {
        // The passed AlphaAnimation is ignored; the entry effect always comes from
        // playEntryAnimation.
        playEntryAnimation();
    }

    /**
     * Metoda ustawiająca możliwość kliknięcia na użytkowany obecnie LinearLayout,
     * pozwalając nawigować w inne miejsca (wizualnie w inny kontroler)
     *
     * @param id Parametr odpowiedzialny za przekazywanie identyfikatora
     *           do kontrolera szczegółów
     */
    @Override
    public void setDetailsClick(final Long id, final Context context) {
        // The scroll position is saved when the click is set up, during binding, not when the row
        // is tapped.
        presenter.requestScrollSave();
        container.setOnClickListener(view -> {
            MainActivity activity = (MainActivity) context;
            BaseDetailsController<NewsDetailViewState, NewsDetailView, NewsDetailPresenter, NewsDetail> controller = new NewsDetailController();
            // A null id throws when the row is tapped; values outside the int range are truncated
            // by intValue.
            controller.setPageIndex(id.intValue());
            activity.navigateTo(new ControllerParams(controller, "ControllerNewsDetail", true, false));
        });
    }

    /**
     * Metoda ustawiająca parametr tekstu expired
     *
     * @param expired String będący tekstem do wstawienia
     */
    @Override
    public void setDate(String expired) {
        ((MainActivity) context).runOnUiThread(() -> {
            setDateText(expired);
        });
    }

    /**
     * Metoda ustawiająca parametr tekstu lead
     *
     * @param ld String będący tekstem do wstawienia
     */
    @Override
    public void setLead(String ld) {
        ((MainActivity) context).runOnUiThread(() -> {
            setLeadText(ld);
        });
    }

    /**
     * Metoda ustawiająca parametr tekstu title
     *
     * @param title String będący tekstem do wstawienia
     */
    @Override
    public void setTitle(String title) {
        ((MainActivity) context).runOnUiThread(() -> {
            setTitleText(title);
        });
    }

    public void playEntryAnimation() {
        // Fade takes 600 ms and scaling 400 ms, so the row is full size before it is fully opaque.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(container, View.ALPHA, 0f, 1f);
        fadeIn.setDuration(600);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(container, "scaleX", 0.92f, 1f);
        scaleX.setDuration(400);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(container, "scaleY", 0.92f, 1f);
        scaleY.setDuration(400);

        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(fadeIn, scaleX, scaleY);

        scaleSet.start();
    }

}
