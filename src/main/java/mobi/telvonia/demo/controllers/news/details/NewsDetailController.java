/*
 * Shows one news item's detail screen, building a presenter that fetches the item for pageIndex
 * through the Retrofit ApiService. Once the item has coordinates, the presenter calls
 * showLocalization, which reveals a location icon. Tapping the icon asks for coarse and fine
 * location permission through RxPermissions. When both are granted, it navigates to a
 * ControllerMap built from the item title and the coordinates. View-state handling and the other
 * view callbacks come from BaseDetailsController.
 */
package mobi.telvonia.demo.controllers.news.details;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.tbruyelle.rxpermissions.RxPermissions;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.ControllerMap;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.news.details.model.NewsDetail;
import mobi.telvonia.demo.controllers.news.details.model.NewsDetailViewState;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class NewsDetailController extends BaseDetailsController<NewsDetailViewState, NewsDetailView, NewsDetailPresenter, NewsDetail> implements NewsDetailView {

    /**
     * Optional binding: if the layout has no R.id.icon1 view, this field stays null after binding.
     */
    @Nullable
    @BindView(R.id.icon1)
    protected ImageView localizationBtn;

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
    }

    @Override
    public NewsDetailPresenter createPresenter() {
        // pageIndex comes from BaseDetailsController, and the presenter sends it as the item id in
        // its request.
        return new NewsDetailPresenter(RetrofitClient.createService(ApiService.class), pageIndex);
    }

    @NonNull
    @Override
    public NewsDetailViewState createViewState() {
        return new NewsDetailViewState(NewsDetail.class);
    }

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_news_detail, container, false);
        // Binding before returning the view sets localizationBtn and the base class's bound fields
        // before onAttach and any presenter callback can use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showLocalization(final String name,final LatLng latLng) {
        localizationBtn.setVisibility(View.VISIBLE);
        ViewHelper.applyImageBackground(getApplicationContext(), localizationBtn, AppConfig.getIconFile(Icon.i_google_localization));
        // The listener captures name and latLng, so a later call to showLocalization replaces it
        // with the newest coordinates.
        localizationBtn.setOnClickListener(view -> {
            requestLocation(name,latLng,view);
        });
    }

    private void requestLocation(final String name, final LatLng latLng,final View view) {
        // Both permissions are requested together, and RxPermissions emits true only when every
        // requested permission is granted, so openMap gets false if either is denied; errors from
        // the request reach an empty handler.
        new RxPermissions(getActivity())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(aBoolean -> {
                    openMap(name,latLng,aBoolean);
                }, throwable -> {
                });
    }

    private void openMap(String name,LatLng latLng,Boolean request){
        // Navigation happens only when the permission result is true; on false the detail screen
        // stays as it is.
        if(request) {
            ControllerParams params = new ControllerParams(ControllerMap.newInstance(name,latLng), "ControllerMap", true, false);
            ((MainActivity) getActivity()).navigateTo(params);
        }
    }
}
