/*
 * Declares the HTTP endpoints of the app's backend as a Retrofit service, where each abstract
 * method becomes a request whose relative path resolves against the base URL of the Retrofit
 * instance that creates it. Writes are form-encoded POSTs built from @Field values, reads are GETs
 * built from @Query values, and one JSON endpoint takes a prebuilt body. Each method returns an
 * unexecuted Call, so nothing reaches the network until the caller runs execute() or enqueue().
 * The response body is turned into the named type by whatever converter that Retrofit instance
 * has.
 */
package util;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import org.json.JSONObject;

import pojo.Login;
import pojo.Signup;
import pojo.chapterlist.ChapterList;
import pojo.cities.Cities;
import pojo.classlist.ClassList;
import pojo.content.Content;
import pojo.contentvideos.ContentVideos;
import pojo.currentaffair.GetCurrentAffair;
import pojo.dailyquizcategory.DailyQuizCategory;
import pojo.exam.Exam;
import pojo.examcategory.ExamCategory;
import pojo.examresult.ExamResult;
import pojo.examresultlist.ExamResultList;
import pojo.examsubcategory.ExamSubCategory;
import pojo.institute.Institute;
import pojo.instruction.Instruction;
import pojo.poster.Poster;
import pojo.profile.Profile;
import pojo.quiz.GetQuiz;
import pojo.states.States;
import pojo.subcategory.SubCategory;
import pojo.subjectlist.SubjectList;
import pojo.supersubcat.SuperSubcat;
import pojo.userexamrank.UserExamRankList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Field and query names are the server's wire names, so renaming a Java parameter changes nothing,
 * but editing an annotation string changes the request. A Call can run only once, so a retry needs
 * clone().
 */
public interface RequestInterface {
    @FormUrlEncoded
    @POST("save_guest_login.php")
    Call<Signup> guestLogin(@Field("device_id") String device_id);

    @FormUrlEncoded
    @POST("update_user_status.php")
    Call<Signup> verifyUser(@Field("user_id") String user_id);


    @FormUrlEncoded
    @POST("login.php")
    Call<Login> loginwithPhone(@Field("phone") String phone, @Field("password") String password);


    /**
     * Sends the same four fields as savedailyquizResult and differs only in endpoint. Score and
     * timetaken go out as strings exactly as the caller formats them.
     */
    @FormUrlEncoded
    @POST("save_test_series_result.php")
    Call<Signup> saveExamResult(@Field("user_id") String user_id, @Field("exam_id") String exam_id, @Field("score") String score, @Field("timetaken") String timetaken);

    @FormUrlEncoded
    @POST("save_daily_quiz_result.php")
    Call<Signup> savedailyquizResult(@Field("user_id") String user_id, @Field("exam_id") String exam_id, @Field("score") String score, @Field("timetaken") String timetaken);

    /**
     * Ten form fields in this order, all String, so a positional swap between arguments compiles
     * without error and silently sends wrong values.
     */
    @FormUrlEncoded
    @POST("save_current_affair_bookmark.php")
    Call<Signup> saveCurrentAffairBookmark(@Field("user_id") String user_id, @Field("post_id") String post_id, @Field("title") String title, @Field("sub_title") String sub_title, @Field("content") String content, @Field("image") String image, @Field("tag") String tag, @Field("audio_url") String audio_url, @Field("pdf_url_en") String pdf_url_en, @Field("status") String status);

    @FormUrlEncoded
    @POST("save_daily_quiz_bookmark.php")
    Call<Signup> saveDailyQuizBookmark(@Field("user_id") String user_id, @Field("post_id") String post_id, @Field("title") String title, @Field("duration") String duration, @Field("totalquestion") String totalquestion, @Field("status") String status);

    @FormUrlEncoded
    @POST("reset_password.php")
    Call<Signup> resetPass(@Field("phone") String phone, @Field("password") String password);


    @FormUrlEncoded
    @POST("signup.php")
    Call<Signup> signup(@Field("username") String username, @Field("phone") String phone, @Field("email") String email, @Field("password") String password);

