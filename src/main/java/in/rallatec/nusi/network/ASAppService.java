/*
 * Declares the Retrofit endpoints the app reads from its server, each an HTTP GET against a fixed
 * script path relative to the client's base URL. Every method returns an unexecuted Call of raw
 * ResponseBody. Callers choose whether to enqueue or execute it and parse the body text
 * themselves, as HomeActivity does with Gson.
 */
package in.rallatec.nusi.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ASAppService {

    @GET("home.php")
    Call<ResponseBody> getHome();

    @GET("about_us.php")
    Call<ResponseBody> getAboutUs();

    @GET("team_nusi.php")
    Call<ResponseBody> getTeamNusi();

    @GET("gallery.php")
    Call<ResponseBody> getGallery();

    /**
     * The id is sent as the query parameter id, e.g. getImages("7") requests
     * gallery_images.php?id=7; Retrofit leaves the parameter out when the value is null.
     */
    @GET("gallery_images.php")
    Call<ResponseBody> getImages(@Query("id") String id);

    @GET("games.php")
    Call<ResponseBody> getGames();

    @GET("videos.php")
    Call<ResponseBody> getVideos();

    @GET("jokes.php")
    Call<ResponseBody> getJoke();

    @GET("executive_committee.php")
    Call<ResponseBody> getExecutiveCommittee();

    @GET("news_ticker.php")
    Call<ResponseBody> getTicker();

    @GET("branch.php")
    Call<ResponseBody> getBranch();
    @GET("contactus_committee.php")
    Call<ResponseBody> getContactsUSDetail();

    @GET("nusi-circular-newsletter.php")
    Call<ResponseBody> getNews();

    @GET("maritime_information.php")
    Call<ResponseBody> getMaritime();

    @GET("studyMaterials.php")
    Call<ResponseBody> getStudyMaterial();

    @GET("skill_enhancement.php")
    Call<ResponseBody> getSkills();
    @GET("initiatives.php")
    Call<ResponseBody> getInitiatives();

    @GET("entertainment.php")
    Call<ResponseBody> getEntertainment();

    @GET("youth_committee.php")
    Call<ResponseBody> getYouthCommittee();

    @GET("women_committee.php")
    Call<ResponseBody> getWomenCommittee();


    @GET("office_Map.php")
    Call<ResponseBody> getOfficerDetail();

    /**
     * Both values go out as query parameters, named device_os and current_version.
     */
    @GET("versionCheck.php")
    Call<ResponseBody> getCurrentVersion(@Query("device_os") String DeviceOS,@Query("current_version") String currentVersion);
}
