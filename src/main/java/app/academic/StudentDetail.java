/*
 * Holds the signed-in student's profile as Gson decodes it, one String per JSON key and null when
 * a key is absent. Several keys differ from the field names and must be kept as the JSON spells
 * them: StudentJoiningAdmisionNo and StudentJoiningAdmisionDate bind admissionNo and
 * admissionDate, Bloodgroup binds bloodGroup, and StudentDOB binds studentDob.
 */
package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * The profile of the signed-in student, as returned by bindStudentDetails.
 */
public class StudentDetail {

    @SerializedName("StudentName")
    public String studentName;

    @SerializedName("FatherName")
    public String fatherName;

    @SerializedName("FatherMobileNo")
    public String fatherMobileNo;

    @SerializedName("FatherOccupation")
    public String fatherOccupation;

    @SerializedName("MotherName")
    public String motherName;

    @SerializedName("MotherMobileNo")
    public String motherMobileNo;

    @SerializedName("MotherOccupation")
    public String motherOccupation;

    @SerializedName("StudentDOB")
    public String studentDob;

    @SerializedName("Gender")
    public String gender;

    @SerializedName("Course")
    public String course;

    @SerializedName("Medium")
    public String medium;

    @SerializedName("Section")
    public String section;

    /**
     * StudentID is kept as text, so any leading zeros or letters survive exactly as sent.
     */
    @SerializedName("StudentID")
    public String studentId;

    @SerializedName("RollNo")
    public String rollNo;

    @SerializedName("Mobile")
    public String mobile;

    @SerializedName("Email")
    public String email;

    @SerializedName("StudentJoiningAdmisionNo")
    public String admissionNo;

    @SerializedName("StudentJoiningAdmisionDate")
    public String admissionDate;

    /**
     * Kept as text as sent; nothing here checks its format or length.
     */
    @SerializedName("AadharNumber")
    public String aadharNumber;

    @SerializedName("Bloodgroup")
    public String bloodGroup;

    @SerializedName("StudentAddress")
    public String studentAddress;

    @SerializedName("Category")
    public String category;

    @SerializedName("Religion")
    public String religion;

    @SerializedName("Caste")
    public String caste;

    @SerializedName("GuardianName")
    public String guardianName;

    @SerializedName("GuardianMobileNo")
    public String guardianMobileNo;

    /**
     * BankName and BranchName sit together as the student's bank details, matching AppConfig's
     * bank fields.
     */
    @SerializedName("BankName")
    public String bankName;

    /**
     * The same BranchName key means a school branch in SelectableBranch; here it is the bank's
     * branch.
     */
    @SerializedName("BranchName")
    public String branchName;

    @SerializedName("GuardianOccupation")
    public String guardianOccupation;
}