    /**
     * Returns a Gson JsonObject rather than a model class, so callers read the reply by key.
     */
    @FormUrlEncoded
    @POST("otpsend")
    Call<JsonObject> sendOTP(@Field("username") String username, @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("varifyotp")
    Call<JsonObject> verifyOTP(@Field("otp") String otp);

    /**
     * The body is passed through unchanged because it is already an OkHttp RequestBody, so the
     * caller builds the JSON and its media type. Accept and Content-Type are added as static
     * headers on every call.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("api/users/reset")
    Call<JSONObject> changePassword(@Body RequestBody body);

    @GET("index_check_user.php?")
    Call<Signup> getCheckUser(@Query("phone") String phone);

    @GET("index_user_test_series_rank_list.php?")
    Call<UserExamRankList> getUserExamRankList(@Query("exam_id") String exam_id);

    @GET("index_test_series_result.php?")
    Call<ExamResult> getExamResult(@Query("user_id") String user_id, @Query("exam_id") String exam_id);


    @GET("index_test_series_result_list.php?")
    Call<ExamResultList> getExamResultList(@Query("user_id") String user_id);

    @GET("index_daily_quiz_result.php?")
    Call<ExamResult> getdailyquizResult(@Query("user_id") String user_id, @Query("exam_id") String exam_id);

    /**
     * Deletion goes through GET with both ids as query parameters, for example user_id=7 and
     * post_id=42.
     */
    @GET("index_current_affair_delete_bookmark.php?")
    Call<Signup> deleteCurrentAffairBoomark(@Query("user_id") String user_id, @Query("post_id") String post_id);

    @GET("index_daily_quiz_delete_bookmark.php?")
    Call<Signup> deleteDailyQuizBoomark(@Query("user_id") String user_id, @Query("post_id") String post_id);

    @GET("index_exam_category.php")
    Call<ExamCategory> getExamCategory();

    @GET("index_states.php")
    Call<States> getStates();

    @GET("index_cities.php?")
    Call<Cities> getCities(@Query("state_id") String state_id);

    @GET("index_current_affair.php?")
    Call<GetCurrentAffair> getCurrentAffair();

    @GET("index_current_affair_bookmark.php?")
    Call<GetCurrentAffair> getCurrentAffairBookmark(@Query("user_id") String user_id);

    @GET("index_exam.php?")
    Call<Exam> getExam(@Query("subcat_id") String subcat_id);

    @GET("index_user_test_series_list.php?")
    Call<ExamSubCategory> getUserExamList(@Query("user_id") String user_id);

    @GET("index_institute.php")
    Call<Institute> getInstitute();

    @GET("index_profile.php")
    Call<Profile> getProfileData(@Query("user_id") String user_id);

    @GET("index_poster.php")
    Call<Poster> getPoster();

    @GET("index_exam_subcategory.php?")
    Call<ExamSubCategory> getExamSubCategory(@Query("cat_id") String cat_id);

    @GET("index_live_test.php?")
    Call<GetQuiz> getLiveTest(@Query("cat_id") String cat_id);

    @GET("index_live_test_category.php?")
    Call<DailyQuizCategory> getLiveTestCategory();

    @GET("index_content_videos.php?")
    Call<ContentVideos> getContentVideos(@Query("content_id") String content_id);

    @GET("index_daily_quiz.php?")
    Call<GetQuiz> getDailyQuiz(@Query("cat_id") String cat_id);

    @GET("index_daily_quiz_category.php?")
    Call<DailyQuizCategory> getDailyQuizCategory();

    /**
     * Shares index_quiz.php with getQuizEnglish, where the server sees subcat_id here and
     * chapter_id there, so the parameter name decides which list comes back.
     */
    @GET("index_quiz.php?")
    Call<GetQuiz> getQuiz(@Query("subcat_id") String subcat_id);

    @GET("index_content.php?")
    Call<Content> getContent(@Query("cat_id") String cat_id);

    @GET("index_live_test_instruction.php?")
    Call<Instruction> getLiveTestInstruction(@Query("cat_id") String cat_id);

    @GET("index_instruction.php?")
    Call<Instruction> getInstruction(@Query("cat_id") String cat_id);

    @GET("index_chapter.php?")
    Call<ChapterList> getChapters(@Query("super_subcat_id") String super_subcat_id);

    @GET("index_super_subcat.php?")
    Call<SuperSubcat> getSuperSubcat(@Query("subject_id") String subject_id);

    @GET("index_subject.php?")
    Call<SubjectList> getSubject(@Query("class_id") String class_id);

    @GET("index_subcategory.php?")
    Call<SubCategory> getSubCategory(@Query("catid") String catid);

    /**
     * Bookmarked daily quizzes are parsed into DailyQuizCategory, the same type as the category
     * list.
     */
    @GET("index_daily_quiz_bookmark.php?")
    Call<DailyQuizCategory> getDailyQuizBookmark(@Query("user_id") String user_id);


    @GET("index_chapter_english.php?")
    Call<ChapterList> getChaptersEnglish(@Query("super_subcat_id") String super_subcat_id);

    /**
     * Same path as getDailyQuiz, and only the query name differs: chapter_id instead of cat_id.
     */
    @GET("index_daily_quiz.php?")
    Call<GetQuiz> getDailyQuizEnglish(@Query("chapter_id") String chapter_id);

    @GET("index_quiz.php?")
    Call<GetQuiz> getQuizEnglish(@Query("chapter_id") String chapter_id);

    @GET("index_class.php?")
    Call<ClassList> getClassList();

    /**
     * Parsed into ClassList like getClassList, so both responses are read with the same model.
     */
    @GET("index_category.php?")
    Call<ClassList> getCategory();

}
