package api;

import app.academic.AcademicYear;
import app.academic.AcademicYearRange;
import app.academic.AttendanceRecord;
import app.academic.core.AttendanceSummary;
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

import h.s.c_2;
import h.s.f_2;
import h.s.i_2;
import h.s.j;
import h.s.m;
import h.s.q;

import java.util.List;

/**
 * Remote calls of the school service. Every path carries the fixed segment "sriveda", and each
 * method returns a call object wrapping the response body type. A placeholder in braces is paired
 * with a parameter by the quoted name in that parameter's annotation. Java parameter names are not
 * kept at runtime by default, so the Java names, which here often differ, do not decide which
 * value fills which segment.
 */
public interface SchoolApi {

    /**
     * Issues the token that the other calls take as their Authorization value. It is sent as named
     * fields; CID is the only int field.
     */
    @h.s.e_2
    @h.s.m("token")
    h.b_2<TokenResponse> requestToken(
            @c_2("grant_type")String grant_type,
            @c_2("username")String username,
            @c_2("password")String password,
            @c_2("client_id")String client_id,
            @c_2("OrgCode")String OrgCode,
            @c_2("CID")int CID
    );



    /**
     * Like requestToken and changePassword, this takes no Authorization argument and can run
     * before a token exists.
     */
    @f_2("api/Login/SelectBranches/sriveda")
    h.b_2<List<SelectableBranch>> selectBranches();


    @m("api/Login/ChangePassword")
    h.b_2<PasswordChange> changePassword(@h.s.a_2 PasswordChange passwordChange);



    @f_2("api/Fees/BindFeeDetails/sriveda/{institutionId}")
    @h.s.j("Content-Type:application/x-www-form-urlencoded")
    h.b_2<List<FeeDetail>>  bindFeeDetails(@i_2("Authorization") String accessToken,@q("institutionId") String institutionId);




    /**
     * Segment order is fixed by the path: first institutionId, then CID. Swapping the arguments
     * sends each value to the wrong segment.
     */
    @f_2("api/Attendance/GetAttendance/sriveda/{institutionId}/{CID}")
    @j("Content-Type:application/x-www-form-urlencoded")
    h.b_2<List<AttendanceSummary>> getAttendance(
            @i_2("Authorization") String accessToken,
            @h.s.q("institutionId") String emailAddressOrMobileNumber,
            @q("CID") String CID
    );


    @h.s.f_2("api/TimeTable/GetBindTimeTable/sriveda/{institutionId}/{CID}/{weekdays}")
    @h.s.j("Content-Type:application/x-www-form-urlencoded")
    h.b_2<List<TimeTableEntry>> getWeekTimeTable(
            @i_2("Authorization") String accessToken,
            @h.s.q("institutionId") String emailAddressOrMobileNumber,
            @h.s.q("CID") String CID,
            @h.s.q("weekdays")String weekdays

    );


    /**
     * strMonth and strYear are passed as text and placed in the path as given. Their format must
     * be the one the service expects.
     */
    @h.s.f_2("api/Attendance/GetMonthAttendance/sriveda/{institutionId}/{CID}/{strMonth}/{strYear}")
    @h.s.j("Content-Type:application/x-www-form-urlencoded")
    h.b_2<List<AttendanceRecord>> getMonthAttendance(
            @i_2("Authorization") String accessToken,
            @h.s.q("institutionId") String emailAddressOrMobileNumber,
            @h.s.q("CID") String CID,
            @h.s.q("strMonth")String strMonth,
            @h.s.q("strYear")String strYear

    );


    @h.s.f_2("api/StudentInformation/BindStudentDetails/sriveda/{InstitutionId}")
    @h.s.j("Content-Type:application/x-www-form-urlencoded")
    h.b_2<List<StudentDetail>> bindStudentDetails(@i_2("Authorization") String accessToken,
                                                  @h.s.q("InstitutionId") String InstitutionId);


    @f_2("api/TimeTable/GetBindExamTimeTable/sriveda/{CID}/{ExamsID}")
    h.b_2<List<ExamTimeTableEntry>> bindExamTimeTable(
            @i_2("Authorization") String accessToken,
            @h.s.q("CID") String institutionId,
            @h.s.q("ExamsID") String examId);


    @f_2("api/Exams/BindExams/sriveda/{CID}")
    h.b_2<List<ExamItem>> bindExams(@i_2("Authorization") String accessToken,
                                    @q("CID") String institutionID);

    @f_2("api/Exams/BindExamDetails/sriveda/{InstitutionId}/{AcademicYearID}")

