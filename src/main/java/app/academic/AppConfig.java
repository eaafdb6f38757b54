package app.academic;

import java.util.ArrayList;

/**
 * Values shared between the screens for the running session: the service address, the
 * SharedPreferences key names, the signed-in session and the student's profile.
 */
public class AppConfig {

    /**
     * Base address of the school service. Tests and the start command point it at a local
     * stand-in.
     */
    public static String baseUrl = "https://api.school-portal.example/";

    // Key names in the default SharedPreferences
    public static final String tokenKey = "token";
    public static final String cidKey = "cid";
    public static final String institutionIdKey = "institutionId";
    public static final String studentNameKey = "studentName";
    public static final String studentImageKey = "studentImage";
    public static final String userDetailKey = "userDetail";
    public static final String userInfoKey = "userInfo";
    public static final String userNameKey = "userName";
    public static final String passwordKey = "password";

    // Session
    public static String token;
    public static String cid;
    public static String institutionId;
    public static String studentName;
    public static String studentImage;
    public static String studentImageUrl;
    public static String userDetail;
    public static String userInfo;
    public static String userName;

    // Student profile
    public static String profileStudentName;
    public static String fatherName;
    public static String fatherMobileNo;
    public static String fatherOccupation;
    public static String motherName;
    public static String motherMobileNo;
    public static String motherOccupation;
    public static String guardianName;
    public static String guardianMobileNo;
    public static String guardianOccupation;
    public static String studentDob;
    public static String gender;
    public static String course;
    public static String medium;
    public static String section;
    public static String studentId;
    public static String registrationId;
    public static String rollNo;
    public static String mobile;
    public static String email;
    public static String admissionNo;
    public static String admissionDate;
    public static String aadharNumber;
    public static String bloodGroup;
    public static String studentAddress;
    public static String category;
    public static String religion;
    public static String caste;
    public static String motherTongue;
    public static String identityMark1;
    public static String identityMark2;

    // Bank details
    public static String bankName;
    public static String branchName;
    public static String accountName;
    public static String accountNo;
    public static String ifscCode;

    // Attendance days of the month last opened
    public static ArrayList<AttendanceRecord> attendanceRecords = new ArrayList<>();

    // Homework of the month shown and the date picked in the calendar
    public static ArrayList<HomeWork> homeWorkDataList = new ArrayList<>();
    public static String monthCompleteDate = "";
}
