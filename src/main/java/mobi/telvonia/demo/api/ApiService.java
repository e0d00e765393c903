/*
 * Declares the app's backend API as a Retrofit interface: each method maps one server path to a
 * typed call, and RetrofitClient turns the interface into a working implementation through
 * createService or its variants. Every endpoint is a POST. The JSON ones take an untyped Object
 * body that the Gson converter set up in RetrofitClient serializes, and the same converter parses
 * the reply into the declared model type. Each method returns an unexecuted Call, so nothing is
 * sent until the caller runs execute or enqueue, and one Call instance can be run only once.
 */
package mobi.telvonia.demo.api;

import java.util.List;

import mobi.telvonia.demo.uploads.responses.BasicResponse;
import mobi.telvonia.demo.controllers.affiliation.model.Affiliation;
import mobi.telvonia.demo.controllers.awards.models.AwardsOrder;
import mobi.telvonia.demo.controllers.awards.models.AwardsSum;
import mobi.telvonia.demo.controllers.calendar.details.model.EventDetails;
import mobi.telvonia.demo.controllers.calendar.months.model.MonthEvent;
import mobi.telvonia.demo.controllers.category_coupons.details.model.CouponDetails;
import mobi.telvonia.demo.controllers.category_coupons.list.i.Category;
import mobi.telvonia.demo.controllers.category_coupons.list.i.Coupon;
import mobi.telvonia.demo.controllers.garbagecollection.model.GarbageCallendarItem;
import mobi.telvonia.demo.controllers.garbagecollection.model.GarbageSearchItem;
import mobi.telvonia.demo.controllers.places.data.PlaceCategory;
import mobi.telvonia.demo.controllers.places.data.PlaceGroup;
import mobi.telvonia.demo.controllers.nested.details.state.ExhibitDetailItem;
import mobi.telvonia.demo.controllers.nested.list.model.NestedContent;
import mobi.telvonia.demo.controllers.news.details.model.NewsDetail;
import mobi.telvonia.demo.controllers.news.list.model.NewsItem;
import mobi.telvonia.demo.controllers.notifications_list.model.NotificationsPage;
import mobi.telvonia.demo.controllers.offline.entries.ModuleUpdate;
import mobi.telvonia.demo.controllers.offline.entries.OfflineContent;
import mobi.telvonia.demo.controllers.offline.model.route.RouteBundle;
import mobi.telvonia.demo.controllers.quests.details.model.Quest;
import mobi.telvonia.demo.controllers.quests.list.model.QuestShort;
import mobi.telvonia.demo.controllers.quiz.list.model.Quiz;
import mobi.telvonia.demo.controllers.quiz.list.model.QuizQuestion;
import mobi.telvonia.demo.controllers.reports.models.ReportCategory;
import mobi.telvonia.demo.controllers.reports.models.ReportSubmission;
import mobi.telvonia.demo.controllers.route.data.RouteDetails;
import mobi.telvonia.demo.controllers.route.data.RouteSummary;
import mobi.telvonia.demo.controllers.search.model.SearchResult;
import mobi.telvonia.demo.controllers.stamps.details.model.CampaignDetails;
import mobi.telvonia.demo.controllers.stamps.details.model.coupons.CouponsResponse;
import mobi.telvonia.demo.controllers.stamps.list.campaign.Campaign;
import mobi.telvonia.demo.start_section.model2.Suboage;
import mobi.telvonia.demo.start_section.model.config.AppConfig;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {

    /**
     * Paths have no leading slash, so Retrofit appends them to the base URL's path:
     * calendar/details lands after the id/55/ segment of the default base. A leading slash would
     * resolve from the host root and drop that segment. The body is typed Object, so the compiler
     * cannot check its shape. Gson serializes whatever map or model the caller passes, using its
     * keys or field names as they are.
     */
    @Headers("Content-Type: application/json")
    @POST("calendar/details")
    Call<EventDetails> fetchCalendarDetails(@Body Object body);

    /**
     * The reply is a JSON array. Retrofit reads the generic List<MonthEvent> from this method's
     * signature, so Gson knows the element type even though generics are erased elsewhere.
     */
    @Headers("Content-Type: application/json")
    @POST("calendar/list")
    Call<List<MonthEvent>> fetchCalendarList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("user/login")
    Call<BasicResponse> loginUser(@Body Object body);


    @Headers("Content-Type: application/json")
    @POST("exhibits/details")
    Call<ExhibitDetailItem> fetchExhibitsDetails(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("categories/list")
    Call<NestedContent> fetchCategoriesList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("coupons/list")
    Call<List<Coupon>> fetchCouponsList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("coupons/details")
    Call<CouponDetails> fetchCouponsDetails(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("coupons/usage")
    Call<BasicResponse> useCoupons(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("tags/list")
    Call<List<Category>> fetchTagsList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("campaign/short")
    Call<List<Campaign>> fetchCampaignShort(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("campaign/details")
    Call<CampaignDetails> fetchCampaignDetails(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("news/list")
    Call<List<NewsItem>> fetchNewsList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("news/details")
    Call<NewsDetail> fetchNewsDetails(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("app/info")
    Call<AppConfig> fetchAppInfo(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("app/subsite/list")
    Call<List<Suboage>> fetchAppSubsiteList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("quest/list")
    Call<List<QuestShort>> fetchQuestList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("quest/details")
    Call<Quest> fetchQuestDetails(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("search")
    Call<List<SearchResult>> searchItems(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("notification/firebase")
    Call<BasicResponse> registerNotificationFirebase(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("quizzes/list")
    Call<List<Quiz>> fetchQuizzesList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("quizzes/questions")
    Call<List<QuizQuestion>> fetchQuizzesQuestions(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("offline/categories/list")
    Call<OfflineContent> fetchOfflineCategoriesList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("offline/data/status")
    Call<List<ModuleUpdate>> fetchOfflineDataStatus(@Body Object body);

    /**
     * This uses the same EventDetails model as calendar/details, so items from both endpoints must
     * fit one JSON shape to parse.
     */
    @Headers("Content-Type: application/json")
    @POST("offline/calendar/list")
    Call<List<EventDetails>> fetchOfflineCalendarList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("offline/route/list")
    Call<RouteBundle> fetchOfflineRouteList(@Body Object body);

    /**
     * Unlike most list endpoints, route/list parses into a single RouteSummary object, not a List,
     * so the reply must be a JSON object rather than an array.
     */
    @Headers("Content-Type: application/json")
    @POST("route/list")
    Call<RouteSummary> fetchRouteList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("route")
    Call<RouteDetails> fetchRoute(@Body Object body);

    /**
     * Both plans endpoints take the same kind of place-id body but parse into different models:
     * PlaceCategory here and PlaceGroup for plans/maps.
     */
    @Headers("Content-Type: application/json")
    @POST("plans/images")
    Call<List<PlaceCategory>> fetchPlansImages(@Body Object placeIdsBody);

    @Headers("Content-Type: application/json")
    @POST("plans/maps")
    Call<List<PlaceGroup>> fetchPlansMaps(@Body Object placeIdsBody);

    @Headers("Content-Type: application/json")
    @POST("notification/list")
    Call<NotificationsPage> fetchNotificationList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("affiliation/send")
    Call<Affiliation> sendAffiliation(@Body Object applicationInfo);

    @Headers("Content-Type: application/json")
    @POST("awards/scan")
    Call<BasicResponse> scanAwards(@Body Object scanInfo);

    @Headers("Content-Type: application/json")
    @POST("awards/order")
    Call<AwardsOrder> orderAwards(@Body Object orderInfo);

    @Headers("Content-Type: application/json")
    @POST("awards/get/sum")
    Call<AwardsSum> fetchAwardsSum(@Body Object sumInfo);

    @Headers("Content-Type: application/json")
    @POST("submission/list")
    Call<List<ReportCategory>> fetchSubmissionList(@Body Object reportCategory);

    @Headers("Content-Type: application/json")
    @POST("submission/create")
    Call<ReportSubmission> createSubmission(@Body Object submission);

    @POST("submission/add_image")
    @Multipart
    Call<UploadReportImage> uploadSubmissionImage(@Part("token") RequestBody token,
                                               @Part("id_sub") RequestBody submissionId, @Part MultipartBody.Part file);

    /**
     * Both stamp-adding endpoints, this one and campaign/stamp/add/code, parse into the same
     * CouponsResponse model.
     */
    @Headers("Content-Type: application/json")
    @POST("campaign/stamp/add")
    Call<CouponsResponse> addCampaignStamp(@Body Object stampInfo);

    @Headers("Content-Type: application/json")
    @POST("campaign/stamp/add/code")
    Call<CouponsResponse> addCampaignStampCode(@Body Object stampInfo);

    @Headers("Content-Type: application/json")
    @POST("notification/garbage/tag/subscription")
    Call<BasicResponse> subscribeGarbageTag(@Body Object tag);

    @Headers("Content-Type: application/json")
    @POST("notification/garbage/tag/search")
    Call<List<GarbageSearchItem>> searchGarbageTags(@Body Object query);

    @Headers("Content-Type: application/json")
    @POST("notification/tag/subscription")
    Call<BasicResponse> subscribeNotificationTag(@Body Object body);

    /**
     * Gson reads the reply array into boxed Integer values, so a JSON null element stays null and
     * fails if a caller unboxes it to int. The garbage variant below has the same rule.
     */
    @Headers("Content-Type: application/json")
    @POST("notification/tag/subscription/user/list")
    Call<List<Integer>> fetchTagSubscriptionUsers(@Body Object userInfo);

    @Headers("Content-Type: application/json")
    @POST("notification/garbage/tag/subscription/user/list")
    Call<List<Integer>> fetchGarbageTagSubscriptionUsers(@Body Object userInfo);

    @Headers("Content-Type: application/json")
    @POST("notification/garbage/planned/list")
    Call<List<GarbageCallendarItem>> fetchGarbageNotificationPlannedList(@Body Object query);

}