    @j("Content-Type:application/x-www-form-urlencoded")
    h.b_2<List<ExamDetail>> bindExamDetails(
            @i_2("Authorization") String accessToken,
            @q("InstitutionId") String institutionId,
            @q("AcademicYearID") String academicYearId);


    @f_2("api/NoticeBoard/GetBindNoticeBoard/sriveda/{CID}")
    @j("Content-Type:application/x-www-form-urlencoded")
    h.b_2<List<NoticeBoardItem>> bindNoticeBoard(
            @i_2("Authorization") String accessToken,
            @h.s.q("CID") String cid);


    @f_2("api/HomeWork/BindHomeWorkStudentDetails/sriveda/{InstitutionId}/{Date}")
    @j("Content-Type:application/x-www-form-urlencoded")
    h.b_2<List<HomeWork>> bindHomeWork(
            @i_2("Authorization") String accessToken,
            @h.s.q("InstitutionId") String InstitutionId,
            @q("Date")String Date
    );


    @f_2("api/Fees/GetFeePaymentDetails/sriveda/{EnrollId}")
    @j("Content-Type:application/x-www-form-urlencoded")
    h.b_2<List<FeePayment>> getFeePaymentDetails(
            @i_2("Authorization") String accessToken,
            @q("EnrollId") String EnrollId);


    @f_2("api/Exams/GetExamMarks/sriveda/{EnrollId}/{ExamId}")
    @j("Content-Type:application/x-www-form-urlencoded")
    h.b_2<List<ExamMark>> getExamMarks(
            @i_2("Authorization") String accessToken,
            @q("EnrollId") String enrollId,
            @q("ExamId") String branchID
    );

    @f_2("api/StudentInformation/GetDefaultAcademicYear/sriveda/{CID}")
    @j("Content-Type:application/x-www-form-urlencoded")
    h.b_2<List<AcademicYearRange>> getDefaultAcademicYear(
            @i_2("Authorization") String accessToken,
            @q("CID") String branchID
    );

    /**
     * This path starts with "API/" in upper case, unlike the others. URL paths are case sensitive,
     * so keep the spelling as is.
     */
    @f_2("API/Scheduler/GetBindScheduler/sriveda/{CID}/{Date}")
    @j("Content-Type:application/x-www-form-urlencoded")
    h.b_2<List<SchedulerEvent>> getScheduler(
            @i_2("Authorization") String accessToken,
            @q("CID") String enrollId,
            @q("Date") String branchID
    );



    @f_2("api/Holidays/BindHolidays/sriveda/{CID}")
    @j("Content-Type:application/x-www-form-urlencoded")
    h.b_2<List<Holiday>> bindHolidays(
            @i_2("Authorization") String accessToken,
            @h.s.q("CID") String cid
    );



    @h.s.f_2("api/Login/BranchDetails/sriveda/{CID}")
    h.b_2<List<Branch>> bindBranchDetails(@i_2("Authorization") String accessToken,
                                                  @h.s.q("CID") String CID);



    /**
     * Same endpoint as getFeeDuesWithHeaders. This variant starts its path with "/" and has no
     * content-type annotation, so the two can resolve and send differently.
     */
    @h.s.f_2("/api/Fees/GetFeeWiseDues/sriveda/{EnrollId}")
    h.b_2<List<FeeDue>> getFeeWiseDues(@i_2("Authorization") String accessToken,
                                       @h.s.q("EnrollId") String EnrollId);


    @f_2("api/Library/GetBindLibrary/sriveda/{institutionId}")
    @j("Content-Type:application/x-www-form-urlencoded")
    h.b_2<List<LibraryBook>> bindLibrary(
            @i_2("Authorization") String accessToken,
            @h.s.q("institutionId") String InstitutionId);



    @f_2("api/StudentInformation/BindAcademicYear/sriveda/{InstitutionId}")
    @j("Content-Type:application/x-www-form-urlencoded")
    h.b_2<List<AcademicYear>> bindAcademicYear(
            @i_2("Authorization") String accessToken,
            @q("InstitutionId") String InstitutionId);



    /**
     * Reaches the same GetFeeWiseDues path as getFeeWiseDues, without the leading "/" and with the
     * form content-type annotation.
     */
    @f_2("api/Fees/GetFeeWiseDues/sriveda/{EnrollId}")
    @j("Content-Type:application/x-www-form-urlencoded")
    h.b_2<List<FeeDue>> getFeeDuesWithHeaders(
            @i_2("Authorization") String accessToken,
            @q("EnrollId") String EnrollId
    );






}
