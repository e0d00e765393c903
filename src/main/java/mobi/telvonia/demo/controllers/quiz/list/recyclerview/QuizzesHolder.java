/*
 * QuizzesHolder renders one quiz row and is the QuizzesView the presenter drives. The presenter
 * calls the interface methods, which are mostly marshalled onto the UI thread through
 * MainActivity.runOnUiThread. The row listens on EventBus for location changes. On each one it
 * looks up its quiz by the stored position in the presenter's items and computes the device's
 * distance past the quiz radius. Near enough, it hides the distance overlay and rebinds the quiz,
 * which opens the intro on tap. Otherwise it shows the overlay with the distance in kilometers.
 * The context passed in must be a MainActivity, since navigation and thread hops cast it.
 */
package mobi.telvonia.demo.controllers.quiz.list.recyclerview;

import android.Manifest;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.tbruyelle.rxpermissions.RxPermissions;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.bus.TextScaleChangedEvent;
import mobi.telvonia.demo.controllers.ControllerMap;
import mobi.telvonia.demo.controllers.quiz.details.ControllerQuizIntro;
import mobi.telvonia.demo.controllers.quiz.list.QuizListPresenter;
import mobi.telvonia.demo.controllers.quiz.list.events.LocationChangedEvent;
import mobi.telvonia.demo.controllers.quiz.list.model.Quiz;
import mobi.telvonia.demo.location.LocationParser;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.svg.SvgDrawable;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuizzesHolder extends RecyclerView.ViewHolder implements QuizzesView {

    @BindView(R.id.quiz_image)
    protected ImageView photo;
    @BindView(R.id.quiz_near_button)
    protected ImageView nearBtn;
    @BindView(R.id.quiz_location_button)
    protected ImageView locationBtn;
    @BindView(R.id.quiz_title)
    protected TextView titleQuiz;
    @BindView(R.id.quiz_container)
    protected ConstraintLayout container;
    @BindView(R.id.quiz_text_near)
    protected TextView nearDistance;
    @BindView(R.id.quiz_shadow)
    protected View shadow;
    @BindView(R.id.quiz_go_to)
    protected ImageView goTo;


    private Context context;
    private QuizListPresenter presenter;
    /**
     * Set by the presenter through setPosition; the location handler uses it as an index into
     * presenter.getItems().
     */
    private int position;

    public QuizzesHolder(View itemView, Context context, QuizListPresenter presenter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Registers on the bus when built and again whenever the row is attached to the window, and
        // leaves it when the row is detached, as the route rows do.
        EventBus.getDefault().register(this);
        ViewHelper.registerOnBusWhileAttached(itemView, this);
        this.context = context;
        this.presenter = presenter;

        container.setBackgroundColor(ViewHelper.getColorForRole(
                this.itemView.getContext(), ViewHelper.ColorRole.alternativeColor));
        titleQuiz.setTextColor(ViewHelper.getColorForRole(
                this.itemView.getContext(), ViewHelper.ColorRole.primaryColor));
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.light, nearDistance);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, titleQuiz);
        ViewHelper.applyTextSizeScale(this.itemView.getContext(), 1.6f, nearDistance);
        // Rows start with the distance overlay hidden and no click action until the presenter or a
        // location event sets them.
        nearBtn.setVisibility(View.GONE);
        shadow.setVisibility(View.GONE);
        nearDistance.setVisibility(View.GONE);
        goTo.setVisibility(View.GONE);
        this.itemView.setOnClickListener(null);
        locationBtn.setVisibility(View.GONE);

        Drawable distanceDrawable = new SvgDrawable(
                AppConfig.getIconFile(Icon.i_planner_localization_arrow).getAbsolutePath()).getDrawable(context);

        // SvgDrawable can return null, for example when the icon file cannot be read, and the
        // button then keeps its default background.
        if (distanceDrawable != null) {
            distanceDrawable.setColorFilter(androidx.core.content.ContextCompat.getColor(this.itemView.getContext(), R.color.karta_white), PorterDuff.Mode.SRC_IN);
            nearBtn.setBackground(distanceDrawable);
        }

        Drawable goToDrawable = new SvgDrawable(
                AppConfig.getIconFile(Icon.i_quiz_distance_to).getAbsolutePath()).getDrawable(context);

        if (goToDrawable != null) {
            goToDrawable.setColorFilter(androidx.core.content.ContextCompat.getColor(this.itemView.getContext(), R.color.karta_white), PorterDuff.Mode.SRC_IN);
            goTo.setBackground(goToDrawable);
        }



        ViewHelper.applyImageBackground(this.itemView.getContext(), locationBtn,
                AppConfig.getIconFile(Icon.i_google_localization));

    }


    private void openQuizIntro(Quiz quiz, View v) {
        // The cast throws ClassCastException if the holder was built with any context other than
        // MainActivity.
        MainActivity mainActivity = (MainActivity) context;
        ControllerQuizIntro controllerQuizIntro = new ControllerQuizIntro();

        controllerQuizIntro.setQuiz(quiz);

        mainActivity.navigateTo(
                new ControllerParams(controllerQuizIntro, "ControllerQuizIntro", true, false));
    }

    private void openMap(Location location , Quiz quiz  , Boolean permission) {


        // Does nothing unless the permission result is true.
        if (!permission) return;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        ((MainActivity) context).navigateTo(
                new ControllerParams(ControllerMap.newInstance(quiz.getName() , latLng , quiz.getRadius()), "ControllerMap", true, false, true));
    }

    private void requestLocationPermission(Location location , Quiz quiz , View v ){

        // RxPermissions emits one boolean, true only when both location permissions are granted,
        // which openMap then checks.
        new RxPermissions((MainActivity) context)
                .request(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
                .subscribe(
                        permission -> openMap(location  , quiz ,permission),
                        e -> {


                        }
                );

    }

    private void loadImage(final String url) {
        // The null check guards against a call after the view bindings are cleared. The
        // application context keeps the image request from being tied to the activity's lifecycle.
        if (photo != null)
            com.bumptech.glide.Glide.with(context.getApplicationContext())
                    .load(url)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform())
                    .into(photo);
    }

    private void animateShadow(Boolean shadowVisibility){
        // Passing true hides the overlay and passing false shows it, despite the parameter name.
        if( shadowVisibility ) {

            // A visible shadow fades out over 800 ms and is set GONE only when the fade ends, so
            // it does not vanish before the fade plays; an already hidden one is set GONE at once.
            if( shadow.getVisibility() == View.VISIBLE) {
                AlphaAnimation anim = new AlphaAnimation(1F, 0F);
                anim.setDuration(800L);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Do Nothing
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        shadow.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        // Do Nothing
                    }
                });

                shadow.startAnimation(anim);
            }else{
                shadow.setVisibility(View.GONE);
            }

            nearBtn.setVisibility(View.GONE);
            nearDistance.setVisibility(View.GONE);
            goTo.setVisibility(View.GONE);
        }else{
            nearBtn.setVisibility(View.VISIBLE);
            shadow.setVisibility(View.VISIBLE);
            nearDistance.setVisibility(View.VISIBLE);
            goTo.setVisibility(View.VISIBLE);
            // Showing the overlay also removes the row's tap action, so an out-of-range quiz
            // cannot open until bindQuiz runs again.
            this.itemView.setOnClickListener(null);
        }
    }

    private void updateDistanceText(Float distance){

        // Formats with the default locale and two decimals, so 1.3f shows as "1.30 KM" and may use
        // a comma as the decimal separator.
        nearDistance.setText( String.format("%.02f", distance)+" KM");
    }

    private void bindQuiz(Quiz quiz){

        // The presenter records the scroll position on every bind.
        presenter.saveScrollState();

        this.itemView.setOnClickListener(v -> {
            openQuizIntro(quiz , v);
        });

        quiz.getLocation();
        // An unparsable location hides the location button and logs an error rather than failing
        // the bind.
        Location location = LocationParser.parseLocation(quiz.getLocation());
        if(location != null) {
            locationBtn.setVisibility(View.VISIBLE);
            locationBtn.setOnClickListener(v -> {
                requestLocationPermission(location,quiz ,v);
            });
        }else{
            locationBtn.setVisibility(View.GONE);

            Log.e("QuizHolder",
                    "got wrong data from server! Got: ");
        }
    }

    private void startContainerAnimation(AlphaAnimation anim){
        container.startAnimation(anim);
    }

    private void clearContainerAnimation(){
        container.clearAnimation();
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;
    }

    @Override
    public void showQuiz(Quiz quiz) {
        ((MainActivity) context).runOnUiThread(() -> bindQuiz(quiz));
    }

    @Override
    public void loadPhoto(String url) {
        ((MainActivity) context).runOnUiThread( () -> loadImage(url));
    }

    @Override
    public void clearAnimation() {
        ((MainActivity) context).runOnUiThread( () -> clearContainerAnimation());
    }

    @Override
    public void startAnimation(AlphaAnimation anim) {
        ((MainActivity) context).runOnUiThread( () -> startContainerAnimation( anim));
    }

    @Override
    public void showDistance(Float distance) {
        ((MainActivity) context).runOnUiThread( () -> updateDistanceText( distance));
    }

    @Subscribe
    public void onEvent(LocationChangedEvent disconnectEvent) {
        // Throws if the stored position is out of range for the presenter's items.
        Quiz quiz = (Quiz) presenter.getItems().get(position);

        // Leaves the row unchanged when the quiz has no location or no device fix is known yet.
        if(quiz.getLocation() == null  || presenter.getLastLocation() == null )return;

        Location quizLocation = LocationParser.parseLocation(quiz.getLocation());
        if (quizLocation == null) return;

        // Meters from the device to the quiz point minus the radius, that is, how far outside the
        // quiz area the device is. A point 1500 m away with radius 200 gives 1300, which is shown
        // as 1.30 KM.
        Float distance = quizLocation.distanceTo(presenter.getLastLocation()) - quiz.getRadius();

        // Within 10 m of the area's edge, or anywhere inside it, the overlay is hidden and the
        // quiz is rebound so that tapping opens it.
        if(distance <=10){
            setShadowVisible(true);
            showQuiz(quiz);
        }else {
            setShadowVisible(false);
            showDistance(distance / 1000F);
        }
    }

    @Override
    public void setTitle(String message) {
        // Unlike the other view methods, this one does not hop threads, so it must be called on
        // the UI thread.
        titleQuiz.setText(message);
    }


    @Override
    public void setShadowVisible(Boolean shadowVisibility) {
        ((MainActivity) context).runOnUiThread( () -> animateShadow(shadowVisibility));
    }

    @Subscribe
    public void onEvent(TextScaleChangedEvent in) {
        // Reapplies a 1.0 scale to the title when the text-scale setting changes on the bus.
        ViewHelper.applyTextSizeScale(this.itemView.getContext(), 1.0f, titleQuiz);
    }
}
