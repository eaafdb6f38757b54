/*
 * Declares the HTTP endpoints of a school back end as a Retrofit interface. Retrofit builds the
 * implementation, each method returns a Call that the caller runs with execute or enqueue, and the
 * response body is converted into the listed model types. requestToken posts form fields and gets
 * back a TokenResponse. selectBranches and changePassword send no Authorization header. Every
 * remaining method is a GET that takes the Authorization header value first and fills path
 * placeholders from the String arguments after it.
 */
package api;

import app.academic.AcademicYear;
import app.academic.AcademicYearRange;
import app.academic.AttendanceRecord;
import app.academic.AttendanceRecord2;
import app.academic.Branch;
import app.academic.ExamDetail;
import app.academic.ExamItem;
import app.academic.ExamMark;
import app.academic.ExamTimeTableEntry;
import app.academic.FeeDetail;
import app.academic.FeeDue;
import app.academic.FeePayment;
import app.academic.HomeWork;
import app.academic.Holiday;
import app.academic.LibraryBook;
import app.academic.NoticeBoardItem;
import app.academic.PasswordChange;
import app.academic.SchedulerEvent;
import app.academic.SelectableBranch;
import app.academic.StudentDetail;
import app.academic.TimeTableEntry;
import app.academic.TokenResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.List;

public interface SchoolApi {

    @FormUrlEncoded
    @POST("token")
    Call<TokenResponse> requestToken(
            @Field("grant_type")String grant_type,
            @Field("username")String username,
            @Field("password")String password,
            @Field("client_id")String client_id,
            @Field("OrgCode")String OrgCode,
            @Field("CID")int CID
    );



    /**
     * Takes no arguments and no Authorization header, so every call requests the same fixed path.
     */
    @GET("api/Login/SelectBranches/sriveda")
    Call<List<SelectableBranch>> selectBranches();


    /**
     * The PasswordChange argument is serialized as the body by the converter the Retrofit instance
     * was built with, and the reply is parsed back into the same type.
     */
    @POST("api/Login/ChangePassword")
    Call<PasswordChange> changePassword(@Body PasswordChange passwordChange);



    /**
     * accessToken is sent verbatim as the Authorization header, so any scheme prefix must already
     * be part of the string; this holds for every method here that takes accessToken.
     */
    @GET("api/Fees/BindFeeDetails/sriveda/{institutionId}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<FeeDetail>>  bindFeeDetails(@Header("Authorization") String accessToken,@Path("institutionId") String institutionId);




    @GET("api/Attendance/GetAttendance/sriveda/{institutionId}/{CID}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<AttendanceRecord2>> getAttendance(
            @Header("Authorization") String accessToken,
            @Path("institutionId") String emailAddressOrMobileNumber,
            @Path("CID") String CID
    );


    @GET("api/TimeTable/GetBindTimeTable/sriveda/{institutionId}/{CID}/{weekdays}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<TimeTableEntry>> getWeekTimeTable(
            @Header("Authorization") String accessToken,
            @Path("institutionId") String emailAddressOrMobileNumber,
            @Path("CID") String CID,
            @Path("weekdays")String weekdays

    );


    /**
     * strMonth and strYear go into the URL as given, so they must already be in the format the
     * server expects.
     */
    @GET("api/Attendance/GetMonthAttendance/sriveda/{institutionId}/{CID}/{strMonth}/{strYear}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<AttendanceRecord>> getMonthAttendance(
            @Header("Authorization") String accessToken,
            @Path("institutionId") String emailAddressOrMobileNumber,
            @Path("CID") String CID,
            @Path("strMonth")String strMonth,
            @Path("strYear")String strYear

    );


    @GET("api/StudentInformation/BindStudentDetails/sriveda/{InstitutionId}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<StudentDetail>> bindStudentDetails(@Header("Authorization") String accessToken,
                                                  @Path("InstitutionId") String InstitutionId);


    /**
     * This method has no fixed Content-Type header. Its institutionId argument fills {CID} and
     * examId fills {ExamsID}.
     */
    @GET("api/TimeTable/GetBindExamTimeTable/sriveda/{CID}/{ExamsID}")
    Call<List<ExamTimeTableEntry>> bindExamTimeTable(
            @Header("Authorization") String accessToken,
            @Path("CID") String institutionId,
            @Path("ExamsID") String examId);


    @GET("api/Exams/BindExams/sriveda/{CID}")
    Call<List<ExamItem>> bindExams(@Header("Authorization") String accessToken,
                                    @Path("CID") String institutionID);

    @GET("api/Exams/BindExamDetails/sriveda/{InstitutionId}/{AcademicYearID}")

    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<ExamDetail>> bindExamDetails(
            @Header("Authorization") String accessToken,
            @Path("InstitutionId") String institutionId,
            @Path("AcademicYearID") String academicYearId);


    @GET("api/NoticeBoard/GetBindNoticeBoard/sriveda/{CID}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<NoticeBoardItem>> bindNoticeBoard(
            @Header("Authorization") String accessToken,
            @Path("CID") String cid);


    @GET("api/HomeWork/BindHomeWorkStudentDetails/sriveda/{InstitutionId}/{Date}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<HomeWork>> bindHomeWork(
            @Header("Authorization") String accessToken,
            @Path("InstitutionId") String InstitutionId,
            @Path("Date")String Date
    );


    @GET("api/Fees/GetFeePaymentDetails/sriveda/{EnrollId}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<FeePayment>> getFeePaymentDetails(
            @Header("Authorization") String accessToken,
            @Path("EnrollId") String EnrollId);


    /**
     * The argument named branchID fills the {ExamId} segment, after enrollId fills {EnrollId}.
     */
    @GET("api/Exams/GetExamMarks/sriveda/{EnrollId}/{ExamId}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<ExamMark>> getExamMarks(
            @Header("Authorization") String accessToken,
            @Path("EnrollId") String enrollId,
            @Path("ExamId") String branchID
    );

    @GET("api/StudentInformation/GetDefaultAcademicYear/sriveda/{CID}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<AcademicYearRange>> getDefaultAcademicYear(
            @Header("Authorization") String accessToken,
            @Path("CID") String branchID
    );

    /**
     * enrollId fills {CID} and branchID fills {Date}, in that order in the URL.
     */
    @GET("API/Scheduler/GetBindScheduler/sriveda/{CID}/{Date}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<SchedulerEvent>> getScheduler(
            @Header("Authorization") String accessToken,
            @Path("CID") String enrollId,
            @Path("Date") String branchID
    );



    @GET("api/Holidays/BindHolidays/sriveda/{CID}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<Holiday>> bindHolidays(
            @Header("Authorization") String accessToken,
            @Path("CID") String cid
    );



    @GET("api/Login/BranchDetails/sriveda/{CID}")
    Call<List<Branch>> bindBranchDetails(@Header("Authorization") String accessToken,
                                                  @Path("CID") String CID);



    /**
     * The path starts with a slash, so Retrofit resolves it against the host root of the base URL
     * and drops any path the base URL carries.
     */
    @GET("/api/Fees/GetFeeWiseDues/sriveda/{EnrollId}")
    Call<List<FeeDue>> getFeeWiseDues(@Header("Authorization") String accessToken,
                                       @Path("EnrollId") String EnrollId);


    @GET("api/Library/GetBindLibrary/sriveda/{institutionId}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<LibraryBook>> bindLibrary(
            @Header("Authorization") String accessToken,
            @Path("institutionId") String InstitutionId);



    @GET("api/StudentInformation/BindAcademicYear/sriveda/{InstitutionId}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<AcademicYear>> bindAcademicYear(
            @Header("Authorization") String accessToken,
            @Path("InstitutionId") String InstitutionId);



    /**
     * Same route and result type as getFeeWiseDues, but relative, so it resolves under the base
     * URL's own path. It also carries the fixed Content-Type header.
     */
    @GET("api/Fees/GetFeeWiseDues/sriveda/{EnrollId}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<FeeDue>> getFeeDuesWithHeaders(
            @Header("Authorization") String accessToken,
            @Path("EnrollId") String EnrollId
    );






}
